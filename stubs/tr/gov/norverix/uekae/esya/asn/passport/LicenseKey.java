// Stand-in for ESYA's (MA3) LicenseKey, the passport package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.passport;

public final class LicenseKey {

    public static final Object VALUE = null;

    private LicenseKey() {
    }
}
