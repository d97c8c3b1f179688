// Stand-in for ESYA's (MA3) wrapper of CompleteRevocationRefs (RFC 5126); BouncyCastle reads the DER.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import org.bouncycastle.asn1.ASN1Sequence;

public class ECompleteRevocationReferences {

    private final ASN1Sequence references;

    public ECompleteRevocationReferences(byte[] aEncoded) {
        references = ASN1Sequence.getInstance(aEncoded);
    }
}
