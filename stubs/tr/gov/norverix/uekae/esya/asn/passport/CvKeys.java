// Stand-in for ESYA's (MA3) CvKeys, the passport package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.passport;

public final class CvKeys {

    public static final Object key = null;

    private CvKeys() {
    }
}
