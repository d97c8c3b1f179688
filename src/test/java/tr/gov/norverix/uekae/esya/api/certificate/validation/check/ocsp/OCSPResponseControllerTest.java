package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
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

    private static KeyPair caKeys;
    private static KeyPair responderKeys;
    private static KeyPair otherKeys;
    private static X509CertificateHolder ca;
    private static X509CertificateHolder responder;
    private static X509CertificateHolder untrustedResponder;
    private static ValidationSystem validationSystem;

    @BeforeAll
    static void makeCertificates() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        caKeys = generator.generateKeyPair();
        responderKeys = generator.generateKeyPair();
        otherKeys = generator.generateKeyPair();
        ca = certificate("CN=Test CA", caKeys, "CN=Test CA", caKeys.getPrivate());
        responder = certificate("CN=OCSP", responderKeys, "CN=Test CA", caKeys.getPrivate());
        // same issuer name, but signed by a key the validation system does not trust
        untrustedResponder = certificate("CN=OCSP", otherKeys, "CN=Test CA", otherKeys.getPrivate());
        validationSystem = new ValidationSystem(List.of(new ECertificate(ca.getEncoded())));
    }

    @Test
    void goodResponseFromTrustedResponderIsValid() throws Exception {
        assertEquals(OCSPResponseStatus.VALID, check(response(responderKeys.getPrivate(), responder)));
    }

    @Test
    void responseNotSignedByTrustedPathFailsPathValidation() throws Exception {
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(response(otherKeys.getPrivate(), untrustedResponder)));
        // the responder certificate is trusted, but another key signed the response
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(response(otherKeys.getPrivate(), responder)));
    }

    @Test
    void unsuccessfulResponseIsInvalid() throws Exception {
        byte[] unauthorized = new OCSPRespBuilder().build(OCSPRespBuilder.UNAUTHORIZED, null).getEncoded();
        assertEquals(OCSPResponseStatus.INVALID_RESPONSE, check(unauthorized));
    }

    private static OCSPResponseStatus check(byte[] aResponse) throws Exception {
        return new OCSPResponseController().check(validationSystem, new EOCSPResponse(aResponse))
                .getOCSPResponseStatus();
    }

    private static byte[] response(PrivateKey aSigningKey, X509CertificateHolder aResponder) throws Exception {
        CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build()
                .get(CertificateID.HASH_SHA1), ca, BigInteger.TEN);
        BasicOCSPResp basic = new BasicOCSPRespBuilder(new RespID(aResponder.getSubject()))
                .addResponse(id, CertificateStatus.GOOD)
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(aSigningKey),
                        new X509CertificateHolder[] {aResponder}, new Date());
        return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, basic).getEncoded();
    }

    private static X509CertificateHolder certificate(String aSubject, KeyPair aKeys, String aIssuer,
            PrivateKey aIssuerKey) throws Exception {
        long now = System.currentTimeMillis();
        return new JcaX509v3CertificateBuilder(new X500Name(aIssuer), BigInteger.valueOf(now),
                new Date(now - 60_000), new Date(now + 3_600_000), new X500Name(aSubject), aKeys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(aIssuerKey));
    }
}
