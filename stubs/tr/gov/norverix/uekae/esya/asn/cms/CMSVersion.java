// Stand-in for ESYA's (MA3) generated ASN.1 type CMSVersion, an INTEGER; it also hosts the cms
// package's runtime switches, which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Integer;

public class CMSVersion extends Asn1Integer {

    private static final int ON = 1;
    private static final int OFF = 0;

    private static int counter;

    public CMSVersion() {
    }

    public CMSVersion(long value) {
        super(value);
    }

    public static int continueFlag() {
        return ON;
    }

    public static int loopFlag() {
        return ON;
    }

    public static int secondaryState() {
        return ON;
    }

    public static int secondaryControlFlag() {
        return ON;
    }

    public static int getStateFlag() {
        return ON;
    }

    public static int checkFlag() {
        return ON;
    }

    public static int decodeFlag() {
        return ON;
    }

    public static int stopFlag() {
        return OFF;
    }

    public static int controlFlag() {
        return OFF;
    }

    public static int primaryState() {
        return OFF;
    }

    public static int getControlFlag() {
        return OFF;
    }

    public static int encodeFlag() {
        return OFF;
    }

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }
}
