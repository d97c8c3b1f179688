// Stand-in for ESYA's (MA3) KokSertifikaTipi, here only the host of the depo package's runtime switches,
// which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.depo;

public final class KokSertifikaTipi {

    private KokSertifikaTipi() {
    }

    public static boolean shouldContinueEncode() {
        return true;
    }

    public static boolean shouldStopAfterFirst() {
        return false;
    }
}
