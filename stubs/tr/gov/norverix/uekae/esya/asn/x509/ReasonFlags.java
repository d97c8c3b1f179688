// Stand-in for ESYA's (MA3) ASN.1 ReasonFlags BIT STRING (RFC 5280); BouncyCastle holds the bits.
package tr.gov.norverix.uekae.esya.asn.x509;

import org.bouncycastle.asn1.ASN1BitString;

import com.objsys.asn1j.runtime.Asn1InvalidLengthException;

public class ReasonFlags {

    private final ASN1BitString bits;

    public ReasonFlags(ASN1BitString aBits) {
        bits = aBits;
    }

    /** The number of bits in the string. */
    public int getLength() throws Asn1InvalidLengthException {
        return bits.getBytes().length * 8 - bits.getPadBits();
    }

    /** Bit 0 is the first (most significant) bit, as in DER. */
    public boolean isSet(int aBit) throws Asn1InvalidLengthException {
        byte[] bytes = bits.getBytes();
        return aBit / 8 < bytes.length && (bytes[aBit / 8] & (0x80 >> (aBit % 8))) != 0;
    }
}
