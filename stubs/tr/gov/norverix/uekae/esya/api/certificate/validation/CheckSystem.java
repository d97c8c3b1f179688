// Stand-in for ESYA's (MA3) checks of a validation system (its name is not known from the callers).
// An OCSP response passes (RFC 6960 §4.2.2.2) when its signature verifies with a trusted certificate's
// own key, or with the key of a certificate it carries that a trusted certificate issued, that holds
// id-kp-OCSPSigning and that is valid at the response's producedAt; BouncyCastle and the JDK verify the signatures.
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CheckSystem {

    private static final Logger logger = LoggerFactory.getLogger(CheckSystem.class);

    private final List<ECertificate> trustedCertificates;

    CheckSystem(List<ECertificate> aTrustedCertificates) {
        trustedCertificates = aTrustedCertificates;
    }

    public PathValidationResult checkOCSPResponse(OCSPResponseStatusInfo aInfo, EOCSPResponse aResponse)
            throws ESYAException {
        BasicOCSPResp basic = aResponse.getBasicOCSPResponse();
        if (basic == null) {
            logger.warn("OCSP cevabında imzalı cevap yok");
            return PathValidationResult.FAILURE;
        }
        for (ECertificate trusted : trustedCertificates) {
            if (verifies(basic, trusted.asX509Certificate())) {
                return PathValidationResult.SUCCESS;
            }
        }
        for (X509CertificateHolder responder : basic.getCerts()) {
            ExtendedKeyUsage usage = ExtendedKeyUsage.fromExtensions(responder.getExtensions());
            if (usage != null && usage.hasKeyPurposeId(KeyPurposeId.id_kp_OCSPSigning)
                    && responder.isValidOn(basic.getProducedAt()) && issuedByTrusted(responder)
                    && verifies(basic, responder)) {
                return PathValidationResult.SUCCESS;
            }
        }
        logger.warn("OCSP cevabı ne güvenilir bir sertifikayla ne de onun yetkilendirdiği bir OCSP sertifikasıyla imzalanmış");
        return PathValidationResult.FAILURE;
    }

    private static boolean verifies(BasicOCSPResp aResponse, X509CertificateHolder aResponder) {
        try {
            return verifies(aResponse, new JcaX509CertificateConverter().getCertificate(aResponder));
        } catch (CertificateException e) {
            return false;
        }
    }

    private static boolean verifies(BasicOCSPResp aResponse, X509Certificate aSigner) {
        try {
            return aResponse.isSignatureValid(new JcaContentVerifierProviderBuilder().build(aSigner));
        } catch (Exception e) {
            logger.debug("OCSP imzası doğrulanamadı", e);
            return false;
        }
    }

    private boolean issuedByTrusted(X509CertificateHolder aCertificate) {
        for (ECertificate trusted : trustedCertificates) {
            X509Certificate x509 = trusted.asX509Certificate();
            if (!aCertificate.getIssuer().equals(X500Name.getInstance(x509.getSubjectX500Principal().getEncoded()))) {
                continue;
            }
            try {
                if (aCertificate.isSignatureValid(new JcaContentVerifierProviderBuilder().build(x509))) {
                    return true;
                }
            } catch (Exception e) {
                logger.debug("Sertifika imzası doğrulanamadı", e);
            }
        }
        return false;
    }
}
