// Stand-in for ESYA's (MA3) XAdES UnsignedSignatureProperties: the timestamps added after signing and
// the attribute certificate references.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.AttributeCertificateRefs;

public class UnsignedSignatureProperties extends BaseElement {

    public UnsignedSignatureProperties(Element aElement) {
        super(aElement);
    }

    public int getSignatureTimeStampCount() {
        return children(mElement, "SignatureTimeStamp").size();
    }

    public XAdESTimeStamp getSignatureTimeStamp(int aIndex) {
        return new XAdESTimeStamp(children(mElement, "SignatureTimeStamp").get(aIndex));
    }

    public int getSigAndRefsTimeStampCount() {
        return children(mElement, "SigAndRefsTimeStamp").size();
    }

    public XAdESTimeStamp getSigAndRefsTimeStamp(int aIndex) {
        return new XAdESTimeStamp(children(mElement, "SigAndRefsTimeStamp").get(aIndex));
    }

    public int getRefsOnlyTimeStampCount() {
        return children(mElement, "RefsOnlyTimeStamp").size();
    }

    public XAdESTimeStamp getRefsOnlyTimeStamp(int aIndex) {
        return new XAdESTimeStamp(children(mElement, "RefsOnlyTimeStamp").get(aIndex));
    }

    public int getArchiveTimeStampCount() {
        return children(mElement, "ArchiveTimeStamp").size();
    }

    public ArchiveTimeStamp getArchiveTimeStamp(int aIndex) {
        return new ArchiveTimeStamp(children(mElement, "ArchiveTimeStamp").get(aIndex));
    }

    public AttributeCertificateRefs getAttributeCertificateRefs() {
        Element element = child(mElement, "AttributeCertificateRefs");
        return element == null ? null : new AttributeCertificateRefs(element);
    }
}
