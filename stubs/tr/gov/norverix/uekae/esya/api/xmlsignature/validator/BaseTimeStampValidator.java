// Stand-in for ESYA's (MA3) base of the XAdES timestamp validators: each timestamp token is read and its
// signature verified by BouncyCastle, its TSA certificate judged at the next timestamp's time (or now), its
// messageImprint compared with the digest of what XAdES timestamps for its kind (AllDataObjects,
// IndividualDataObjects, Archive; computed with Santuario), and its time compared by the subclass
// (checkTimeStamp) with the checkTimestampVs... helpers below.
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.signature.Reference;
import org.apache.xml.security.signature.SignedInfo;
import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.XMLUtils;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenInfo;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedDataObjectProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public abstract class BaseTimeStampValidator implements Validator {

    private static final String SIGNED_PROPERTIES_TYPE = "http://uri.etsi.org/01903#SignedProperties";

    /** The timestamps this validator checks, or null where the signature has none. */
    abstract List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature aSignature);

    /** The timestamp made after aTimeStamp, whose time the TSA certificate of aTimeStamp is judged at; or null. */
    abstract XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aTimeStamp, XMLSignature aSignature) throws XMLSignatureException;

    /** Compares aTimeStampTime, the time of the token aEncapsulatedStamp, with the signature; records failures. */
    abstract boolean checkTimeStamp(ValidationResult aResult, Calendar aTimeStampTime, EncapsulatedTimeStamp aEncapsulatedStamp,
            int aTimeStampIndex, XAdESTimeStamp aXadesTimeStamp, XMLSignature aSignature, ECertificate aSignCert)
            throws XMLSignatureException;

    abstract String getTypeName();

    /** Always null: the flag that cuts getTimeStamps short is never set. */
    static String[] getFlags() {
        return null;
    }

    /** Does nothing: what it is given never reaches getFlags. */
    static void setFlags(String[] aFlags) {
    }

    @Override
    public ValidationResult validate(XMLSignature aSignature, ECertificate aSignCert) throws XMLSignatureException {
        List<? extends XAdESTimeStamp> timeStamps = getTimeStamps(aSignature);
        if (timeStamps == null) {
            return null;
        }
        ValidationResult result = new ValidationResult();
        for (int i = 0; i < timeStamps.size(); i++) {
            XAdESTimeStamp timeStamp = timeStamps.get(i);
            byte[] covered = covered(timeStamp, aSignature);
            XAdESTimeStamp next = getNextTimeStamp(timeStamp, aSignature);
            Calendar certTime = next == null || next.getEncapsulatedTimeStampCount() == 0
                    ? Calendar.getInstance() : timeOf(next.getEncapsulatedTimeStamp(0));
            for (int j = 0; j < timeStamp.getEncapsulatedTimeStampCount(); j++) {
                EncapsulatedTimeStamp stamp = timeStamp.getEncapsulatedTimeStamp(j);
                Calendar time = verify(stamp, certTime, covered, i, result);
                if (time != null) {
                    checkTimeStamp(result, time, stamp, i, timeStamp, aSignature, aSignCert);
                }
            }
        }
        return result;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    /**
     * The token's time where its signature verifies with the certificate it carries; else null, recorded.
     * Its messageImprint is compared with the digest of aCovered, where that is not null.
     */
    private Calendar verify(EncapsulatedTimeStamp aStamp, Calendar aCertTime, byte[] aCovered, int aIndex, ValidationResult aResult) {
        try {
            TimeStampToken token = aStamp.getTimeStampToken();
            @SuppressWarnings("unchecked")
            Collection<X509CertificateHolder> certificates = token.getCertificates().getMatches(token.getSID());
            if (certificates.isEmpty()) {
                fail(aResult, aIndex, "zaman damgası sunucusunun sertifikası zaman damgasında yok");
                return null;
            }
            X509CertificateHolder certificate = certificates.iterator().next();
            token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(certificate));
            if (!certificate.isValidOn(aCertTime.getTime())) {
                fail(aResult, aIndex, "zaman damgası sunucusunun sertifikası " + aCertTime.toInstant() + " tarihinde geçerli değil");
            }
            TimeStampTokenInfo info = token.getTimeStampInfo();
            if (aCovered != null && !MessageDigest.isEqual(info.getMessageImprintDigest(),
                    MessageDigest.getInstance(info.getMessageImprintAlgOID().getId()).digest(aCovered))) {
                fail(aResult, aIndex, "zaman damgasının mesaj özeti kapsadığı veriyle uyuşmuyor");
            }
            return calendar(token);
        } catch (Exception e) {
            fail(aResult, aIndex, "zaman damgası doğrulanamadı: " + e.getMessage());
            return null;
        }
    }

    /**
     * What XAdES (ETSI TS 101 903) timestamps for the kind of aTimeStamp, or null for another kind: the data of the
     * References (AllDataObjects: all but SignedProperties; IndividualDataObjects: those its Includes name; Archive:
     * all, then SignedInfo, SignatureValue, KeyInfo, the unsigned signature properties before it and the Objects
     * other than the QualifyingProperties one). Node sets are canonicalized with its CanonicalizationMethod (C14N 1.0
     * where it names none).
     */
    private static byte[] covered(XAdESTimeStamp aTimeStamp, XMLSignature aSignature) {
        Element stamp = aTimeStamp.getElement();
        String kind = stamp.getLocalName();
        boolean archive = "ArchiveTimeStamp".equals(kind);
        if (!archive && !"AllDataObjectsTimeStamp".equals(kind) && !"IndividualDataObjectsTimeStamp".equals(kind)) {
            return null;
        }
        try {
            Element signature = aSignature.getElement();
            Element method = XMLUtils.selectDsNode(stamp.getFirstChild(), Constants._TAG_CANONICALIZATIONMETHOD, 0);
            String c14n = method == null ? Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS : method.getAttributeNS(null, Constants._ATT_ALGORITHM);
            SignedInfo signedInfo = new org.apache.xml.security.signature.XMLSignature(signature, "").getSignedInfo();
            List<Reference> references = new ArrayList<>();
            for (int i = 0; i < signedInfo.getLength(); i++) {
                references.add(signedInfo.item(i));
            }
            if ("AllDataObjectsTimeStamp".equals(kind)) {
                references.removeIf(reference -> SIGNED_PROPERTIES_TYPE.equals(reference.getType()));
            } else if (!archive) {
                List<Reference> included = new ArrayList<>();
                for (Element include : XMLUtils.selectNodes(stamp.getFirstChild(), stamp.getNamespaceURI(), "Include")) {
                    references.stream().filter(reference -> include.getAttributeNS(null, "URI").equals("#" + reference.getId()))
                            .forEach(included::add);
                }
                references = included;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Reference reference : references) {
                XMLSignatureInput data = reference.getContentsAfterTransformation();
                if (data.isOctetStream()) {
                    out.write(data.getBytes());
                } else {
                    Canonicalizer.getInstance(c14n).canonicalizeXPathNodeSet(data.getNodeSet(), out);
                }
            }
            if (archive) {
                for (String name : List.of(Constants._TAG_SIGNEDINFO, Constants._TAG_SIGNATUREVALUE, Constants._TAG_KEYINFO)) {
                    Element element = XMLUtils.selectDsNode(signature.getFirstChild(), name, 0);
                    if (element != null) {
                        Canonicalizer.getInstance(c14n).canonicalizeSubtree(element, out);
                    }
                }
                for (Node node = stamp.getParentNode().getFirstChild(); node != stamp; node = node.getNextSibling()) {
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Canonicalizer.getInstance(c14n).canonicalizeSubtree(node, out);
                    }
                }
                Node qualifying = aSignature.getQualifyingProperties().getElement().getParentNode();
                for (Element object : XMLUtils.selectDsNodes(signature.getFirstChild(), Constants._TAG_OBJECT)) {
                    if (object != qualifying) {
                        Canonicalizer.getInstance(c14n).canonicalizeSubtree(object, out);
                    }
                }
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new XMLSignatureException(e, "Zaman damgasının kapsadığı veri hesaplanamadı", kind);
        }
    }

    boolean checkTimestampVsSigningCertificate(Calendar aTime, int aIndex, ECertificate aSignCert, ValidationResult aResult)
            throws XMLSignatureException {
        if (aTime.before(aSignCert.getNotBefore())) {
            return fail(aResult, aIndex, "imzalayan sertifikanın geçerlilik başlangıcından önce");
        }
        if (aTime.after(aSignCert.getNotAfter())) {
            return fail(aResult, aIndex, "imzalayan sertifikanın geçerlilik sonundan sonra");
        }
        return true;
    }

    boolean checkTimestampVsSigningTime(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult)
            throws XMLSignatureException {
        QualifyingProperties properties = aSignature.getQualifyingProperties();
        Calendar signingTime = properties == null ? null : properties.getSigningTime();
        return signingTime == null || !aTime.before(signingTime) || fail(aResult, aIndex, "imzalama zamanından önce");
    }

    boolean checkTimestampVsDataObjectTimestamps(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult)
            throws XMLSignatureException {
        QualifyingProperties properties = aSignature.getQualifyingProperties();
        SignedDataObjectProperties dataObjects = properties == null ? null : properties.getSignedDataObjectProperties();
        if (dataObjects == null) {
            return true;
        }
        List<XAdESTimeStamp> earlier = list(dataObjects.getAllDataObjectsTimeStampCount(), dataObjects::getAllDataObjectsTimeStamp);
        earlier.addAll(list(dataObjects.getIndividualDataObjectsTimeStampCount(), dataObjects::getIndividualDataObjectsTimeStamp));
        return checkAfter(aTime, aIndex, earlier, "veri nesnesi zaman damgasından önce", aResult);
    }

    boolean checkTimestampVsSignatureTimestamp(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult)
            throws XMLSignatureException {
        UnsignedSignatureProperties unsigned = unsigned(aSignature);
        return unsigned == null || checkAfter(aTime, aIndex,
                list(unsigned.getSignatureTimeStampCount(), unsigned::getSignatureTimeStamp), "imza zaman damgasından önce", aResult);
    }

    boolean checkTimestampVsRefTimestamps(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult)
            throws XMLSignatureException {
        UnsignedSignatureProperties unsigned = unsigned(aSignature);
        if (unsigned == null) {
            return true;
        }
        List<XAdESTimeStamp> earlier = list(unsigned.getSigAndRefsTimeStampCount(), unsigned::getSigAndRefsTimeStamp);
        earlier.addAll(list(unsigned.getRefsOnlyTimeStampCount(), unsigned::getRefsOnlyTimeStamp));
        return checkAfter(aTime, aIndex, earlier, "referans zaman damgasından önce", aResult);
    }

    boolean checkTimestampVsPreviousTimestamp(Calendar aTime, int aIndex, EncapsulatedTimeStamp aPrevious,
            XAdESTimeStamp aPreviousTimeStamp, ValidationResult aResult) throws XMLSignatureException {
        return !aTime.before(timeOf(aPrevious)) || fail(aResult, aIndex, "önceki zaman damgasından önce");
    }

    private boolean checkAfter(Calendar aTime, int aIndex, List<XAdESTimeStamp> aEarlier, String aFailure, ValidationResult aResult) {
        boolean valid = true;
        for (XAdESTimeStamp earlier : aEarlier) {
            for (int i = 0; i < earlier.getEncapsulatedTimeStampCount(); i++) {
                if (aTime.before(timeOf(earlier.getEncapsulatedTimeStamp(i)))) {
                    valid = fail(aResult, aIndex, aFailure);
                }
            }
        }
        return valid;
    }

    private static UnsignedSignatureProperties unsigned(XMLSignature aSignature) {
        QualifyingProperties properties = aSignature.getQualifyingProperties();
        return properties == null ? null : properties.getUnsignedSignatureProperties();
    }

    private static List<XAdESTimeStamp> list(int aCount, IntFunction<XAdESTimeStamp> aGet) {
        List<XAdESTimeStamp> list = new ArrayList<>(aCount);
        for (int i = 0; i < aCount; i++) {
            list.add(aGet.apply(i));
        }
        return list;
    }

    private static Calendar timeOf(EncapsulatedTimeStamp aStamp) {
        return calendar(aStamp.getTimeStampToken());
    }

    private static Calendar calendar(TimeStampToken aToken) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(aToken.getTimeStampInfo().getGenTime());
        return calendar;
    }

    /** Records the failure of the timestamp at aIndex; returns false. */
    private boolean fail(ValidationResult aResult, int aIndex, String aFailure) {
        aResult.addFailure((getTypeName() + " zaman damgası " + (aIndex + 1)).trim() + ": " + aFailure);
        return false;
    }
}
