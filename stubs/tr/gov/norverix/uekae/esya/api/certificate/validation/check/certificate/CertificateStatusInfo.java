// Stand-in for ESYA's (MA3) status of a certificate under validation: the certificate, its revocation
// status and the details of the revocation checks run on it.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationFromCRLCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationFromCRLChecker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevocationCheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;

public class CertificateStatusInfo {

    private final ECertificate certificate;
    private final List<RevocationCheckResult> revocationCheckDetails = new ArrayList<>();
    private RevocationStatusInfo revocationInfo;

    public CertificateStatusInfo(ECertificate aCertificate) {
        certificate = aCertificate;
    }

    public ECertificate getCertificate() {
        return certificate;
    }

    public void setRevocationInfo(RevocationStatusInfo aRevocationInfo) {
        revocationInfo = aRevocationInfo;
    }

    public void addRevocationCheckDetail(RevocationCheckResult aResult) {
        revocationCheckDetails.add(aResult);
    }

    public void addRevocationCheckDetail(RevocationFromCRLChecker aChecker, RevocationFromCRLCheckStatus aStatus,
            RevokeCheckStatus aRevokeStatus) {
        addRevocationCheckDetail(new RevocationCheckResult(aChecker.getCheckText(), aStatus.getText(), aStatus,
                aRevokeStatus));
    }
}
