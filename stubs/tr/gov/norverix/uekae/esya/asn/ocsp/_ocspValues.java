// Stand-in for ESYA's (MA3) _ocspValues, here only the host of the ocsp package's runtime switches,
// which the generated classes read once per decode, encode or print; no switch is set.
package tr.gov.norverix.uekae.esya.asn.ocsp;

public final class _ocspValues {

    private _ocspValues() {
    }

    public static int[] getFlags() {
        return null;
    }

    public static int[] controlFlags() {
        return null;
    }
}
