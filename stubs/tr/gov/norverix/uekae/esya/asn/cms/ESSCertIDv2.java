// Stand-in for ESYA's (MA3) generated ASN.1 type ESSCertIDv2: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class ESSCertIDv2 extends Asn1OpenType {
}
