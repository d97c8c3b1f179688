// Stand-in for ESYA's (MA3) IssuerSerial, here only the host of the attrcert package's runtime switches,
// which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.attrcert;

public final class IssuerSerial {

    private IssuerSerial() {
    }

    public static boolean keepLooping() {
        return true;
    }

    public static boolean decodeFlag() {
        return true;
    }

    public static boolean isEncodeEnabled() {
        return true;
    }

    public static boolean stopLooping() {
        return false;
    }

    public static boolean shouldStop() {
        return false;
    }

    public static boolean isSinglePass() {
        return false;
    }

    public static boolean encodeFlag() {
        return false;
    }

    public static boolean isDecodeDisabled() {
        return false;
    }
}
