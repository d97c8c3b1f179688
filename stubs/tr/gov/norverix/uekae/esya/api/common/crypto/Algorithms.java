// Stand-in for ESYA's (MA3) algorithm names: the signature algorithms that CustomSmartCardManager picks.
package tr.gov.norverix.uekae.esya.api.common.crypto;

public final class Algorithms {

    public static final String SIGNATURE_RSA_SHA256 = "RSA-SHA256";
    public static final String SIGNATURE_RSA_SHA512 = "RSA-SHA512";
    public static final String SIGNATURE_ECDSA_SHA256 = "ECDSA-SHA256";
    public static final String SIGNATURE_ECDSA_SHA384 = "ECDSA-SHA384";

    private Algorithms() {
    }
}
