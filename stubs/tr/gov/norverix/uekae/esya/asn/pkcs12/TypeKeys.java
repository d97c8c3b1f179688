// Stand-in for ESYA's (MA3) TypeKeys, the pkcs12 package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.pkcs12;

public final class TypeKeys {

    public static final Object KEY = null;
    public static final Object key = null;
    public static final Object keyHolder = null;

    private TypeKeys() {
    }
}
