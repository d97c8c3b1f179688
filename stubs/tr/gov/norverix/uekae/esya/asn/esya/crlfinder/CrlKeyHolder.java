// Stand-in for ESYA's (MA3) CrlKeyHolder, the esya.crlfinder package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

public final class CrlKeyHolder {

    public static final Object KEY = null;

    private CrlKeyHolder() {
    }
}
