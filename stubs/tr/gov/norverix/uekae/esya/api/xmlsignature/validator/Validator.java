// Stand-in for ESYA's (MA3) validator of a part of an XML signature.
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public interface Validator {

    /** The result, or null where the signature has nothing for this validator. */
    ValidationResult validate(XMLSignature aSignature, ECertificate aSignCert) throws XMLSignatureException;

    String getName();
}
