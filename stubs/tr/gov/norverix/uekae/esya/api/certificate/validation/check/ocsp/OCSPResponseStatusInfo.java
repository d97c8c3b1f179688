// Stand-in for ESYA's (MA3) outcome of checking an OCSP response, as OCSPResponseController fills it.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;

public class OCSPResponseStatusInfo {

    public enum OCSPResponseStatus {
        VALID,
        PATH_VALIDATION_FAILURE,
        INVALID_RESPONSE
    }

    private OCSPResponseStatus ocspResponseStatus;

    /** The outcome for aOCSPResponse; the controller sets its status. */
    public OCSPResponseStatusInfo(EOCSPResponse aOCSPResponse) {
    }

    public OCSPResponseStatus getOCSPResponseStatus() {
        return ocspResponseStatus;
    }

    public void setOCSPResponseStatus(OCSPResponseStatus aStatus) {
        ocspResponseStatus = aStatus;
    }
}
