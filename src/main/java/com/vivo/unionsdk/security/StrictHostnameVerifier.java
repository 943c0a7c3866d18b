/*
 * Verifies that a TLS peer's first certificate matches the requested host. verify passes that
 * certificate to verifyCertificate, which picks a path by hostname form. IP literals are compared
 * case-insensitively with iPAddress subject alternative names, and other names are lower-cased and
 * matched against dNSName entries with single leading-wildcard rules. Subject common names are
 * never consulted. strictWildcards adds one more requirement on wildcard patterns.
 */
package com.vivo.unionsdk.security;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class StrictHostnameVerifier implements HostnameVerifier {
    /**
     * Decides whether a hostname takes the IP path or the DNS path in verifyCertificate.
     */
    private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(StringDecoder2.decodeAndDecrypt(new byte[0], 61));
    private final boolean strictWildcards;

    public StrictHostnameVerifier(boolean strictWildcards) {
        this.strictWildcards = strictWildcards;
    }

    /**
     * The whole string must match the pattern; a null host throws from matcher.
     */
    public static boolean isIpAddress(String host) {
        return IP_ADDRESS_PATTERN.matcher(host).matches();
    }

    private boolean verifyIpAddress(String ip, X509Certificate cert) {
        // Type 7 is the iPAddress GeneralName code in X.509 subject alternative names.
        List<String> altNames = getSubjectAltNames(cert, 7);
        int size = altNames.size();
        for (int i = 0; i < size; i++) {
            if (ip.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String hostname, X509Certificate certificate) {
        return isIpAddress(hostname) ? verifyIpAddress(hostname, certificate) : verifyDnsName(hostname, certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession session) {
        try {
            return verifyCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String hostname, X509Certificate certificate) {
        // Non-printable or non-ASCII hosts are rejected before lowercasing; Locale.US keeps the
        // result independent of the default locale.
        if (!isPrintableAscii(hostname)) {
            return false;
        }
        String hostname2 = hostname.toLowerCase(Locale.US);
        // Type 2 is the dNSName GeneralName code.
        List<String> altNames = getSubjectAltNames(certificate, 2);
        int size = altNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesWildcardHost(hostname2, altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry is a list whose first item is the type code and whose second is the value.
     * Entries that are null, shorter than two items, of another type or with a null value are
     * skipped, and a parse failure yields an empty list.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> altNames = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            Iterator<?> it = subjectAltNames.iterator();
            while (it.hasNext()) {
                List<?> subjectAltName = (List) it.next();
                if (subjectAltName != null && subjectAltName.size() >= 2) {
                    Integer nameType = (Integer) subjectAltName.get(0);
                    if (nameType != null && nameType.intValue() == type) {
                        String name = (String) subjectAltName.get(1);
                        if (name != null) {
                            altNames.add(name);
                        }
                    }
                }
            }
            return altNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Matches a lower-cased hostname against one SAN pattern. Null or empty inputs, and inputs
     * starting or ending with the checked markers, are rejected outright.
     */
    private boolean matchesWildcardHost(String text, String pattern) {
        boolean endsWith;
        if (text != null && text.length() != 0 && !text.startsWith(StringDecoder.decode(new byte[]{-99}, 179)) && !text.endsWith(StringDecoder2.decodeAndDecrypt(new byte[0], 41)) && pattern != null && pattern.length() != 0 && !pattern.startsWith(StringDecoder2.decodeAndDecrypt(new byte[0], 104)) && !pattern.endsWith(StringDecoder.decode(new byte[0], 17))) {
            // Both sides get a literal "." appended when they lack the checked suffix, so they are
            // compared in the same trailing form.
            if (!text.endsWith(StringDecoder2.decodeAndDecrypt(new byte[0], 13))) {
                text = text + ".";
            }
            if (!pattern.endsWith(StringDecoder.decode(new byte[]{76}, 98))) {
                pattern = pattern + ".";
            }
            if (!isPrintableAscii(pattern)) {
                return false;
            }
            String pattern2 = pattern.toLowerCase(Locale.US);
            // A pattern without the wildcard marker must equal the hostname exactly.
            if (!pattern2.contains(StringDecoder2.decodeAndDecrypt(new byte[0], 201))) {
                return text.equals(pattern2);
            } else if (!pattern2.startsWith(StringDecoder2.decodeAndDecrypt(new byte[0], 92)) || pattern2.indexOf(42, 1) != -1) {
                return false;
            } else {
                if (text.length() < pattern2.length()) {
                    return false;
                }
                if (StringDecoder2.decodeAndDecrypt(new byte[0], 127).equals(pattern2)) {
                    return false;
                }
                if (this.strictWildcards) {
                    // Character code 46 is '.'. For a pattern "*.com.", substring(2, 5) is "com",
                    // which has no dot, so strict mode refuses such a broad wildcard.
                    if (pattern2.substring(2, pattern2.length() - 1).indexOf(46) < 0) {
                        return false;
                    }
                }
                // Drops the first character, leaving the suffix the hostname must end with.
                String pattern3 = pattern2.substring(1);
                if (!text.endsWith(pattern3)) {
                    return false;
                }
                int suffixStartIndexInHostname = text.length() - pattern3.length();
                if (suffixStartIndexInHostname <= 0) {
                    return true;
                }
                if (text.lastIndexOf(46, suffixStartIndexInHostname - 1) == -1) {
                    endsWith = true;
                } else {
                    endsWith = false;
                }
                return endsWith;
            }
        }
        return false;
    }

    /**
     * Space, control characters, DEL and anything non-ASCII fail the check; null is false and an
     * empty string is true.
     */
    public static boolean isPrintableAscii(String text) {
        if (text == null) {
            return false;
        }
        for (char c : text.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
