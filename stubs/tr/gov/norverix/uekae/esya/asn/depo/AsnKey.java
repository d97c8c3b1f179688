// Stand-in for ESYA's (MA3) AsnKey, the depo package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.depo;

public final class AsnKey {

    public static final Object KEY = null;

    private AsnKey() {
    }
}
