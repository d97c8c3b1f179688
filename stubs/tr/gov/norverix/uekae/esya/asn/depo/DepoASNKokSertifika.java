// Stand-in for ESYA's (MA3) generated ASN.1 type DepoASNKokSertifika: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class DepoASNKokSertifika extends Asn1OpenType {
}
