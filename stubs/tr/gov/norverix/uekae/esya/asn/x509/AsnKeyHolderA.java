// Stand-in for ESYA's (MA3) AsnKeyHolderA, the x509 package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.x509;

public final class AsnKeyHolderA {

    public static final Object key = null;

    private AsnKeyHolderA() {
    }
}
