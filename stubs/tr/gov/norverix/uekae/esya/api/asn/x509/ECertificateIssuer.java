// Stand-in for ESYA's (MA3) certificateIssuer CRL entry extension wrapper (RFC 5280); BouncyCastle reads it.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

public class ECertificateIssuer {

    private final GeneralNames names;

    ECertificateIssuer(GeneralNames aNames) {
        names = aNames;
    }

    public tr.gov.norverix.uekae.esya.asn.x509.GeneralNames getObject() {
        return new tr.gov.norverix.uekae.esya.asn.x509.GeneralNames(names.getNames());
    }

    /** True when one of the names is the directory name aIssuer. */
    public boolean hasIssuer(EName aIssuer) {
        for (GeneralName name : names.getNames()) {
            if (name.getTagNo() == GeneralName.directoryName
                    && X500Name.getInstance(name.getName()).equals(aIssuer.asX500Name())) {
                return true;
            }
        }
        return false;
    }
}
