// Stand-in for ESYA's (MA3) generated ASN.1 type GeneralName: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class GeneralName extends Asn1OpenType {
}
