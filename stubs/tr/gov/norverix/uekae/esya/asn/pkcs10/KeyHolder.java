// Stand-in for ESYA's (MA3) KeyHolder, the pkcs10 package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.pkcs10;

public final class KeyHolder {

    public static final Object KEY = null;

    private KeyHolder() {
    }
}
