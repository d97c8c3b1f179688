// Stand-in for ESYA's (MA3) XAdES QualifyingProperties, read from the signature's DOM.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.Calendar;

import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class QualifyingProperties extends BaseElement {

    public QualifyingProperties(Element aElement) {
        super(aElement);
    }

    public SignedDataObjectProperties getSignedDataObjectProperties() {
        Element element = child(mElement, "SignedProperties", "SignedDataObjectProperties");
        return element == null ? null : new SignedDataObjectProperties(element);
    }

    public UnsignedProperties getUnsignedProperties() {
        Element element = child(mElement, "UnsignedProperties");
        return element == null ? null : new UnsignedProperties(element);
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        UnsignedProperties unsigned = getUnsignedProperties();
        return unsigned == null ? null : unsigned.getUnsignedSignatureProperties();
    }

    /** The SigningTime of the SignedSignatureProperties, or null where there is none. */
    public Calendar getSigningTime() {
        Element element = child(mElement, "SignedProperties", "SignedSignatureProperties", "SigningTime");
        if (element == null) {
            return null;
        }
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(element.getTextContent().trim()).toGregorianCalendar();
        } catch (Exception e) {
            throw new XMLSignatureException(e, "İmzalama zamanı okunamadı", element.getTextContent());
        }
    }
}
