// Stand-in for ESYA's (MA3) ASN.1 ResponseBytes (RFC 6960): the response type and the encoded response.
package tr.gov.norverix.uekae.esya.asn.ocsp;

public class ResponseBytes {

    public final int[] responseType;
    public final byte[] response;

    public ResponseBytes(int[] aResponseType, byte[] aResponse) {
        responseType = aResponseType;
        response = aResponse;
    }
}
