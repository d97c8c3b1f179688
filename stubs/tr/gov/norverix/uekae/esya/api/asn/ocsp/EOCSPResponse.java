// Stand-in for ESYA's (MA3) OCSP response wrapper; BouncyCastle reads the DER response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ocsp.OCSPResponseStatus;
import org.bouncycastle.asn1.ocsp.ResponseBytes;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.OCSPException;
import org.bouncycastle.cert.ocsp.OCSPResp;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;

public class EOCSPResponse {

    private final OCSPResp response;

    public EOCSPResponse(byte[] aEncoded) throws ESYAException {
        try {
            response = new OCSPResp(aEncoded);
        } catch (IOException e) {
            throw new ESYAException("OCSP cevabı çözülemedi", e);
        }
    }

    public EOCSPResponse(OCSPResponse aResponse) {
        ResponseBytes bytes = null;
        if (aResponse.responseBytes != null) {
            String type = Arrays.stream(aResponse.responseBytes.responseType).mapToObj(String::valueOf)
                    .collect(Collectors.joining("."));
            bytes = new ResponseBytes(new ASN1ObjectIdentifier(type),
                    new DEROctetString(aResponse.responseBytes.response));
        }
        response = new OCSPResp(new org.bouncycastle.asn1.ocsp.OCSPResponse(
                new OCSPResponseStatus(aResponse.responseStatus.value), bytes));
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
