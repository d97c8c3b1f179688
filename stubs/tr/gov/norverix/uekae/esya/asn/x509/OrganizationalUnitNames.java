// Stand-in for ESYA's (MA3) generated ASN.1 type OrganizationalUnitNames: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class OrganizationalUnitNames extends Asn1OpenType {
}
