// Stand-in for ESYA's (MA3) AsnKeyHolderB, the x509 package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.x509;

public final class AsnKeyHolderB {

    public static final Object key = null;

    private AsnKeyHolderB() {
    }
}
