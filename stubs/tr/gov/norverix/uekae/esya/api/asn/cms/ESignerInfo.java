// Stand-in for ESYA's (MA3) CMS SignerInfo wrapper, as ESA calls it. ESYA's CMS signature can't be
// had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.util.List;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

public class ESignerInfo {

    public void addUnsignedAttribute(EAttribute aAttribute) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public List<EAttribute> getUnsignedAttribute(Asn1ObjectIdentifier aType) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
