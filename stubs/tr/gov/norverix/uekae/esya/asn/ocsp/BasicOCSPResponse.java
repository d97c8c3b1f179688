// Stand-in for ESYA's (MA3) generated ASN.1 type BasicOCSPResponse: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class BasicOCSPResponse extends Asn1OpenType {
}
