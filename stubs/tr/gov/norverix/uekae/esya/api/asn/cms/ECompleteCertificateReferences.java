// Stand-in for ESYA's (MA3) wrapper of CompleteCertificateRefs (RFC 5126); BouncyCastle reads the DER.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import org.bouncycastle.asn1.ASN1Sequence;

public class ECompleteCertificateReferences {

    private final ASN1Sequence references;

    public ECompleteCertificateReferences(byte[] aEncoded) {
        references = ASN1Sequence.getInstance(aEncoded);
    }
}
