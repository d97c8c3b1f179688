// Stand-in for ESYA's (MA3) RuntimeKey, the cvc package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.cvc;

public final class RuntimeKey {

    public static final Object KEY = null;

    private RuntimeKey() {
    }
}
