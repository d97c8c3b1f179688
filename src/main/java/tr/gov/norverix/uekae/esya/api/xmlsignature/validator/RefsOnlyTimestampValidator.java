/*
 * Validates XAdES RefsOnlyTimeStamp elements through hooks that BaseTimeStampValidator calls.
 * getTimeStamps collects the refs-only timestamps from the signature's unsigned signature
 * properties. getNextTimeStamp names the first archive timestamp as the one that follows them.
 * checkTimeStamp compares each timestamp's time against the signing certificate, signing time,
 * data object timestamps and signature timestamp. The static initializer builds the type label
 * once, and getTypeName hands it to the base class.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class RefsOnlyTimestampValidator extends BaseTimeStampValidator
{
     /**
      * Label for this timestamp kind; it is assigned only in the static initializer below and
      * shared by every instance.
      */
     private static final String refsOnlyTypeName;

   @Override
   List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature signature) {
      String[] flags = getFlags();
      QualifyingProperties qp = signature.getQualifyingProperties();
      if (qp != null) {
         UnsignedSignatureProperties usp = qp.getUnsignedSignatureProperties();
         if (usp != null && usp.getRefsOnlyTimeStampCount() > 0) {
            ArrayList timeStamps = new ArrayList(usp.getRefsOnlyTimeStampCount());

            for(int i = 0; i < usp.getRefsOnlyTimeStampCount(); ++i) {
               timeStamps.add(usp.getRefsOnlyTimeStamp(i));
               if (flags != null) {
                  break;
               }
            }

            return timeStamps;
         }
      }

      return null;
   }

   @Override
   XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp timeStamp, XMLSignature signature) throws XMLSignatureException {
      UnsignedSignatureProperties unsignedSignatureProperties = signature.getQualifyingProperties().getUnsignedSignatureProperties();
      try {
         if (unsignedSignatureProperties != null && unsignedSignatureProperties.getArchiveTimeStampCount() > 0) {
            return unsignedSignatureProperties.getArchiveTimeStamp(0);
         } else {
            return null;
         }
      } catch (XMLSignatureException e) {
         throw e;
      }
   }

   @Override
   boolean checkTimeStamp(ValidationResult vr, Calendar timeStampTime, EncapsulatedTimeStamp timeStamp, int timeStampIndex, XAdESTimeStamp unsignedTimeStamp, XMLSignature signature, ECertificate signingCertificate) throws XMLSignatureException {
      boolean valid = true;
      // Combining with &= instead of && makes all four checks run and record their outcome in vr
      // even after one fails; the method returns true only when every check passed.
      valid &= this.checkTimestampVsSigningCertificate(timeStampTime, timeStampIndex, signingCertificate, vr);
      valid &= this.checkTimestampVsSigningTime(timeStampTime, timeStampIndex, signature, vr);
      valid &= this.checkTimestampVsDataObjectTimestamps(timeStampTime, timeStampIndex, signature, vr);
      valid &= this.checkTimestampVsSignatureTimestamp(timeStampTime, timeStampIndex, signature, vr);
      if (BaseElement.getMarkers() != null) {
         BaseTimeStampValidator.setFlags(new String[4]);
      }
      return valid;
   }

   @Override
   String getTypeName() {
      return refsOnlyTypeName;
   }

   // Decodes the type name.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int key = 34;
      // The loop alternates on checkEnd: when it is false one character is transformed, and when
      // it is true the loop stops once index has reached length.
      boolean checkEnd = length > 1;
      while (true) {
         if (!checkEnd) {
            int position = index;
            int positionKey = key;
            while (true) {
               int mask;
               // The mask cycles through seven values by index % 7; for index 8, 8 % 7 = 1 selects
               // 37, so that character is XORed with 34 ^ 37 = 7.
               switch (index % 7) {
                  case 0:
                     mask = 114;
                     break;
                  case 1:
                     mask = 37;
                     break;
                  case 2:
                     mask = 104;
                     break;
                  case 3:
                     mask = 80;
                     break;
                  case 4:
                     mask = 76;
                     break;
                  case 5:
                     mask = 74;
                     break;
                  default:
                     mask = 6;
                     break;
               }
               chars[position] = (char) (chars[position] ^ (positionKey ^ mask));
               index++;
               // key is a nonzero constant, so the inner loop always leaves after transforming a
               // single character.
               if (key != 0) {
                  break;
               }
               positionKey = key;
               position = key;
            }
            checkEnd = true;
            continue;
         }
         if (length <= index) {
            break;
         }
         checkEnd = false;
      }
      // intern returns the pooled canonical instance of the resulting text.
      refsOnlyTypeName = new String(chars).intern();
   }
}
