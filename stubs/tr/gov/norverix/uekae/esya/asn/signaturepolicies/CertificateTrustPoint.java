// Stand-in for ESYA's (MA3) generated ASN.1 type CertificateTrustPoint: it keeps its encoding and gives it back unchanged.
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1OpenType;

public class CertificateTrustPoint extends Asn1OpenType {
}
