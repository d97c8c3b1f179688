/*
 * Supplies the all-data-objects timestamp specifics to the base timestamp validator through four
 * overrides. getTimeStamps gathers these stamps from the signed data object properties.
 * getNextTimeStamp picks the first later timestamp found among the unsigned signature properties.
 * checkTimeStamp requires each stamp to pass both the signing-certificate comparison and the
 * signing-time comparison. getTypeName returns a name that the static block builds once when the
 * class loads.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedDataObjectProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

/// validator for XML-Signatures signed with AllDataObjectsTimeStamp.
/// For each 'alldataobjects timestamp'
///  - certificate generation time must be before timestamp time
///  - signing time must be before timestamp time
public class AllDataObjectsTimeStampValidator extends  BaseTimeStampValidator {

    /**
     * Assigned once in the static block below, then returned unchanged by every getTypeName call.
     */
    private static final  String allDataObjectsTypeName;

    static {
        // the type name is kept masked and unmasked once at class load
        char[] chars = "".toCharArray();
        // The mask is chosen by i % 7, so the seven masks repeat in a cycle: index 7 uses the same
        // mask as index 0, and index 8 the same as index 1.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 94;
                    break;
                case 2:
                    mask = 22;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 69;
                    break;
                default:
                    mask = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (69 ^ mask));
        }
        // intern() returns the pooled canonical instance, so equal strings elsewhere share this
        // one object.
        allDataObjectsTypeName = new String(chars).intern();
    }

    /**
     * Returns null, not an empty list, when there are no qualifying properties, no signed data
     * object properties or no such timestamp; otherwise the list keeps the stamps in their indexed
     * order.
     */
    @Override
   List<XAdESTimeStamp> getTimeStamps(XMLSignature aSignature) {
        QualifyingProperties qualifyingProperties = aSignature.getQualifyingProperties();
        if (qualifyingProperties == null)
            return null;

        SignedDataObjectProperties signedDataObjectProperties = qualifyingProperties
                .getSignedDataObjectProperties();
        if (signedDataObjectProperties == null)
            return null;

        int stampCount = signedDataObjectProperties.getAllDataObjectsTimeStampCount();
        if (stampCount > 0) {
            List<XAdESTimeStamp> returnList = new ArrayList<XAdESTimeStamp>(stampCount);
            for(int i=0;i<stampCount;i++)
                returnList.add(signedDataObjectProperties.getAllDataObjectsTimeStamp(i));

            return returnList;
        }
        return null;
    }

    /**
     * The given timestamp is not consulted; a fixed priority picks index 0 of the first kind
     * present: signature, then SigAndRefs, then RefsOnly, then archive. For example, with no
     * signature timestamp and two archive stamps, archive stamp 0 is returned. Returns null when
     * the unsigned signature properties are absent or none of the four kinds is present.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aTimeStamp,
                                                             XMLSignature aSignature) throws XMLSignatureException {

        UnsignedSignatureProperties unsignedProp = aSignature.getQualifyingProperties()
                .getUnsignedSignatureProperties();
        if (unsignedProp == null)
            return null;

        if (unsignedProp.getSignatureTimeStampCount() > 0)
            return unsignedProp.getSignatureTimeStamp(0);

        if (unsignedProp.getSigAndRefsTimeStampCount() > 0)
            return unsignedProp.getSigAndRefsTimeStamp(0);

        if (unsignedProp.getRefsOnlyTimeStampCount() > 0)
            return unsignedProp.getRefsOnlyTimeStamp(0);

        if (unsignedProp.getArchiveTimeStampCount() > 0)
            return unsignedProp.getArchiveTimeStamp(0);

        return null;
    }

    @Override
    boolean checkTimeStamp(ValidationResult aResult,
                                    Calendar aTimeStampCertTime, EncapsulatedTimeStamp aEncapsulatedStamp,
                                    int aTimeStampIndex, XAdESTimeStamp aXadesTimeStamp, XMLSignature aSignature,
                                    ECertificate aSignCert) throws XMLSignatureException {

        // The non-short-circuit & lets the signing-time check run and record into aResult even
        // after the certificate check fails; the result is true only if both pass.
        return checkTimestampVsSigningCertificate(aTimeStampCertTime, aTimeStampIndex,
                aSignCert, aResult)
                & checkTimestampVsSigningTime(aTimeStampCertTime, aTimeStampIndex,
                aSignature, aResult);
    }

    @Override
    String getTypeName() {
        return allDataObjectsTypeName;
    }

}
