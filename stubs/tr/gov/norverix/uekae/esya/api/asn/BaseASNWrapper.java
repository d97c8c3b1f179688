// Stand-in for ESYA's (MA3) BaseASNWrapper, here only its static register of wrappers, which the
// ASN.1 classes read after a decode or encode and set on their failure paths.
package tr.gov.norverix.uekae.esya.api.asn;

public class BaseASNWrapper {

    private static BaseASNWrapper[] wrappers = new BaseASNWrapper[0];

    public static BaseASNWrapper[] getControlState() {
        return wrappers;
    }

    public static BaseASNWrapper[] getFlag() {
        return wrappers;
    }

    public static BaseASNWrapper[] getFlowGuard() {
        return wrappers;
    }

    public static BaseASNWrapper[] getFlowMarker() {
        return wrappers;
    }

    public static BaseASNWrapper[] getGuard() {
        return wrappers;
    }

    public static void processArray(BaseASNWrapper[] value) {
        wrappers = value;
    }

    public static void processWrappers(BaseASNWrapper[] value) {
        wrappers = value;
    }

    public static void setFlowMarker(BaseASNWrapper[] value) {
        wrappers = value;
    }

    public static void setWrapperArray(BaseASNWrapper[] value) {
        wrappers = value;
    }

    public static void setWrappers(BaseASNWrapper[] value) {
        wrappers = value;
    }
}
