// Stand-in for ESYA's (MA3) finder of the certificate and revocation values that references point to,
// as ESA calls it. ESYA's CMS signature can't be had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;

public class ValueFinderFromElsewhere {

    /** What a find gave (its ESYA type is not known from the callers). */
    public static class Found {

        private final Object object;

        Found(Object aObject) {
            object = aObject;
        }

        public Object getObject() {
            return object;
        }
    }

    public ValueFinderFromElsewhere(ValidationInfoResolver aResolver) {
    }

    public Found findCertValues(ECompleteCertificateReferences aReferences) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public Found findRevocationValues(ECompleteRevocationReferences aReferences) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public List<ECertificate> getCertificates() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public List<ECRL> getCRLs() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public List<EBasicOCSPResponse> getOCSPs() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
