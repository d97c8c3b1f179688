// Stand-in for ESYA's (MA3) subjectAltName extension wrapper (RFC 5280); BouncyCastle reads it.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.x509.GeneralNames;

public class ESubjectAltName {

    private final GeneralNames names;

    ESubjectAltName(GeneralNames aNames) {
        names = aNames;
    }
}
