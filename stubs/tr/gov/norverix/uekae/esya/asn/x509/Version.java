// Stand-in for ESYA's (MA3) generated ASN.1 type Version, an INTEGER.
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1Integer;

public class Version extends Asn1Integer {

    public Version() {
    }

    public Version(long value) {
        super(value);
    }
}
