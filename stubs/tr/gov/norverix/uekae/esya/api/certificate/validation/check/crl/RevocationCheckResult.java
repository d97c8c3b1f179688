// Stand-in for ESYA's (MA3) result of one revocation check: what was checked, how it came out.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationFromCRLCheckStatus;

public class RevocationCheckResult {

    private final String checkText;
    private final String statusText;
    private final RevocationFromCRLCheckStatus checkStatus;
    private final RevokeCheckStatus revokeStatus;

    public RevocationCheckResult(String aCheckText, String aStatusText, RevocationFromCRLCheckStatus aCheckStatus,
            RevokeCheckStatus aRevokeStatus) {
        checkText = aCheckText;
        statusText = aStatusText;
        checkStatus = aCheckStatus;
        revokeStatus = aRevokeStatus;
    }
}
