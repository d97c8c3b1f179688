// Stand-in for ESYA's (MA3) ASN.1 OCSPResponseStatus ENUMERATED (RFC 6960).
package tr.gov.norverix.uekae.esya.asn.ocsp;

public class OCSPResponseStatus {

    public final int value;

    private OCSPResponseStatus(int aValue) {
        value = aValue;
    }

    /**
     * Only successful (0) can be made in this stub, though RFC 6960 also defines
     * malformedRequest(1) through unauthorized(6).
     */
    public static OCSPResponseStatus successful() {
        return new OCSPResponseStatus(0);
    }
}
