// Stand-in for ESYA's (MA3) base of the archive timestamp attribute checkers, as ESA calls it.
// Checking a timestamp is ESYA's CMS validation, which can't be had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BES;

public abstract class BaseArchiveTimeStampAttrChecker {

    public void setParameters(Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public boolean checkOneTimeStampAttr(EAttribute aAttribute, BES aSignature, CheckerResult aResult)
            throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
