// Stand-in for ESYA's (MA3) KeyTable, the cms package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.cms;

public final class KeyTable {

    public static final Object KEY = null;
    public static final Object key = null;

    private KeyTable() {
    }
}
