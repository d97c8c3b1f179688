// Stand-in for ESYA's (MA3) KeyHolder, the attrcert package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.attrcert;

public final class KeyHolder {

    public static final Object KEY = null;
    public static final Object key = null;

    private KeyHolder() {
    }
}
