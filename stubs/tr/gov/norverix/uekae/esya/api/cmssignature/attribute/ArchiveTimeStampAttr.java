// Stand-in for ESYA's (MA3) archive timestamp attribute maker, as ESA calls it. ESYA's CMS signature
// (and a timestamp server) can't be had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.Map;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

public class ArchiveTimeStampAttr {

    public void setParameters(Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public void setValue() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public EAttribute getAttribute() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public byte[] getCalculatedMessageDigest() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public Asn1ObjectIdentifier getAttributeOID() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
