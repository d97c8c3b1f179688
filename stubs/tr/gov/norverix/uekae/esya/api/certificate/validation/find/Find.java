// Stand-in for ESYA's (MA3) finder helpers. Matching a CRL to a certificate is ESYA's certificate
// validation, which can't be had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.certificate.validation.find;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.MatchSystem;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class Find {

    public static boolean isMatcingCRL(MatchSystem aMatchSystem, ECertificate aCertificate, ECRL aCRL)
            throws ESYAException {
        throw new ESYAException("ESYA'nın sertifika doğrulaması bu ortamda yok");
    }
}
