// Stand-in for ESYA's (MA3) SignPolKeys, the signaturepolicies package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

public final class SignPolKeys {

    public static final Object key = null;

    private SignPolKeys() {
    }
}
