// Stand-in for ESYA's (MA3) ASN.1 IssuerAltName extension value, a GeneralNames (RFC 5280).
package tr.gov.norverix.uekae.esya.asn.x509;

import org.bouncycastle.asn1.x509.GeneralName;

public class IssuerAltName extends GeneralNames {

    public IssuerAltName(GeneralName[] aElements) {
        super(aElements);
    }
}
