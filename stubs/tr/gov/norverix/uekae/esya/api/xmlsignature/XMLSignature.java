// Placeholder, replaced by the XAdES-BES signature.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.Document;

public class XMLSignature {

    public XMLSignature(Context aContext) {
    }

    public void addDocument(Document aDocument) {
        throw new UnsupportedOperationException();
    }

    public void addKeyInfo(ECertificate aCertificate) {
        throw new UnsupportedOperationException();
    }

    public void sign(BaseSigner aSigner) {
        throw new UnsupportedOperationException();
    }

    public byte[] write() {
        throw new UnsupportedOperationException();
    }
}
