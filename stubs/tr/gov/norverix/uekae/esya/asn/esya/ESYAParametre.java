// Stand-in for ESYA's (MA3) generated ASN.1 type ESYAParametre: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class ESYAParametre extends Asn1OpenType {
}
