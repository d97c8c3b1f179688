// Stand-in for ESYA's (MA3) generated ASN.1 type CrlOcspRef: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class CrlOcspRef extends Asn1OpenType {
}
