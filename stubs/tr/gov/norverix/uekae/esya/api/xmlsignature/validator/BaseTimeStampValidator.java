// Stand-in for ESYA's (MA3) base of the XAdES timestamp validators: each timestamp token is read and its
// signature verified by BouncyCastle, its TSA certificate judged at the next timestamp's time (or now), and
// its time compared by the subclass (checkTimeStamp) with the checkTimestampVs... helpers below.
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;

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

    /** The timestamps this validator checks, or null where the signature has none. */
    abstract List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature aSignature);

    /** The timestamp made after aTimeStamp, whose time the TSA certificate of aTimeStamp is judged at; or null. */
    abstract XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aTimeStamp, XMLSignature aSignature) throws XMLSignatureException;

    /** Compares aTimeStampTime, the time of the token aEncapsulatedStamp, with the signature; records failures. */
    abstract boolean checkTimeStamp(ValidationResult aResult, Calendar aTimeStampTime, EncapsulatedTimeStamp aEncapsulatedStamp,
            int aTimeStampIndex, XAdESTimeStamp aXadesTimeStamp, XMLSignature aSignature, ECertificate aSignCert)
            throws XMLSignatureException;

    abstract String getTypeName();

    /** Always null: the flag that cuts getTimeStamps short is never set (gaps-app-api §4.1). */
    static String[] getFlags() {
        return null;
    }

    /** Does nothing: what it is given never reaches getFlags (gaps-app-api §4.2). */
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
            XAdESTimeStamp next = getNextTimeStamp(timeStamp, aSignature);
            Calendar certTime = next == null || next.getEncapsulatedTimeStampCount() == 0
                    ? Calendar.getInstance() : timeOf(next.getEncapsulatedTimeStamp(0));
            for (int j = 0; j < timeStamp.getEncapsulatedTimeStampCount(); j++) {
                EncapsulatedTimeStamp stamp = timeStamp.getEncapsulatedTimeStamp(j);
                Calendar time = verify(stamp, certTime, i, result);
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

    /** The token's time where its signature verifies with the certificate it carries; else null, recorded. */
    private Calendar verify(EncapsulatedTimeStamp aStamp, Calendar aCertTime, int aIndex, ValidationResult aResult) {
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
            return calendar(token);
        } catch (Exception e) {
            fail(aResult, aIndex, "zaman damgası doğrulanamadı: " + e.getMessage());
            return null;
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
