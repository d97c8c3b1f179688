// Stand-in for ESYA's (MA3) X.500 name wrapper; BouncyCastle reads the name.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

public class EName {

    private final X500Name name;

    public EName(byte[] aEncoded) {
        name = X500Name.getInstance(aEncoded);
    }

    public String getSerialNumberAttribute() {
        return attribute(BCStyle.SERIALNUMBER);
    }

    public String getCommonNameAttribute() {
        return attribute(BCStyle.CN);
    }

    X500Name asX500Name() {
        return name;
    }

    private String attribute(ASN1ObjectIdentifier type) {
        RDN[] rdns = name.getRDNs(type);
        return rdns.length == 0 ? null : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }
}
