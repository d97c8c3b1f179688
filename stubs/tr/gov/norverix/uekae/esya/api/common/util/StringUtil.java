// Stand-in for ESYA's (MA3) string helper: bytes as hex text.
package tr.gov.norverix.uekae.esya.api.common.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static String toString(byte[] aBytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : aBytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
