// Stand-in for ESYA's (MA3) generated ASN.1 type Holder: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class Holder extends Asn1OpenType {
}
