/*
 * Checks how the OCSP response controller judges who signed a response. Setup makes EC key pairs
 * and certificates that all name one trusted CA as issuer, though only some are actually signed by
 * the CA's key, and builds a validation system that trusts only that CA. Each test builds a
 * response with BouncyCastle from a chosen signing key and carried certificates. It expects VALID,
 * PATH_VALIDATION_FAILURE, or INVALID_RESPONSE for a response whose status is not successful.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo.OCSPResponseStatus;

class OCSPResponseControllerTest {

    /**
     * One hour in milliseconds. Every validity window below is built from multiples of it.
     */
    private static final long HOUR = 3_600_000L;

    private static KeyPair caKeys;
    private static KeyPair responderKeys;
    private static KeyPair otherKeys;
    private static X509CertificateHolder ca;
    private static X509CertificateHolder responder;
    private static X509CertificateHolder untrustedResponder;
    private static X509CertificateHolder endEntity;
    private static X509CertificateHolder expiredResponder;
    private static ValidationSystem validationSystem;

    @BeforeAll
    static void makeCertificates() throws Exception {
        // The generator is used with its default EC parameters for all three key pairs.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        caKeys = generator.generateKeyPair();
        responderKeys = generator.generateKeyPair();
        otherKeys = generator.generateKeyPair();
        long now = System.currentTimeMillis();
        // The CA certificate is self-signed under its own name and has no OCSP-signing usage.
        ca = certificate("CN=Test CA", caKeys, caKeys.getPrivate(), now + HOUR, false);
        responder = certificate("CN=OCSP", responderKeys, caKeys.getPrivate(), now + HOUR, true);
        // same issuer name, but signed by a key the validation system does not trust
        untrustedResponder = certificate("CN=OCSP", otherKeys, otherKeys.getPrivate(), now + HOUR, true);
        // issued by the trusted CA, but not authorized to sign OCSP responses
        endEntity = certificate("CN=AHMET YILMAZ", otherKeys, caKeys.getPrivate(), now + HOUR, false);
        // Issued by the CA with OCSP signing, but its window ran from 144 to 48 hours ago, so it
        // has already expired.
        expiredResponder = certificate("CN=OCSP", otherKeys, caKeys.getPrivate(), now - 48 * HOUR, true);
        // Only the CA's certificate goes into the validation system as trusted.
        validationSystem = new ValidationSystem(List.of(new ECertificate(ca.getEncoded())));
    }

    @Test
    void responseFromAnAuthorizedResponderOrTheTrustedCaItselfIsValid() throws Exception {
        // Two responses are expected to pass. One is signed by a responder carrying its CA-issued
        // OCSP-signing certificate. The other is signed by the CA key itself with no certificate
        // carried, so the CA is named as responder.
        assertEquals(OCSPResponseStatus.VALID, check(response(responderKeys.getPrivate(), responder)));
        assertEquals(OCSPResponseStatus.VALID, check(response(caKeys.getPrivate())));
    }

    @Test
    void responseNotSignedByTrustedPathFailsPathValidation() throws Exception {
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(response(otherKeys.getPrivate(), untrustedResponder)));
        // the responder certificate is trusted, but another key signed the response
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(response(otherKeys.getPrivate(), responder)));
        // The key of these two certificates did sign the response, yet both are expected to fail.
        // One was issued by the CA without OCSP signing; the other has OCSP signing but has
        // expired.
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE, check(response(otherKeys.getPrivate(), endEntity)));
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE, check(response(otherKeys.getPrivate(), expiredResponder)));
    }

    @Test
    void unsuccessfulResponseIsInvalid() throws Exception {
        // A response with UNAUTHORIZED status has no body to check, and it is expected to be
        // rejected as an invalid response rather than as a path failure.
        byte[] unauthorized = new OCSPRespBuilder().build(OCSPRespBuilder.UNAUTHORIZED, null).getEncoded();
        assertEquals(OCSPResponseStatus.INVALID_RESPONSE, check(unauthorized));
    }

    private static OCSPResponseStatus check(byte[] aResponse) throws Exception {
        // Each check builds a new controller over the shared validation system and returns only
        // the status it reports.
        return new OCSPResponseController().check(validationSystem, new EOCSPResponse(aResponse))
                .getOCSPResponseStatus();
    }

    /** A "good" response signed with aSigningKey, carrying aCarried (named as the responder; else the CA is). */
    private static byte[] response(PrivateKey aSigningKey, X509CertificateHolder... aCarried) throws Exception {
        // The single entry is for serial 10 under the CA, with a SHA-1 certificate ID, and is
        // always reported good.
        CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build()
                .get(CertificateID.HASH_SHA1), ca, BigInteger.TEN);
        // The responder id is the subject of the first carried certificate, or the CA's subject
        // when none is carried. All carried certificates go into the response.
        BasicOCSPResp basic = new BasicOCSPRespBuilder(new RespID((aCarried.length > 0 ? aCarried[0] : ca).getSubject()))
                .addResponse(id, CertificateStatus.GOOD)
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(aSigningKey),
                        aCarried, new Date());
        return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, basic).getEncoded();
    }

    /** A certificate issued under the name "CN=Test CA" with aIssuerKey, with id-kp-OCSPSigning where aOcspSigning. */
    private static X509CertificateHolder certificate(String aSubject, KeyPair aKeys, PrivateKey aIssuerKey, long aNotAfter,
            boolean aOcspSigning) throws Exception {
        // Every certificate names the test CA as issuer, whichever key signs it. Each is valid for
        // the 96 hours up to aNotAfter, and its serial is taken from nanoTime at the moment of the
        // call.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=Test CA"),
                BigInteger.valueOf(System.nanoTime()), new Date(aNotAfter - 96 * HOUR), new Date(aNotAfter),
                new X500Name(aSubject), aKeys.getPublic());
        if (aOcspSigning) {
            // A non-critical extended key usage with OCSP signing is what marks a certificate as a
            // responder here.
            builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_OCSPSigning));
        }
        return builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(aIssuerKey));
    }
}
