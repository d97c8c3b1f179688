/*
 * Supplies the archive timestamp specifics to the base timestamp validator through four overrides.
 * getTimeStamps collects the archive stamps from the unsigned signature properties.
 * getNextTimeStamp steps from one archive stamp to the one after it. checkTimeStamp requires an
 * archive stamp to come after the signing time and after the data-object, signature and reference
 * timestamps. It also requires the stamp to come after every archive stamp that precedes it in the
 * list.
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
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;

public class ArchiveTimestampValidator extends BaseTimeStampValidator {

    /**
     * Assigned once in the static block below and returned by every getTypeName call.
     */
    private static final  String archiveTypeName;

    static {
        // the type name is kept masked and unmasked once at class load
        char[] chars = "".toCharArray();
        // The mask cycles with period seven through i % 7, so index 7 reuses the mask of index 0.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 97;
                    break;
                case 3:
                    mask = 100;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 80;
                    break;
                default:
                    mask = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (22 ^ mask));
        }
        archiveTypeName = new String(chars).intern();
    }

    /**
     * Walks qualifying, then unsigned, then unsigned signature properties; a null at any level, or
     * a count of zero, gives null rather than an empty list.
     */
    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature aSignature) {
        QualifyingProperties qualifyingProperties = aSignature.getQualifyingProperties();
        if (qualifyingProperties == null)
            return null;

        UnsignedProperties unsignedProperties = qualifyingProperties.getUnsignedProperties();
        if (unsignedProperties == null)
            return null;

        UnsignedSignatureProperties unsignedSignatureProps = unsignedProperties
                .getUnsignedSignatureProperties();
        if (unsignedSignatureProps == null)
            return null;

        int stampCount = unsignedSignatureProps.getArchiveTimeStampCount();
        if (stampCount == 0)
            return null;

        List<XAdESTimeStamp> returnList = new ArrayList<XAdESTimeStamp>(stampCount);
        for(int i=0;i<stampCount;i++)
            returnList.add(unsignedSignatureProps.getArchiveTimeStamp(i));

        return returnList;
    }

    /**
     * Finds aTimeStamp by equals and returns the stamp after it. With stamps A, B and C, passing B
     * returns C; passing C returns null because index 2 is not below count - 1 = 2. A stamp that
     * is not in the list also gives null.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp( XAdESTimeStamp aTimeStamp, XMLSignature aSignature) throws XMLSignatureException
    {
        UnsignedSignatureProperties unsigned = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if ( unsigned==null || unsigned.getArchiveTimeStampCount()<=0 )
            return null;

        for (int i=0; i< unsigned.getArchiveTimeStampCount(); i++ )
        {
            ArchiveTimeStamp oneStamp = unsigned.getArchiveTimeStamp(i);
            if ( oneStamp.equals(aTimeStamp) &&
                    i < unsigned.getArchiveTimeStampCount()-1)
                return unsigned.getArchiveTimeStamp(i+1);
        }

        return null;
    }

    @Override
    boolean checkTimeStamp(ValidationResult aResult,
                                           Calendar aTimeStampCertTime, EncapsulatedTimeStamp aEncapsulatedStamp,
                                           int aTimeStampIndex, XAdESTimeStamp aXadesTimeStamp, XMLSignature aSignature,
                                           ECertificate aSignCert) throws XMLSignatureException {
        // Each check below is joined with &=, which does not short-circuit, so every comparison
        // runs and records into aResult even after an earlier one fails.
        boolean returnValue = true;

        // we need to check that archive timestamp is after the last timestamp of signature

        // check with the signing time
        returnValue &= checkTimestampVsSigningTime(aTimeStampCertTime, aTimeStampIndex,
                aSignature, aResult);

        // check with the timestamp values of data objects (if exists)
        returnValue &= checkTimestampVsDataObjectTimestamps(aTimeStampCertTime, aTimeStampIndex, aSignature, aResult);
        // check with the signature timestamp
        returnValue &= checkTimestampVsSignatureTimestamp(aTimeStampCertTime, aTimeStampIndex, aSignature, aResult);
        // check with the refs timestamp
        returnValue &= checkTimestampVsRefTimestamps(aTimeStampCertTime, aTimeStampIndex, aSignature, aResult);
        // check with the previous timestamp
        UnsignedSignatureProperties unsigned = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        // Archive stamps are walked in list order up to the one being checked, and each
        // encapsulated timestamp of every earlier stamp is compared. Checking the third of three,
        // for example, compares against the first and second. If aXadesTimeStamp is not in the
        // list, all archive stamps are compared.
        for (int i=0; i< unsigned.getArchiveTimeStampCount(); i++ )
        {
            ArchiveTimeStamp oneStamp = unsigned.getArchiveTimeStamp(i);
            if ( oneStamp.equals(aXadesTimeStamp) )
                break;
            // check time values of each encapsultedtimestamo
            for (int j=0; j<oneStamp.getEncapsulatedTimeStampCount();j++)
            {
                returnValue &= checkTimestampVsPreviousTimestamp(aTimeStampCertTime, aTimeStampIndex,
                        oneStamp.getEncapsulatedTimeStamp(j), oneStamp, aResult);
            }
        }

        return returnValue;
    }

    @Override
    String getTypeName() {
        return archiveTypeName;
    }

}
