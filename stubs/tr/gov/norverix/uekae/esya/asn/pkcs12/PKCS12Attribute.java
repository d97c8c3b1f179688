// Stand-in for ESYA's (MA3) generated ASN.1 type PKCS12Attribute: it keeps its encoding and gives it back
// unchanged; it also hosts the pkcs12 package's runtime switches.
package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class PKCS12Attribute extends Asn1OpenType {

    private static final String[] FLAGS = new String[0];

    public static String[] getFlags() {
        return FLAGS;
    }

    public static String[] getGuards() {
        return FLAGS;
    }

    public static String[] loopGuard() {
        return FLAGS;
    }
}
