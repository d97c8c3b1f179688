// Stand-in for ESYA's (MA3) _esyaValues, here only the host of the esya package's runtime switches,
// which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.esya;

public final class _esyaValues {

    private _esyaValues() {
    }

    public static int getLoopFlag() {
        return 1;
    }

    public static int getBreakFlag() {
        return 0;
    }
}
