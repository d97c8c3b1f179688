// Stand-in for ESYA's (MA3) XAdES UnsignedProperties.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class UnsignedProperties extends BaseElement {

    public UnsignedProperties(Element aElement) {
        super(aElement);
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        Element element = child(mElement, "UnsignedSignatureProperties");
        return element == null ? null : new UnsignedSignatureProperties(element);
    }
}
