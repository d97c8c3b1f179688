// Stand-in for ESYA's (MA3) generated ASN.1 type SafeBag: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class SafeBag extends Asn1OpenType {
}
