// Stand-in for ESYA's (MA3) finder of a certificate's revocation references, as ESA calls it. It
// validates the certificate with ESYA's certificate validation, which can't be had here: a plain
// stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public class CertRevocationInfoFinder {

    public CertRevocationInfoFinder(boolean aFlag) {
    }

    public CertificateStatusInfo validateCertificate(ECertificate aCertificate, Map<String, Object> aParameters,
            Calendar aTime) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    public List<Object> getCertRevRefs(CertificateStatusInfo aStatus) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
