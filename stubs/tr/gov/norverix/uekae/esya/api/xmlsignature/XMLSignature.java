// Stand-in for ESYA's (MA3) XML signature: an enveloping XAdES-BES signature built with Apache Santuario,
// whose SignatureValue the BaseSigner (the card) makes over the canonical SignedInfo; read back with its Id
// attributes registered as IDs, so that its same-document references resolve.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.Init;
import org.apache.xml.security.algorithms.MessageDigestAlgorithm;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.parser.XMLParserException;
import org.apache.xml.security.signature.ObjectContainer;
import org.apache.xml.security.signature.SignedInfo;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.XMLUtils;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;

public class XMLSignature {

    static final String XADES_NS = "http://uri.etsi.org/01903/v1.3.2#";
    private static final String SIGNED_PROPERTIES_TYPE = "http://uri.etsi.org/01903#SignedProperties";
    private static final String DIGEST = MessageDigestAlgorithm.ALGO_ID_DIGEST_SHA256;

    private static final Map<String, String> SIGNATURE_METHODS = Map.of(
            Algorithms.SIGNATURE_RSA_SHA256, org.apache.xml.security.signature.XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA256,
            Algorithms.SIGNATURE_RSA_SHA512, org.apache.xml.security.signature.XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA512,
            Algorithms.SIGNATURE_ECDSA_SHA256, org.apache.xml.security.signature.XMLSignature.ALGO_ID_SIGNATURE_ECDSA_SHA256,
            Algorithms.SIGNATURE_ECDSA_SHA384, org.apache.xml.security.signature.XMLSignature.ALGO_ID_SIGNATURE_ECDSA_SHA384);

    static {
        Init.init();
    }

    private final Context context;
    private Element content;
    private String mimeType;
    private ECertificate certificate;
    private Element signatureElement;

    public XMLSignature(Context aContext) {
        context = aContext;
    }

    private XMLSignature(Element aSignatureElement) {
        context = null;
        signatureElement = aSignatureElement;
    }

    /** A signature read back from its XML (what write() gives, or one with timestamps added), to be validated. */
    public static XMLSignature parse(byte[] aXml) {
        try {
            Element root = XMLUtils.read(new ByteArrayInputStream(aXml), false).getDocumentElement();
            Element signature = Constants.SignatureSpecNS.equals(root.getNamespaceURI())
                    && Constants._TAG_SIGNATURE.equals(root.getLocalName())
                    ? root : (Element) root.getElementsByTagNameNS(Constants.SignatureSpecNS, Constants._TAG_SIGNATURE).item(0);
            if (signature == null) {
                throw new XMLSignatureException(null, "XML içinde imza bulunamadı");
            }
            NodeList elements = signature.getElementsByTagNameNS("*", "*");
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element) elements.item(i);
                if (element.hasAttributeNS(null, "Id")) {
                    element.setIdAttributeNS(null, "Id", true);
                }
            }
            return new XMLSignature(signature);
        } catch (XMLParserException e) {
            throw new XMLSignatureException(e, "İmza XML olarak okunamadı");
        }
    }

    /** The ds:Signature element, or null before sign(). */
    public Element getElement() {
        return signatureElement;
    }

    /** The XAdES QualifyingProperties in the signature's objects, or null. */
    public QualifyingProperties getQualifyingProperties() {
        if (signatureElement != null) {
            for (Element object : XMLUtils.selectDsNodes(signatureElement.getFirstChild(), Constants._TAG_OBJECT)) {
                Element properties = XMLUtils.selectNode(object.getFirstChild(), XADES_NS, "QualifyingProperties", 0);
                if (properties != null) {
                    return new QualifyingProperties(properties);
                }
            }
        }
        return null;
    }

    /** The document goes into the signature as XML; a document that is not XML is refused. */
    public void addDocument(tr.gov.norverix.uekae.esya.api.xmlsignature.document.Document aDocument) {
        try {
            content = XMLUtils.read(new ByteArrayInputStream(aDocument.getBytes()), false).getDocumentElement();
            mimeType = aDocument.getMimeType();
        } catch (XMLParserException e) {
            throw new XMLSignatureException(e, "İmzalanacak belge XML olarak okunamadı");
        }
    }

    public void addKeyInfo(ECertificate aCertificate) {
        certificate = aCertificate;
    }

    public void sign(BaseSigner aSigner) {
        if (content == null || certificate == null) {
            throw new XMLSignatureException(null, "İmzalanacak belge ya da sertifika eklenmemiş");
        }
        String method = SIGNATURE_METHODS.get(aSigner.getSignatureAlgorithmStr());
        if (method == null) {
            throw new XMLSignatureException(null, "Desteklenmeyen imza algoritması", aSigner.getSignatureAlgorithmStr());
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().newDocument();
            String id = "Signature-" + UUID.randomUUID();
            org.apache.xml.security.signature.XMLSignature signature = new org.apache.xml.security.signature.XMLSignature(
                    doc, context.getBaseURI().toString(), method, Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS);
            signature.setId(id);
            doc.appendChild(signature.getElement());

            ObjectContainer object = new ObjectContainer(doc);
            object.setId(id + "-Object");
            object.setMimeType(mimeType);
            object.appendChild(doc.importNode(content, true));
            signature.appendObject(object);
            object.getElement().setIdAttributeNS(null, "Id", true);

            ObjectContainer xades = new ObjectContainer(doc);
            Element signedProperties = appendQualifyingProperties(xades, id);
            signature.appendObject(xades);

            signature.addDocument("#" + object.getId(), c14n(doc), DIGEST, id + "-Reference", null);
            signature.addDocument("#" + signedProperties.getAttribute("Id"), c14n(doc), DIGEST, null, SIGNED_PROPERTIES_TYPE);
            signature.addKeyInfo(certificate.asX509Certificate());

            SignedInfo signedInfo = signature.getSignedInfo();
            signedInfo.generateDigestValues();
            byte[] value = aSigner.sign(signedInfo.getCanonicalizedOctetStream());
            if (certificate.asX509Certificate().getPublicKey() instanceof ECPublicKey) {
                value = toRawEcdsa(value, (ECPublicKey) certificate.asX509Certificate().getPublicKey());
            }
            XMLUtils.selectDsNode(signature.getElement().getFirstChild(), Constants._TAG_SIGNATUREVALUE, 0)
                    .setTextContent(XMLUtils.encodeToString(value));
            signatureElement = signature.getElement();
        } catch (XMLSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new XMLSignatureException(e, "XML imzası oluşturulamadı");
        }
    }

    /** The signature's XML (UTF-8). */
    public byte[] write() {
        if (signatureElement == null) {
            throw new XMLSignatureException(null, "İmza henüz oluşturulmadı");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLUtils.outputDOM(signatureElement.getOwnerDocument(), out, true);
        return out.toByteArray();
    }

    /** QualifyingProperties with the SignedProperties (SigningTime, SigningCertificate); returns SignedProperties. */
    private Element appendQualifyingProperties(ObjectContainer aObject, String aSignatureId) throws Exception {
        Document doc = aObject.getDocument();
        Element qualifying = xades(doc, "QualifyingProperties");
        qualifying.setAttributeNS(Constants.NamespaceSpecNS, "xmlns:xades", XADES_NS);
        qualifying.setAttributeNS(null, "Target", "#" + aSignatureId);
        aObject.appendChild(qualifying);
        Element signedProperties = xades(doc, "SignedProperties");
        signedProperties.setAttributeNS(null, "Id", aSignatureId + "-SignedProperties");
        signedProperties.setIdAttributeNS(null, "Id", true);
        qualifying.appendChild(signedProperties);
        Element signatureProperties = xades(doc, "SignedSignatureProperties");
        signedProperties.appendChild(signatureProperties);

        Element signingTime = xades(doc, "SigningTime");
        signingTime.setTextContent(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()).toXMLFormat());
        signatureProperties.appendChild(signingTime);

        X509Certificate x509 = certificate.asX509Certificate();
        Element signingCertificate = xades(doc, "SigningCertificate");
        signatureProperties.appendChild(signingCertificate);
        Element cert = xades(doc, "Cert");
        signingCertificate.appendChild(cert);
        Element certDigest = xades(doc, "CertDigest");
        cert.appendChild(certDigest);
        Element digestMethod = ds(doc, Constants._TAG_DIGESTMETHOD);
        digestMethod.setAttributeNS(null, Constants._ATT_ALGORITHM, DIGEST);
        certDigest.appendChild(digestMethod);
        Element digestValue = ds(doc, Constants._TAG_DIGESTVALUE);
        digestValue.setTextContent(XMLUtils.encodeToString(MessageDigest.getInstance("SHA-256").digest(x509.getEncoded())));
        certDigest.appendChild(digestValue);
        Element issuerSerial = xades(doc, "IssuerSerial");
        cert.appendChild(issuerSerial);
        Element issuerName = ds(doc, Constants._TAG_X509ISSUERNAME);
        issuerName.setTextContent(x509.getIssuerX500Principal().getName(X500Principal.RFC2253));
        issuerSerial.appendChild(issuerName);
        Element serialNumber = ds(doc, Constants._TAG_X509SERIALNUMBER);
        serialNumber.setTextContent(x509.getSerialNumber().toString());
        issuerSerial.appendChild(serialNumber);
        return signedProperties;
    }

    private static Element xades(Document aDoc, String aName) {
        return aDoc.createElementNS(XADES_NS, "xades:" + aName);
    }

    private static Element ds(Document aDoc, String aName) {
        return aDoc.createElementNS(Constants.SignatureSpecNS, "ds:" + aName);
    }

    private static Transforms c14n(Document aDoc) throws Exception {
        Transforms transforms = new Transforms(aDoc);
        transforms.addTransform(Transforms.TRANSFORM_C14N_OMIT_COMMENTS);
        return transforms;
    }

    /** JCA's DER SEQUENCE {r, s} as XML-DSig's r||s, each as long as the curve's field. */
    private static byte[] toRawEcdsa(byte[] aDer, ECPublicKey aKey) {
        int length = (aKey.getParams().getCurve().getField().getFieldSize() + 7) / 8;
        ASN1Sequence sequence = ASN1Sequence.getInstance(aDer);
        BigInteger r = ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue();
        BigInteger s = ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue();
        return Arrays.concatenate(BigIntegers.asUnsignedByteArray(length, r), BigIntegers.asUnsignedByteArray(length, s));
    }
}
