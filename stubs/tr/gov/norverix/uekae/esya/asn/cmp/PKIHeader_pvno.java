// Stand-in for ESYA's (MA3) generated ASN.1 type PKIHeader_pvno, an INTEGER.
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1Integer;

public class PKIHeader_pvno extends Asn1Integer {

    public PKIHeader_pvno() {
    }

    public PKIHeader_pvno(long value) {
        super(value);
    }
}
