// Stand-in for ESYA's (MA3) _algorithmsValues, here only the host of the algorithms package's runtime switches,
// which the generated classes read once per decode or encode.
package tr.gov.norverix.uekae.esya.asn.algorithms;

public final class _algorithmsValues {

    private _algorithmsValues() {
    }

    public static int validFlag() {
        return 1;
    }

    public static int invalidFlag() {
        return 0;
    }
}
