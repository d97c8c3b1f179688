/*
 * Signs a small prescription XML once with each certificate on the card that
 * CustomSmartCardManager reports, then reads the output back with Apache Santuario to check it
 * independently. The checks cover the embedded certificate, the signature value, both reference
 * digests, the XAdES SignedProperties reference, the Object that wraps the document, and the
 * single SigningTime and SigningCertificate. Between them the certificates must hold one RSA and
 * one EC key. A second test shows that addDocument rejects bytes that are not XML.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.xml.security.signature.SignedInfo;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.XMLUtils;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.zenreria.eimza.CustomSmartCardManager;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.InMemoryDocument;

class XMLSignatureCardTest {

    /**
     * The payload's root element must turn up as the first child of the signature's ds:Object,
     * which is checked below by its local name.
     */
    private static final String PRESCRIPTION = "<ereceteBilgisi xmlns=\"urn:e-recete\"><tcKimlikNo>10000000146</tcKimlikNo>"
            + "<ilac adet=\"2\">Parasetamol 500 mg</ilac></ereceteBilgisi>";

    /** As App's SIGN handler does it, with both keys of the card; Santuario verifies the result. */
    @Test
    void signsThroughTheCardAndSantuarioVerifies() throws Exception {
        CustomSmartCardManager manager = CustomSmartCardManager.getInstance();
        // Each certificate gets its own XMLSignature and signing run; the final assertion needs
        // exactly the RSA and EC key types among them.
        List<ECertificate> certificates = manager.getAllCertificates();
        Set<String> keyTypes = new HashSet<>();
        for (ECertificate certificate : certificates) {
            byte[] signed;
            try {
                XMLSignature signature = new XMLSignature(new Context(new File(System.getProperty("user.dir")).toURI()));
                signature.addDocument(new InMemoryDocument(PRESCRIPTION.getBytes("UTF-8"), null, "text/xml", "UTF-8"));
                signature.addKeyInfo(certificate);
                signature.sign(manager.getSigner("123456", certificate));
                signed = signature.write();
            } finally {
                manager.logout();
            }
            // JCA names the key algorithms "RSA" and "EC", which are the names the final Set.of
            // compares against.
            keyTypes.add(certificate.asX509Certificate().getPublicKey().getAlgorithm());

            Document doc = XMLUtils.read(new ByteArrayInputStream(signed), false);
            // Santuario resolves same-document "#Id" references only to attributes that are
            // registered as IDs. Parsing without a schema registers none, so every element's
            // unqualified Id attribute is marked here; without this step the references could not
            // be dereferenced.
            NodeList elements = doc.getElementsByTagNameNS("*", "*");
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element) elements.item(i);
                if (element.hasAttributeNS(null, "Id")) {
                    element.setIdAttributeNS(null, "Id", true);
                }
            }
            // The base URI is empty because both references point into this same document.
            org.apache.xml.security.signature.XMLSignature verifier = new org.apache.xml.security.signature.XMLSignature(
                    doc.getDocumentElement(), "");
            // The KeyInfo must carry the card's certificate byte for byte.
            assertArrayEquals(certificate.asX509Certificate().getEncoded(), verifier.getKeyInfo().getX509Certificate().getEncoded());
            assertTrue(verifier.checkSignatureValue(certificate.asX509Certificate()));
            SignedInfo signedInfo = verifier.getSignedInfo();
            // There are two references: first the Object holding the document, then the
            // SignedProperties.
            assertEquals(2, signedInfo.getLength());
            for (int i = 0; i < signedInfo.getLength(); i++) {
                assertTrue(signedInfo.getVerificationResult(i));
            }
            // The second reference is marked with the XAdES SignedProperties type.
            assertEquals("http://uri.etsi.org/01903#SignedProperties", signedInfo.item(1).getType());
            // Searches the Signature's children for the first ds:Object. The first reference must
            // name this Object's Id, so the prescription is signed enveloped inside it.
            Element object = XMLUtils.selectDsNode(doc.getDocumentElement().getFirstChild(), Constants._TAG_OBJECT, 0);
            assertEquals("#" + object.getAttribute("Id"), signedInfo.item(0).getURI());
            assertEquals("ereceteBilgisi", object.getFirstChild().getLocalName());
            // Each of these properties must appear exactly once in the XAdES namespace.
            assertEquals(1, doc.getElementsByTagNameNS(XMLSignature.XADES_NS, "SigningTime").getLength());
            assertEquals(1, doc.getElementsByTagNameNS(XMLSignature.XADES_NS, "SigningCertificate").getLength());
        }
        assertEquals(Set.of("RSA", "EC"), keyTypes);
    }

    @Test
    void refusesADocumentThatIsNotXml() {
        // The bytes are declared text/xml but are not well-formed XML; the error must come from
        // addDocument itself, before any signing.
        XMLSignature signature = new XMLSignature(new Context(new File(".").toURI()));
        assertThrows(XMLSignatureException.class, () -> signature.addDocument(
                new InMemoryDocument("reçete: parasetamol".getBytes(StandardCharsets.UTF_8), null, "text/xml", "UTF-8")));
    }
}
