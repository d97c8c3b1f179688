// Stand-in for ESYA's (MA3) Base64 helper, over the JDK's java.util.Base64 (line breaks allowed when decoding).
package tr.gov.norverix.uekae.esya.api.common.util;

public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String aText) {
        return java.util.Base64.getMimeDecoder().decode(aText);
    }

    public static String encode(byte[] aData) {
        return java.util.Base64.getEncoder().encodeToString(aData);
    }
}
