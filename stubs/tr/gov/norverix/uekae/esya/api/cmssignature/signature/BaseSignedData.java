// Stand-in for ESYA's (MA3) CMS SignedData being signed, as ESA calls it. ESYA's CMS signature can't
// be had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

public class BaseSignedData {

    public Object getSignedData() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public boolean checkIfAnyESAv2Exist() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
