// Stand-in for ESYA's (MA3) generated ASN.1 type PKIBody: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class PKIBody extends Asn1OpenType {
}
