/*
 * Checks CertificateHostnameVerifier.INSTANCE against two fixed PEM certificates, each presented
 * through a fake SSLSession. The session helper builds a dynamic proxy that answers only
 * getPeerCertificates, and every other method throws UnsupportedOperationException. The cases
 * cover exact DNS names, a one-label wildcard, case-insensitive matching and IP address entries.
 * They also cover falling back to the subject common name only when there are no DNS names, and a
 * session with no peer certificate at all.
 */
package app.tls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;

/** TLS host check: the server certificate of a session against the host name asked for. */
public class CertificateHostnameVerifierTest {
    /** Subject alternative names: DNS *.example.com, DNS exact.example.org, IP 10.0.0.1. */
    private static final String SAN_CERT =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIByDCCAW6gAwIBAgIUFSq60lq56sIarRS8SvwwVyoaFS0wCgYIKoZIzj0EAwIw\n"
            + "HjEcMBoGA1UEAwwTaWdub3JlZC5leGFtcGxlLm5ldDAgFw0yNjEyMTYxMzM1MjJa\n"
            + "GA8yMTI2MTEyMjEzMzUyMlowHjEcMBoGA1UEAwwTaWdub3JlZC5leGFtcGxlLm5l\n"
            + "dDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABKXJkHwnBL3REVS4IM06SfJdndDb\n"
            + "J5ELlmE7xsOTNVay3gRArNh2hEt0fok99Mjy3j/UfW/gaKqZKiRcyz2iTqejgYcw\n"
            + "gYQwHQYDVR0OBBYEFHsYLQbht7HCCPqLZNmjkj9ctxe1MB8GA1UdIwQYMBaAFHsY\n"
            + "LQbht7HCCPqLZNmjkj9ctxe1MA8GA1UdEwEB/wQFMAMBAf8wMQYDVR0RBCowKIIN\n"
            + "Ki5leGFtcGxlLmNvbYIRZXhhY3QuZXhhbXBsZS5vcmeHBAoAAAEwCgYIKoZIzj0E\n"
            + "AwIDSAAwRQIgb46jl5E79k4gJFCsdNWwyvd3qvPjo40vNaB6JqSg/oMCIQDAENGR\n"
            + "RFEuhGImAhop4SKMwu+kptJuEBbkZSnxwvle6w==\n"
            + "-----END CERTIFICATE-----\n";
    /** No alternative names; subject O="Test, Inc", CN=cn.example.org. */
    private static final String CN_CERT =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBsDCCAVegAwIBAgIUF7j1zTAHucsonInkdCF6ZxbfNSYwCgYIKoZIzj0EAwIw\n"
            + "LTESMBAGA1UECgwJVGVzdCwgSW5jMRcwFQYDVQQDDA5jbi5leGFtcGxlLm9yZzAg\n"
            + "Fw0yNjEyMTYxMzM1MjJaGA8yMTI2MTEyMjEzMzUyMlowLTESMBAGA1UECgwJVGVz\n"
            + "dCwgSW5jMRcwFQYDVQQDDA5jbi5leGFtcGxlLm9yZzBZMBMGByqGSM49AgEGCCqG\n"
            + "SM49AwEHA0IABEPIGI1wgeZZfWLqbrp09GAnmHABtcSo0cNJ7UwyKSoQ12tY8Ltg\n"
            + "HhwxHDZqpEAl1+OEpsUTolruNs1qKCNQJuSjUzBRMB0GA1UdDgQWBBQz+E1J/nKq\n"
            + "KLqhfHQ0CpF/lZD4EjAfBgNVHSMEGDAWgBQz+E1J/nKqKLqhfHQ0CpF/lZD4EjAP\n"
            + "BgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0cAMEQCIENAB3rKllWEGKKjr926\n"
            + "1iHQKSGWcqVftdxUiwPq8t3tAiBu6NI7vWNibuBwmIPyQM97NQjNe5SKI2fj3svZ\n"
            + "HaiBbg==\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Turns ASCII PEM text into an X509Certificate using the standard X.509 CertificateFactory.
     */
    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    /**
     * A null peer makes getPeerCertificates throw SSLPeerUnverifiedException, the same signal a
     * real session gives when there is no verified peer.
     */
    private static SSLSession session(final Certificate peer) {
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        if (peer == null) {
                            throw new SSLPeerUnverifiedException("none");
                        }
                        return new Certificate[]{peer};
                    }
                    // Any session method other than getPeerCertificates fails loudly instead of
                    // returning a default.
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    public void verifiesExactWildcardAndIpNamesOfTheSessionCertificate() throws Exception {
        SSLSession s = session(cert(SAN_CERT));
        CertificateHostnameVerifier v = CertificateHostnameVerifier.INSTANCE;
        assertTrue(v.verify("exact.example.org", s));
        // The mixed-case host still matches *.example.com, so the comparison ignores case.
        assertTrue(v.verify("A.Example.COM", s));
        // The wildcard covers exactly one label, so a.b.example.com does not match.
        assertFalse(v.verify("a.b.example.com", s));
        // The wildcard does not match its bare parent domain either.
        assertFalse(v.verify("example.com", s));
        // An IP literal is compared with the certificate's IP entry, and only an exact address
        // matches.
        assertTrue(v.verify("10.0.0.1", s));
        assertFalse(v.verify("10.0.0.2", s));
        // The DNS list is final: the subject's common name is not tried.
        assertFalse(v.verify("ignored.example.net", s));
    }

    @Test
    public void fallsBackToTheCommonNameOnlyWithoutDnsNames() throws Exception {
        SSLSession s = session(cert(CN_CERT));
        // This certificate has no alternative names, so the common name is used for matching.
        assertTrue(CertificateHostnameVerifier.INSTANCE.verify("cn.example.org", s));
        // Other subject attributes, here the organisation, are never treated as names to match.
        assertFalse(CertificateHostnameVerifier.INSTANCE.verify("Test, Inc", s));
        assertFalse(CertificateHostnameVerifier.INSTANCE.verify("other.example.org", s));
    }

    @Test
    public void refusesASessionWithoutPeerCertificates() {
        // When the session has no peer certificate, verify returns false rather than letting
        // SSLPeerUnverifiedException escape.
        assertFalse(CertificateHostnameVerifier.INSTANCE.verify("exact.example.org", session(null)));
    }
}
