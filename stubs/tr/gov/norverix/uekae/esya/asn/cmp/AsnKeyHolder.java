// Stand-in for ESYA's (MA3) AsnKeyHolder, the cmp package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.cmp;

public final class AsnKeyHolder {

    public static final Object KEY = null;
    public static final Object KeyHolder = null;
    public static final Object key = null;

    private AsnKeyHolder() {
    }
}
