// Stand-in for ESYA's (MA3) RuntimeKey, the algorithms package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.algorithms;

public final class RuntimeKey {

    public static final Object key = null;

    private RuntimeKey() {
    }
}
