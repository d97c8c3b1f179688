// Stand-in for ESYA's (MA3) ASN.1 OCSPResponse (RFC 6960): a status and, when successful, the response bytes.
package tr.gov.norverix.uekae.esya.asn.ocsp;

public class OCSPResponse {

    public final OCSPResponseStatus responseStatus;
    public final ResponseBytes responseBytes;

    public OCSPResponse(OCSPResponseStatus aResponseStatus, ResponseBytes aResponseBytes) {
        responseStatus = aResponseStatus;
        responseBytes = aResponseBytes;
    }
}
