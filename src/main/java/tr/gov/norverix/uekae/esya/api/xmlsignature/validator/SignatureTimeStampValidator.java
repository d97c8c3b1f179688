/*
 * Validates XAdES SignatureTimeStamp elements for BaseTimeStampValidator. getTimeStamps reaches
 * the signature timestamps by walking qualifying, unsigned and unsigned signature properties in
 * turn. getNextTimeStamp picks the first later timestamp, preferring sig-and-refs, then refs-only,
 * then archive. checkTimeStamp compares each timestamp time with the signing certificate, data
 * object timestamps and signing time. The static initializer sets the type label that getTypeName
 * returns and creates the class logger.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class SignatureTimeStampValidator extends BaseTimeStampValidator
{
    /**
     * Type label for signature timestamps; it is set once in the static initializer.
     */
    private static final String typeName;


    private static final Logger logger;

    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature signature) {
      String[] flags = getFlags();
      QualifyingProperties qp = signature.getQualifyingProperties();
      if (qp == null) {
         return null;
      } else {
         UnsignedProperties up = qp.getUnsignedProperties();
         if (up == null) {
            return null;
         } else {
            UnsignedSignatureProperties usp = up.getUnsignedSignatureProperties();
            if (usp == null) {
               return null;
            } else {
               int numSigTs = usp.getSignatureTimeStampCount();
               if (numSigTs == 0) {
                  return null;
               } else {
                  ArrayList timeStamps = new ArrayList(numSigTs);

                  for(int i = 0; i < numSigTs; ++i) {
                     timeStamps.add(usp.getSignatureTimeStamp(i));
                     if (flags != null) {
                        break;
                     }
                  }

                  return timeStamps;
               }
            }
         }
      }
   }

   @Override
   XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp timeStamp, XMLSignature signature) throws XMLSignatureException {
      // The kind checked first wins: with no sig-and-refs timestamps but two refs-only ones,
      // refs-only index 0 is returned; null comes back only when all three kinds are absent or
      // there are no unsigned signature properties.
      UnsignedSignatureProperties unsignedSignatureProperties = signature.getQualifyingProperties().getUnsignedSignatureProperties();

      try {
         if (unsignedSignatureProperties == null) {
            return null;
         } else if (unsignedSignatureProperties.getSigAndRefsTimeStampCount() > 0) {
            return unsignedSignatureProperties.getSigAndRefsTimeStamp(0);
         } else if (unsignedSignatureProperties.getRefsOnlyTimeStampCount() > 0) {
            return unsignedSignatureProperties.getRefsOnlyTimeStamp(0);
         } else if (unsignedSignatureProperties.getArchiveTimeStampCount() > 0) {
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
      // Unlike the sig-and-refs and refs-only validators, there is no comparison with a signature
      // timestamp here; &= still makes all three checks run and record into vr.
      boolean valid = true;
      valid &= this.checkTimestampVsSigningCertificate(timeStampTime, timeStampIndex, signingCertificate, vr);
      valid &= this.checkTimestampVsDataObjectTimestamps(timeStampTime, timeStampIndex, signature, vr);
      valid &= this.checkTimestampVsSigningTime(timeStampTime, timeStampIndex, signature, vr);
      return valid;
   }

   @Override
   String getTypeName() {
      return typeName;
   }

   // Decodes the type name and creates the logger.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int key = 120;
      // When checkEnd is false a single character is transformed; when it is true the outer loop
      // ends once index has reached length.
      boolean checkEnd = length > 1;
      while (true) {
         if (!checkEnd) {
            int position = index;
            int positionKey = key;
            while (true) {
               int mask;
               // The mask is chosen by index % 7; for index 3 the mask is 47, so that character is
               // XORed with 120 ^ 47 = 87.
               switch (index % 7) {
                  case 0:
                     mask = 108;
                     break;
                  case 1:
                     mask = 8;
                     break;
                  case 2:
                     mask = 112;
                     break;
                  case 3:
                     mask = 47;
                     break;
                  case 4:
                     mask = 48;
                     break;
                  case 5:
                     mask = 111;
                     break;
                  default:
                     mask = 3;
                     break;
               }
               chars[position] = (char) (chars[position] ^ (positionKey ^ mask));
               index++;
               // With key fixed at 120, this exit is always taken, so the inner loop processes one
               // character per entry.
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
      // The transformed characters are interned so that the field holds the pooled instance of
      // that text.
      typeName = new String(chars).intern();
      logger = LoggerFactory.getLogger(SignatureTimeStampValidator.class);
   }
}
