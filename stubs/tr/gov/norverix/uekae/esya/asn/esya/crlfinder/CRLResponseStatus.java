// Stand-in for ESYA's (MA3) CRLResponseStatus, here only the host of the crlfinder package's runtime
// switch, which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

public final class CRLResponseStatus {

    private static final String CONTROL = "";

    private CRLResponseStatus() {
    }

    public static String controlFlag() {
        return CONTROL;
    }
}
