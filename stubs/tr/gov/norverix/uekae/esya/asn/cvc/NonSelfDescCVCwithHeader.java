// Stand-in for ESYA's (MA3) NonSelfDescCVCwithHeader, here only the host of the cvc package's wrapper
// register, which the generated classes read once per decode or encode; it starts empty (null).
package tr.gov.norverix.uekae.esya.asn.cvc;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public final class NonSelfDescCVCwithHeader {

    private static BaseASNWrapper[] wrappers;

    private NonSelfDescCVCwithHeader() {
    }

    public static BaseASNWrapper[] getWrappers() {
        return wrappers;
    }

    public static void setWrappers(BaseASNWrapper[] value) {
        wrappers = value;
    }
}
