// Stand-in for ESYA's (MA3) PKIStatusInfo, here only the host of the cmp package's runtime switches,
// which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.cmp;

public final class PKIStatusInfo {

    private PKIStatusInfo() {
    }

    public static boolean loopFlag() {
        return true;
    }

    public static boolean loopContinueFlag() {
        return true;
    }

    public static boolean primaryFlag() {
        return true;
    }

    public static boolean flowFlag() {
        return true;
    }

    public static boolean isEncodeAllowed() {
        return true;
    }

    public static boolean stopFlag() {
        return false;
    }

    public static boolean loopBreakFlag() {
        return false;
    }

    public static boolean secondaryFlag() {
        return false;
    }

    public static boolean isDecodeTrapped() {
        return false;
    }

    public static boolean isFlagSet() {
        return false;
    }
}
