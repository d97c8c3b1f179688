// Stand-in for ESYA's (MA3) basic OCSP response wrapper; BouncyCastle reads the DER response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.io.IOException;

import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class EBasicOCSPResponse {

    private final BasicOCSPResponse response;

    public EBasicOCSPResponse(byte[] aEncoded) throws ESYAException {
        try {
            response = BasicOCSPResponse.getInstance(aEncoded);
        } catch (IllegalArgumentException e) {
            throw new ESYAException("OCSP cevabı çözülemedi", e);
        }
    }

    public byte[] getEncoded() throws IOException {
        return response.getEncoded();
    }
}
