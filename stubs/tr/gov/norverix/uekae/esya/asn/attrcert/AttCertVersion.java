// Stand-in for ESYA's (MA3) generated ASN.1 type AttCertVersion, an INTEGER.
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1Integer;

public class AttCertVersion extends Asn1Integer {

    public AttCertVersion() {
    }

    public AttCertVersion(long value) {
        super(value);
    }
}
