// Stand-in for ESYA's (MA3) XAdES AttributeCertificateRefs: the references (CertRefs/Cert) to the
// attribute certificates.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class AttributeCertificateRefs extends BaseElement {

    public AttributeCertificateRefs(Element aElement) {
        super(aElement);
    }

    public int getCertificateReferenceCount() {
        return references().size();
    }

    /** The reference's xades:Cert element (CertDigest and IssuerSerial). */
    public Element getCertificateReference(int aIndex) {
        return references().get(aIndex);
    }

    private List<Element> references() {
        Element certRefs = child(mElement, "CertRefs");
        return certRefs == null ? List.of() : children(certRefs, "Cert");
    }
}
