/*
 * Signs one XAdES document with a software ECDSA key once for all tests. Each test then parses
 * that output afresh through Stamped, adds timestamp elements that hold BouncyCastle tokens under
 * QualifyingProperties, and parses the result again with XMLSignature.parse. The validators are
 * run on that result and their Turkish failure messages are compared exactly. All times are
 * offsets in hours from one captured now. The TSA certificate runs from 1000 h before to 8760 h
 * after now, and the signer's certificate starts 240 h before, so chosen offsets fall before or
 * after the signing time, the certificate start or a short-lived TSA certificate's end.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.signature.SignedInfo;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.XMLUtils;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.InMemoryDocument;

/** XAdES signatures made by XMLSignature, with timestamps (BouncyCastle tokens) added to their XML. */
class TimeStampValidatorTest {

    /**
     * This is the XAdES 1.3.2 namespace that the signature's QualifyingProperties are looked up
     * in; every element added is created in it.
     */
    private static final String XADES = "http://uri.etsi.org/01903/v1.3.2#";
    /**
     * One hour in milliseconds; token times are now + hours * HOUR.
     */
    private static final long HOUR = 3_600_000L;
    /**
     * These are path prefixes below QualifyingProperties; element splits them on "/" and creates
     * any missing parents.
     */
    private static final String DATA_OBJECTS = "SignedProperties/SignedDataObjectProperties/";
    private static final String UNSIGNED = "UnsignedProperties/UnsignedSignatureProperties/";

    /**
     * Captured once, so the signing time, the certificate windows and all token times refer to the
     * same instant. The signature is made shortly after it, so a token at +1 h comes after the
     * signing time and one at -1 h before it.
     */
    private static long now;
    private static KeyPair tsaKeys;
    private static X509CertificateHolder tsaCert;
    private static ECertificate signerCert;
    /**
     * The signed XML. Each Stamped parses its own copy, so DOM changes in one test never reach
     * another.
     */
    private static byte[] signed;

    @BeforeAll
    static void signDocument() throws Exception {
        now = System.currentTimeMillis();
        // A P-256 generator, used for both the TSA key pair and the signer's key pair.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        tsaKeys = generator.generateKeyPair();
        // Valid from 1000 h ago to 8760 h ahead, with the critical timeStamping extended key
        // usage.
        tsaCert = certificate("CN=Test TSA", tsaKeys, now - 1000 * HOUR, now + 8760 * HOUR, true);
        KeyPair signerKeys = generator.generateKeyPair();
        // Starts 240 h ago, so a token at -500 h falls before this certificate's validity.
        signerCert = new ECertificate(certificate("CN=AYSE DEMIR", signerKeys, now - 240 * HOUR, now + 8760 * HOUR, false).getEncoded());

        XMLSignature signature = new XMLSignature(new Context(new File(".").toURI()));
        signature.addDocument(new InMemoryDocument("<recete><ilac>Parasetamol</ilac></recete>".getBytes("UTF-8"),
                null, "text/xml", "UTF-8"));
        signature.addKeyInfo(signerCert);
        // A software BaseSigner in place of a card. SHA256withECDSA matches the algorithm string
        // returned below, and checked JCA exceptions are wrapped because sign declares none.
        signature.sign(new BaseSigner() {
            @Override
            public byte[] sign(byte[] aData) {
                try {
                    Signature jca = Signature.getInstance("SHA256withECDSA");
                    jca.initSign(signerKeys.getPrivate());
                    jca.update(aData);
                    return jca.sign();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public String getSignatureAlgorithmStr() {
                return Algorithms.SIGNATURE_ECDSA_SHA256;
            }

            @Override
            public AlgorithmParameterSpec getAlgorithmParameterSpec() {
                // ECDSA here takes no parameters.
                return null;
            }
        });
        signed = signature.write();
    }

    @Test
    void dataObjectTimeStampsAfterTheSigningTimeAndCertificatePassOthersAreReported() throws Exception {
        // Tokens go in as follows: all-data at +1 h; two individual elements at +2 h and -1 h; a
        // signature timestamp at +3 h. Tokens are numbered across the elements a validator reads,
        // so "zaman damgası 2" is the individual token at -1 h, which comes before the signing
        // time.
        XMLSignature signature = new Stamped().add(DATA_OBJECTS + "AllDataObjectsTimeStamp", 1)
                .add(DATA_OBJECTS + "IndividualDataObjectsTimeStamp", 2, -1).add(UNSIGNED + "SignatureTimeStamp", 3).signature();
        // The one all-data token at +1 h is after both the signing time and the certificate start.
        assertEquals(List.of(), new AllDataObjectsTimeStampValidator().validate(signature, signerCert).getFailures());
        assertEquals(List.of("zaman damgası 2: imzalama zamanından önce"),
                new IndividualDataObjectsTimeStampValidator().validate(signature, signerCert).getFailures());

        // -500 h is before the signer certificate's start at -240 h.
        ValidationResult beforeCertificate = new AllDataObjectsTimeStampValidator()
                .validate(new Stamped().add(DATA_OBJECTS + "AllDataObjectsTimeStamp", -500).signature(), signerCert);
        // contains rather than equals, because the same token can also be reported for other
        // rules.
        assertTrue(beforeCertificate.getFailures().contains(
                "zaman damgası 1: imzalayan sertifikanın geçerlilik başlangıcından önce"), beforeCertificate.getFailures()::toString);
        // The unstamped signature has no AllDataObjectsTimeStamp, and the validator gives null
        // rather than an empty result.
        assertNull(new AllDataObjectsTimeStampValidator().validate(XMLSignature.parse(signed), signerCert));
    }

    @Test
    void archiveTimeStampsInOrderPassOneBeforeAnEarlierTimeStampIsReported() throws Exception {
        // The stamps below the archive ones are data at +1 h, signature at +2 h and refs-only at
        // +3 h. Stamped changes its one DOM, so each later add keeps the earlier ones.
        Stamped stamped = new Stamped().add(DATA_OBJECTS + "AllDataObjectsTimeStamp", 1)
                .add(UNSIGNED + "SignatureTimeStamp", 2).add(UNSIGNED + "RefsOnlyTimeStamp", 3);
        // The archive tokens at +4 h and +5 h are in order and later than every other stamp.
        assertEquals(List.of(), new ArchiveTimestampValidator().validate(stamped.add(UNSIGNED + "ArchiveTimeStamp", 4, 5)
                .signature(), signerCert).getFailures());
        // This adds a second archive element at +1 h after the +4 h and +5 h tokens, making it
        // token 3. It comes before the signature stamp (+2), the refs stamp (+3) and each of the
        // two earlier archive tokens, which gives four failures.
        assertEquals(List.of("zaman damgası 3: imza zaman damgasından önce", "zaman damgası 3: referans zaman damgasından önce",
                "zaman damgası 3: önceki zaman damgasından önce", "zaman damgası 3: önceki zaman damgasından önce"),
                new ArchiveTimestampValidator().validate(stamped.add(UNSIGNED + "ArchiveTimeStamp", 1).signature(), signerCert)
                        .getFailures());
    }

    @Test
    void aTokenThatDoesNotVerifyOrWhoseTsaCertificateEndsBeforeTheNextTimeStampIsReported() throws Exception {
        Stamped stamped = new Stamped();
        KeyPair other = KeyPairGenerator.getInstance("EC").generateKeyPair();
        // Carries the real TSA certificate but is signed with an unrelated key, so token 1 cannot
        // be verified.
        stamped.encapsulate(stamped.element(DATA_OBJECTS + "AllDataObjectsTimeStamp"), now + HOUR, other.getPrivate(), tsaCert);
        // This TSA certificate ends at +10 h. Token 2 at +2 h is valid, but the next timestamp,
        // SigAndRefs at +20 h, falls after that end, so it is reported.
        X509CertificateHolder shortLived = certificate("CN=Test TSA 2", other, now - HOUR, now + 10 * HOUR, true);
        stamped.encapsulate(stamped.element(DATA_OBJECTS + "AllDataObjectsTimeStamp"), now + 2 * HOUR, other.getPrivate(), shortLived);
        List<String> failures = new AllDataObjectsTimeStampValidator().validate(stamped.add(UNSIGNED + "SigAndRefsTimeStamp", 20)
                .signature(), signerCert).getFailures();
        assertEquals(2, failures.size(), failures::toString);
        assertTrue(failures.get(0).startsWith("zaman damgası 1: zaman damgası doğrulanamadı"), failures.get(0));
        assertTrue(failures.get(1).startsWith("zaman damgası 2: zaman damgası sunucusunun sertifikası"), failures.get(1));

        // a signature timestamp alone is the next one after a data object timestamp
        Stamped signatureNext = new Stamped();
        // Each data-object kind gets one +2 h token under the certificate that ends at +10 h; the
        // only later stamp is the signature timestamp at +20 h.
        for (String path : List.of(DATA_OBJECTS + "AllDataObjectsTimeStamp", DATA_OBJECTS + "IndividualDataObjectsTimeStamp")) {
            signatureNext.encapsulate(signatureNext.element(path), now + 2 * HOUR, other.getPrivate(), shortLived);
        }
        XMLSignature signature = signatureNext.add(UNSIGNED + "SignatureTimeStamp", 20).signature();
        // Each validator reads only its own element kind, so each reports its own single token as
        // number 1.
        for (Validator validator : List.of(new AllDataObjectsTimeStampValidator(), new IndividualDataObjectsTimeStampValidator())) {
            List<String> late = validator.validate(signature, signerCert).getFailures();
            assertEquals(1, late.size(), late::toString);
            assertTrue(late.get(0).startsWith("zaman damgası 1: zaman damgası sunucusunun sertifikası"), late.get(0));
        }
    }

    @Test
    void aTokenOverOtherDataIsReportedByEachValidator() throws Exception {
        Stamped stamped = new Stamped();
        for (String path : List.of(DATA_OBJECTS + "AllDataObjectsTimeStamp", DATA_OBJECTS + "IndividualDataObjectsTimeStamp",
                UNSIGNED + "ArchiveTimeStamp")) {
            // The token's imprint covers a 32-byte array unrelated to what the element covers, so
            // the digest check must fail for every kind.
            stamped.element(path).appendChild(stamped.encapsulated(token(now + HOUR, tsaKeys.getPrivate(), tsaCert, new byte[32])));
        }
        XMLSignature signature = stamped.signature();
        for (Validator validator : List.of(new AllDataObjectsTimeStampValidator(), new IndividualDataObjectsTimeStampValidator(),
                new ArchiveTimestampValidator())) {
            // The validator's name is the assertion message, so a failure shows which one
            // differed.
            assertEquals(List.of("zaman damgası 1: zaman damgasının mesaj özeti kapsadığı veriyle uyuşmuyor"),
                    validator.validate(signature, signerCert).getFailures(), validator.getName());
        }
    }

    @Test
    void attributeCertificateRefsAreReadAndGiveNoResult() throws Exception {
        Stamped stamped = new Stamped();
        // Two empty Cert entries: the validator must read them without throwing and still return
        // no result.
        Element certRefs = stamped.element(UNSIGNED + "AttributeCertificateRefs/CertRefs");
        certRefs.appendChild(stamped.xades("Cert"));
        certRefs.appendChild(stamped.xades("Cert"));
        assertNull(new AttributeCertificateRefsValidator().validate(stamped.signature(), signerCert));
    }

    /** The signature's XML with XAdES elements added under its QualifyingProperties. */
    private static final class Stamped {
        /**
         * A private parse of signed; element and encapsulate change it, and signature serializes
         * it.
         */
        private final Document doc;

        Stamped() throws Exception {
            // Parsing without a schema registers no IDs, so the SignedProperties Id is marked
            // here; otherwise covered could not resolve the second reference.
            doc = XMLUtils.read(new ByteArrayInputStream(signed), false);
            ((Element) doc.getElementsByTagNameNS(XADES, "SignedProperties").item(0)).setIdAttributeNS(null, "Id", true);
        }

        /** A timestamp element at the path for each time (in hours from now), each with one token. */
        Stamped add(String aPath, long... aHours) throws Exception {
            // element is called once per time, so add(path, 4, 5) makes two elements, stamped at
            // now + 4 h and now + 5 h.
            for (long hours : aHours) {
                encapsulate(element(aPath), now + hours * HOUR, tsaKeys.getPrivate(), tsaCert);
            }
            return this;
        }

        /** Adds to aStamp a token (see token) over what XAdES has it cover. */
        void encapsulate(Element aStamp, long aTime, PrivateKey aKey, X509CertificateHolder aCert) throws Exception {
            // The covered data is computed from the DOM as it stands now, so for archive stamps
            // the order of earlier additions changes the bytes.
            aStamp.appendChild(encapsulated(token(aTime, aKey, aCert, covered(aStamp))));
        }

        /**
         * What aStamp covers, here where the References are the document's and the SignedProperties': the document's
         * data; for an archive timestamp both, then SignedInfo, SignatureValue, KeyInfo, the unsigned properties before
         * it and the document's Object, canonical.
         */
        byte[] covered(Element aStamp) throws Exception {
            // The Signature is parsed again on each call so that the references reflect the
            // current DOM; the empty base works because both references are same-document.
            SignedInfo signedInfo = new org.apache.xml.security.signature.XMLSignature(ds("Signature"), "").getSignedInfo();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reference 0 is the document's Object; its transformed bytes are what every
            // data-object timestamp covers.
            out.write(signedInfo.item(0).getContentsAfterTransformation().getBytes());
            if (aStamp.getLocalName().equals("ArchiveTimeStamp")) {
                out.write(signedInfo.item(1).getContentsAfterTransformation().getBytes());
                for (String name : List.of("SignedInfo", "SignatureValue", "KeyInfo")) {
                    // Each subtree is canonicalized with inclusive C14N without comments, directly
                    // into out.
                    Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS).canonicalizeSubtree(ds(name), out);
                }
                // This walks the siblings up to aStamp itself. An archive stamp covers the
                // unsigned properties added before it but not later ones, so a second archive
                // element also covers the first.
                for (Node node = aStamp.getParentNode().getFirstChild(); node != aStamp; node = node.getNextSibling()) {
                    Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS).canonicalizeSubtree(node, out);
                }
                Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS).canonicalizeSubtree(ds("Object"), out);
            }
            return out.toByteArray();
        }

        Element ds(String aName) {
            // The first element of that name in the ds namespace; for Reference this is the first
            // Reference.
            return (Element) doc.getElementsByTagNameNS(Constants.SignatureSpecNS, aName).item(0);
        }

        /** A new element at the path below QualifyingProperties, its missing parents made (an Individual... with an Include). */
        Element element(String aPath) {
            // Descendants are searched at each level, so the first match anywhere below the
            // current parent is reused for each parent name and missing ones are appended. Only
            // the last name always becomes a new element.
            Element parent = (Element) doc.getElementsByTagNameNS(XADES, "QualifyingProperties").item(0);
            String[] names = aPath.split("/");
            for (int i = 0; i < names.length - 1; i++) {
                Element child = (Element) parent.getElementsByTagNameNS(XADES, names[i]).item(0);
                parent = child != null ? child : (Element) parent.appendChild(xades(names[i]));
            }
            Element element = (Element) parent.appendChild(xades(names[names.length - 1]));
            // The Include names the first Reference by Id, so the individual stamp says which
            // reference it covers.
            if (aPath.endsWith("IndividualDataObjectsTimeStamp")) {
                ((Element) element.appendChild(xades("Include"))).setAttributeNS(null, "URI", "#" + ds("Reference").getAttribute("Id"));
            }
            return element;
        }

        Element encapsulated(byte[] aToken) {
            Element element = xades("EncapsulatedTimeStamp");
            // The DER token goes in as Base64 text.
            element.setTextContent(Base64.getEncoder().encodeToString(aToken));
            return element;
        }

        Element xades(String aName) {
            return doc.createElementNS(XADES, "xades:" + aName);
        }

        XMLSignature signature() {
            // The round trip through bytes makes validators see the XML as XMLSignature.parse
            // reads it, not the live DOM.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            XMLUtils.outputDOM(doc, out);
            return XMLSignature.parse(out.toByteArray());
        }
    }

    /** A timestamp token over aData at that time carrying aCert, signed with aKey (aCert's key, or another that doesn't match). */
    private static byte[] token(long aTime, PrivateKey aKey, X509CertificateHolder aCert, byte[] aData) throws Exception {
        // The TSA signs with SHA256withECDSA using aKey while naming aCert. The SHA-1 calculator
        // is given to the generator with a fixed policy identifier.
        TimeStampTokenGenerator generator = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withECDSA", aKey, aCert),
                new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
                new ASN1ObjectIdentifier("1.2.3.4"));
        // aCert is embedded in the token together with the request asking for certificates.
        generator.addCertificates(new JcaCertStore(List.of(aCert)));
        TimeStampRequestGenerator request = new TimeStampRequestGenerator();
        request.setCertReq(true);
        // The imprint is SHA-256 of aData. Serial and genTime are both aTime, so tokens made at
        // different times get different serials.
        return generator.generate(request.generate(TSPAlgorithms.SHA256, MessageDigest.getInstance("SHA-256").digest(aData)),
                BigInteger.valueOf(aTime), new Date(aTime)).getEncoded();
    }

    private static X509CertificateHolder certificate(String aName, KeyPair aKeys, long aNotBefore, long aNotAfter, boolean aTsa)
            throws Exception {
        // Self-signed: issuer and subject are the same name, and the serial is the notBefore time
        // in milliseconds.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(aName), BigInteger.valueOf(aNotBefore),
                new Date(aNotBefore), new Date(aNotAfter), new X500Name(aName), aKeys.getPublic());
        if (aTsa) {
            // Only TSA certificates get the critical timeStamping extended key usage.
            builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        }
        return builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(aKeys.getPrivate()));
    }
}
