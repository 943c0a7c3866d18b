/*
 * Checks that a TLS peer certificate matches the host being connected to. verify takes the first
 * peer certificate and routes IP literals to matchesIpAddress and every other host to
 * matchesDnsName. Names come from the certificate's subject alternative names of type 7 (IP
 * address) and type 2 (DNS name). The subject common name is used only when the certificate has no
 * DNS entries. Wildcards are allowed only as a single leftmost label.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import okhttp3.internal.Util;

/**
 * 对服务端证书中主题备用名称的验证
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * The class has no fields, so this single instance can serve every caller.
     */
    public static final CertificateHostnameVerifier INSTANCE
            = new CertificateHostnameVerifier();

    /**
     * Puts IP-address entries first, then DNS-name entries; the list is sized up front to hold
     * both.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
        List<String> subjectAltNamesForDns = getSubjectAltNamesOfType(certificate, 2);
        List<String> result = new ArrayList<>(subjectAltNames.size() + subjectAltNamesForDns.size());
        result.addAll(subjectAltNames);
        result.addAll(subjectAltNamesForDns);
        return result;
    }

    /**
     * 从证书中获取主题备用名称
     *
     * @param x509Certificate 证书
     * @param type            名称类型
     * @return 该类型的主题备用名称列表
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAltNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            // Each entry is a list whose first item is the type number and second the value.
            // Entries shorter than two, of another type, or with a null value are skipped.
            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                Integer subjectAltNameType = (Integer) subjectAltName.get(0);
                if (subjectAltNameType == null || subjectAltNameType != type) {
                    continue;
                }
                String subjectAltNameValue = (String) subjectAltName.get(1);
                if (subjectAltNameValue != null) {
                    result.add(subjectAltNameValue);
                }
            }
            return result;
        } catch (CertificateParsingException ignored) {
            // A certificate whose extension cannot be parsed is treated as having no names, so
            // matching fails instead of throwing.
            return Collections.emptyList();
        }
    }

    /**
     * 判断两个域名是否匹配
     *
     * @param hostname      主机名
     * @param dnsPattern  域名
     * @return 是否匹配
     */
    public final boolean matchesDomainName(String hostname, String dnsPattern) {
        // 首先检查主机名和域名的合法性
        if (hostname == null || hostname.length() == 0
                || hostname.startsWith(".")
                || hostname.endsWith("..")) {
            // Rejecting a leading dot or a trailing ".." keeps empty labels out of the suffix
            // checks below.
            return false;
        }
        if (dnsPattern == null || dnsPattern.length() == 0
                || dnsPattern.startsWith(".")
                || dnsPattern.endsWith("..")) {
            return false;
        }
        // 确保 hostname 和 dnsPattern 都以小数点结尾。
        if (!hostname.endsWith(".")) {
            // With a trailing dot on both sides, "example.com" and "example.com." compare equal,
            // and suffixes line up on whole labels.
            hostname += '.';
        }
        if (!dnsPattern.endsWith(".")) {
            dnsPattern += '.';
        }
        // Only the pattern is lowered here; matchesDnsName passes an already lower-cased hostname.
        dnsPattern = dnsPattern.toLowerCase(Locale.US);
        // 如果dnsPattern中不含*则可以直接比对
        if (!dnsPattern.contains("*")) {
            return hostname.equals(dnsPattern);
        }
        // dnsPattern 必须以 "*." 作为开头
        if (!dnsPattern.startsWith("*.")) {
            return false;
        }
        // dnsPattern 中只能出现一个`*`
        if (dnsPattern.indexOf('*', 1) != -1) {
            // A search from index 1 finds any later star, so a pattern such as "*.*.com." is
            // rejected.
            return false;
        }
        // hostname 的长度不能小于 dnsPattern
        if (hostname.length() < dnsPattern.length()) {
            return false;
        }
        // 仅有 "*." 的模式是无效的
        if ("*.".equals(dnsPattern)) {
            // This catches patterns given as "*" or "*." once the dot has been appended.
            return false;
        }
        // hostname 必须以通配符之后的后缀结尾
        String suffix = dnsPattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }
        // 在通配符匹配的部分不能有子部分
        int suffixStartIndexInHostname = hostname.length() - suffix.length();
        return suffixStartIndexInHostname <= 0
                || hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
    }

    /**
     * 检测域名类型的名称
     *
     * @param hostname    host 名
     * @param certificate 证书
     * @return 是否校验成功
     */
    public final boolean matchesDnsName(String hostname, X509Certificate certificate) {
        final String lowerCase = hostname.toLowerCase(Locale.US);
        boolean hasDns = false;
        // hasDns turns true for any DNS entry, matching or not, so the common-name fallback runs
        // only for certificates with no DNS names at all.
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
        for (int i = 0, size = subjectAltNames.size(); i < size; ++i) {
            hasDns = true;
            if (matchesDomainName(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();

            // The subject's cn attribute, when found, is matched with the same wildcard rules as a
            // DNS entry.
            String cn = new X500NameParser(principal).findAttribute("cn");
            if (cn != null) {
                return matchesDomainName(lowerCase, cn);
            }
        }
        return false;
    }

    /**
     * 检测ip类型的名称
     *
     * @param ipAddress 要检测的ip
     * @param certificate 证书
     * @return 是否校验成功
     */
    public final boolean matchesIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
        for (int i = 0, size = subjectAltNames.size(); i < size; ++i) {
            // Plain case-insensitive string equality; no wildcard rules apply to addresses.
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测服务端证书是否有效
     *
     * @param hostname    要检测的 host
     * @param certificate 证书
     * @return 是否校验成功
     */
    public boolean verifyCertificate(String hostname, X509Certificate certificate) {
        // okhttp's Util.verifyAsIpAddress decides whether the host is an IP literal.
        return Util.verifyAsIpAddress(hostname)
                ? matchesIpAddress(hostname, certificate)
                : matchesDnsName(hostname, certificate);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the first peer certificate is matched against the host. An SSLException from
            // getPeerCertificates, such as for an unverified peer, makes the result false.
            Certificate[] certificates = session.getPeerCertificates();
            X509Certificate x509Certificate = (X509Certificate) certificates[0];
            return verifyCertificate(host, x509Certificate);
        } catch (SSLException ignored) {
            return false;
        }
    }
}
