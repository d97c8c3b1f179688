// Stand-in for ESYA's (MA3) PrivateKeyInfo, here only the host of the pkcs1pkcs8 package's flow token,
// which RSAPrivateKey reads once per decode or encode and sets after an encode.
package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

public final class PrivateKeyInfo {

    private static String flowToken = "";

    private PrivateKeyInfo() {
    }

    public static String getFlowToken() {
        return flowToken;
    }

    public static void setFlowToken(String token) {
        flowToken = token;
    }
}
