// Stand-in for ESYA's (MA3) generated ASN.1 type PKIHeader_generalInfo: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class PKIHeader_generalInfo extends Asn1OpenType {
}
