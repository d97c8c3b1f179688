// Stand-in for ESYA's (MA3) generated ASN.1 type ESYASimAnahtari: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class ESYASimAnahtari extends Asn1OpenType {
}
