// Stand-in for ESYA's (MA3) revocation information of a certificate: status, reason code, date.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import java.util.Calendar;

public class RevocationStatusInfo {

    private RevocationStatus revocationStatus;
    private int revocationCause;
    private Calendar revocationDate;

    public void setRevocationStatus(RevocationStatus aStatus) {
        revocationStatus = aStatus;
    }

    public void setRevocationCause(int aCause) {
        revocationCause = aCause;
    }

    public void setRevocationDate(Calendar aDate) {
        revocationDate = aDate;
    }
}
