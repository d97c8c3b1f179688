/*
 * Reads the attribute certificate references from a signature's unsigned signature properties. It
 * returns null on every path, whether the properties are missing, the references are absent or
 * they are present.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.AttributeCertificateRefs;

public class AttributeCertificateRefsValidator implements Validator {

	@Override
	public ValidationResult validate(XMLSignature aXmlSignature,
			ECertificate aSignCert) throws XMLSignatureException
	{
		QualifyingProperties props = aXmlSignature.getQualifyingProperties();
		if (props==null)
			return null;
		UnsignedSignatureProperties unsigned = props.getUnsignedSignatureProperties();
		if (unsigned==null)
			return null;
		AttributeCertificateRefs attCertRs =  unsigned.getAttributeCertificateRefs();
		if (attCertRs!=null)
			{
			// references are only read here, no result is produced for them
			for (int i=0; i<attCertRs.getCertificateReferenceCount();i++)
			{
				attCertRs.getCertificateReference(i);
			}
			}
		return null;
	}

	/**
	 * Uses the runtime class, so a subclass reports its own fully qualified name rather than this
	 * one.
	 */
	@Override
	public String getName() {
		return this.getClass().getName();
	}

}
