// Stand-in for ESYA's (MA3) XAdES SignedDataObjectProperties: its data object timestamps.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class SignedDataObjectProperties extends BaseElement {

    public SignedDataObjectProperties(Element aElement) {
        super(aElement);
    }

    public int getAllDataObjectsTimeStampCount() {
        return children(mElement, "AllDataObjectsTimeStamp").size();
    }

    public XAdESTimeStamp getAllDataObjectsTimeStamp(int aIndex) {
        return new XAdESTimeStamp(children(mElement, "AllDataObjectsTimeStamp").get(aIndex));
    }

    public int getIndividualDataObjectsTimeStampCount() {
        return children(mElement, "IndividualDataObjectsTimeStamp").size();
    }

    public XAdESTimeStamp getIndividualDataObjectsTimeStamp(int aIndex) {
        return new XAdESTimeStamp(children(mElement, "IndividualDataObjectsTimeStamp").get(aIndex));
    }
}
