// Stand-in for ESYA's (MA3) generated ASN.1 type AlgorithmIdentifier: it keeps its encoding and gives it
// back unchanged; it also hosts the x509 package's runtime switches.
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class AlgorithmIdentifier extends Asn1OpenType {

    private static final String[] FLAGS = new String[0];

    private static String[] flowState = new String[4];

    public static String[] getFlags() {
        return FLAGS;
    }

    public static String[] getFlowMarker() {
        return FLAGS;
    }

    public static String[] getFlowState() {
        return flowState;
    }

    public static void setFlowState(String[] state) {
        flowState = state;
    }
}
