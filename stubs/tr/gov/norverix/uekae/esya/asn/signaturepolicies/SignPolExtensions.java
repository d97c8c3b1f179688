// Stand-in for ESYA's (MA3) SignPolExtensions, here only the host of the signaturepolicies package's runtime switches,
// which the generated classes read once per decode, encode or print.
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

public final class SignPolExtensions {

    private SignPolExtensions() {
    }

    public static boolean continueFlag() {
        return true;
    }

    public static boolean isMultiple() {
        return true;
    }

    public static boolean stopFlag() {
        return false;
    }

    public static boolean isSingle() {
        return false;
    }
}
