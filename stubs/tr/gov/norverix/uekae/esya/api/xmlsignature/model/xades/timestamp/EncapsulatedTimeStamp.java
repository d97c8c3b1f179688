// Stand-in for ESYA's (MA3) XAdES EncapsulatedTimeStamp: a CMS timestamp token (RFC 3161) in Base64,
// read by BouncyCastle.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.tsp.TimeStampToken;
import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class EncapsulatedTimeStamp extends BaseElement {

    public EncapsulatedTimeStamp(Element aElement) {
        super(aElement);
    }

    public TimeStampToken getTimeStampToken() {
        try {
            return new TimeStampToken(new CMSSignedData(Base64.decode(mElement.getTextContent())));
        } catch (Exception e) {
            throw new XMLSignatureException(e, "Zaman damgası okunamadı");
        }
    }
}
