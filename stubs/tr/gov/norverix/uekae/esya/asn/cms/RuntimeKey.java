// Stand-in for ESYA's (MA3) RuntimeKey, the cms package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.cms;

public final class RuntimeKey {

    public static final Object key = null;

    private RuntimeKey() {
    }
}
