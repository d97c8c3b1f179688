// Stand-in for ESYA's (MA3) exception of CMS signatures.
package tr.gov.norverix.uekae.esya.api.cmssignature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CMSSignatureException extends ESYAException {

    /** What the CMS stand-ins say: ESYA's CMS signature can't be had here. */
    public static final String UNSUPPORTED = "ESYA'nın CMS imzası bu ortamda yok";

    public CMSSignatureException(String message) {
        super(message);
    }

    public CMSSignatureException(Throwable cause) {
        super(cause);
    }

    public CMSSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
