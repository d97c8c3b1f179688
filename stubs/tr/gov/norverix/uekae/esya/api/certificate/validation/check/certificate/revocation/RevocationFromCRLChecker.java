// Stand-in for ESYA's (MA3) base of the checkers that look a certificate up in CRLs: the check's
// parameters, the validation system it runs in, and what each checker supplies.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckParameters;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public abstract class RevocationFromCRLChecker {

    protected CheckParameters mCheckParams;
    protected ValidationSystem mParentSystem;

    protected abstract RevokeCheckStatus _check(ECertificate aIssuerCertificate,
            CertificateStatusInfo aCertStatusInfo) throws ESYAException;

    abstract ECRL getDeltaCRL(ECRL aCRL, CertificateStatusInfo aCertStatusInfo) throws ESYAException;

    public abstract String getCheckText();
}
