// Stand-in for ESYA's (MA3) XAdES timestamp (XAdESTimeStampType): its EncapsulatedTimeStamps.
// Two objects read from the same element are equal.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class XAdESTimeStamp extends BaseElement {

    public XAdESTimeStamp(Element aElement) {
        super(aElement);
    }

    public int getEncapsulatedTimeStampCount() {
        return children(mElement, "EncapsulatedTimeStamp").size();
    }

    public EncapsulatedTimeStamp getEncapsulatedTimeStamp(int aIndex) {
        return new EncapsulatedTimeStamp(children(mElement, "EncapsulatedTimeStamp").get(aIndex));
    }

    @Override
    public boolean equals(Object aOther) {
        return aOther instanceof XAdESTimeStamp && ((XAdESTimeStamp) aOther).mElement == mElement;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(mElement);
    }
}
