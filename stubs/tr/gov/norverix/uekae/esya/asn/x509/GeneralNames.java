// Stand-in for ESYA's (MA3) ASN.1 GeneralNames (RFC 5280); its elements are BouncyCastle's GeneralName.
package tr.gov.norverix.uekae.esya.asn.x509;

import org.bouncycastle.asn1.x509.GeneralName;

public class GeneralNames {

    public GeneralName[] elements;

    public GeneralNames(GeneralName[] aElements) {
        elements = aElements;
    }
}
