// Stand-in for ESYA's (MA3) finders of a validation system (its name is not known from the callers).
// Checking a CRL and finding delta CRLs is ESYA's certificate validation, which can't be had here:
// a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class FindSystem {

    static final String UNSUPPORTED = "ESYA'nın sertifika doğrulaması bu ortamda yok";

    public boolean checkCRL(ValidationSystem aValidationSystem, CertificateStatusInfo aCertStatusInfo, ECRL aCRL)
            throws ESYAException {
        throw new ESYAException(UNSUPPORTED);
    }

    public ECRL findDeltaCRL(ValidationSystem aValidationSystem, ECRL aCRL, CertificateStatusInfo aCertStatusInfo)
            throws ESYAException {
        throw new ESYAException(UNSUPPORTED);
    }
}
