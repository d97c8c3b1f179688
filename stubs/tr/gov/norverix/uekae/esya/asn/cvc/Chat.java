// Stand-in for ESYA's (MA3) generated ASN.1 type Chat: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class Chat extends Asn1OpenType {
}
