// Stand-in for ESYA's (MA3) OCSP response wrapper; BouncyCastle reads the DER response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.io.IOException;

import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.OCSPException;
import org.bouncycastle.cert.ocsp.OCSPResp;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class EOCSPResponse {

    private final OCSPResp response;

    public EOCSPResponse(byte[] aEncoded) throws ESYAException {
        try {
            response = new OCSPResp(aEncoded);
        } catch (IOException e) {
            throw new ESYAException("OCSP cevabı çözülemedi", e);
        }
    }

    /** The OCSPResponseStatus of RFC 6960 (0 = successful). */
    public int getResponseStatus() {
        return response.getStatus();
    }

    /** The basic response the responder signed, or null where the response carries none. */
    public BasicOCSPResp getBasicOCSPResponse() throws ESYAException {
        try {
            Object responseObject = response.getResponseObject();
            return responseObject instanceof BasicOCSPResp ? (BasicOCSPResp) responseObject : null;
        } catch (OCSPException e) {
            throw new ESYAException("OCSP cevabı çözülemedi", e);
        }
    }
}
