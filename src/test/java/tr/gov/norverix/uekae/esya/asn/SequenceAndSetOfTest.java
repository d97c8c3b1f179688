/*
 * Builds encodings with BouncyCastle, decodes them into the generated SEQUENCE OF and SET OF
 * classes through the runtime's Der helpers, and compares the re-encoded bytes with BouncyCastle's
 * own DER. The private helpers at the bottom make fresh self-signed certificates and OtherCertID
 * values to fill the sequences. Besides round trips, the tests check print output, that a SET OF
 * read in any order is written back in DER order, that an indefinite-length sequence is read only
 * up to its end-of-contents, and that bad tags and lengths raise the runtime's exceptions.
 */
package tr.gov.norverix.uekae.esya.asn;

import static com.objsys.asn1j.runtime.Der.decode;
import static com.objsys.asn1j.runtime.Der.encode;
import static com.objsys.asn1j.runtime.Der.print;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Type;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSet;
import org.bouncycastle.asn1.ess.ESSCertID;
import org.bouncycastle.asn1.ess.OtherCertID;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import tr.gov.norverix.uekae.esya.asn.cms._SeqOfESSCertID;
import tr.gov.norverix.uekae.esya.asn.cms._SeqOfOcspResponsesID;
import tr.gov.norverix.uekae.esya.asn.cms._SeqOfOtherCertID;
import tr.gov.norverix.uekae.esya.asn.cms._SeqOfPartialHashtree;
import tr.gov.norverix.uekae.esya.asn.ocsp._SeqOfCertificate;
import tr.gov.norverix.uekae.esya.asn.x509._SetOfAttributeValue;

/** SEQUENCE OF and SET OF types of the slice, run on DER made by BouncyCastle. */
class SequenceAndSetOfTest {

    @Test
    void seqOfCertificateDecodesTwoCertificatesAndEncodesTheSameBytes() throws Exception {
        // Each call makes a new key pair, so these bytes differ from run to run; they are only
        // compared with what is decoded in the same run.
        byte[] first = certificate("CN=Birinci", 1);
        byte[] second = certificate("CN=Ikinci", 2);
        byte[] der = new DERSequence(new ASN1Encodable[] {Certificate.getInstance(first), Certificate.getInstance(second)})
                .getEncoded();

        _SeqOfCertificate certificates = decode(new _SeqOfCertificate(), der);

        assertEquals(2, certificates.elements.length);
        // Encoding the second element on its own must give back exactly the bytes it was built
        // from.
        assertArrayEquals(second, encode(certificates.elements[1]));
        assertArrayEquals(der, encode(certificates));

        // Two lines means one line per element, each named with its index and starting with that
        // element's bytes in hex, compared on the first 16 hex digits, that is 8 bytes.
        String[] lines = print(certificates, "sertifikalar", 0).split("\n");
        assertEquals(2, lines.length);
        // hex drops leading zero digits, which does no harm here because a certificate starts with
        // 0x30, so its hex starts with "30".
        assertTrue(lines[0].startsWith("sertifikalar[0] = " + hex(first).substring(0, 16)), lines[0]);
        assertTrue(lines[1].startsWith("sertifikalar[1] = " + hex(second).substring(0, 16)), lines[1]);
    }

    @Test
    void seqOfOtherCertIdEncodesBackTheSameBytes() throws Exception {
        // Serials 1 and 300 give INTEGER contents of one and two octets (300 is 0x012C), so the
        // two elements differ in length.
        byte[] der = new DERSequence(new ASN1Encodable[] {otherCertId(1, 0x11), otherCertId(300, 0x22)}).getEncoded();

        _SeqOfOtherCertID ids = decode(new _SeqOfOtherCertID(), der);

        assertEquals(2, ids.elements.length);
        assertArrayEquals(der, encode(ids));
    }

    @Test
    void setOfIsEncodedInDerOrder() throws Exception {
        // The values mix three tags, INTEGER 0x02, UTF8String 0x0C and PrintableString 0x13, and
        // are added out of DER order.
        ASN1EncodableVector values = new ASN1EncodableVector();
        values.add(new DERUTF8String("zeytin"));
        values.add(new ASN1Integer(5));
        values.add(new DERUTF8String("armut"));
        values.add(new DERPrintableString("elma"));
        byte[] unsorted = new DLSet(values).getEncoded();
        // DERSet sorts by encoding, giving 02 01 05, then 0C 05 "armut", then 0C 06 "zeytin", then
        // 13 04 "elma"; DLSet keeps the order of adding.
        byte[] sorted = new DERSet(values).getEncoded();
        // If the input were already sorted, the final assertion would prove nothing.
        assertFalse(Arrays.equals(unsorted, sorted));

        _SetOfAttributeValue set = decode(new _SetOfAttributeValue(), unsorted);

        assertEquals(4, set.elements.length);
        assertArrayEquals(sorted, encode(set));
    }

    @Test
    void indefiniteLengthIsReadToItsEndOfContents() throws Exception {
        ESSCertID id = new ESSCertID(new byte[20]);
        // BERSequence writes the indefinite form: 0x30 0x80, the two elements, then the 00 00
        // end-of-contents.
        byte[] ber = new BERSequence(new ASN1Encodable[] {id, id}).getEncoded();
        // copyOf pads with zeros, so the three extra bytes are 05 00 00, a NULL and one more zero,
        // which the decode must leave unread.
        byte[] withTrailer = Arrays.copyOf(ber, ber.length + 3);
        withTrailer[ber.length] = 0x05; // a NULL after the sequence

        _SeqOfESSCertID ids = new _SeqOfESSCertID();
        Asn1BerDecodeBuffer buffer = new Asn1BerDecodeBuffer(withTrailer);
        // Decoding directly instead of through Der.decode keeps the buffer at hand, so its
        // position can be checked afterwards.
        ids.decode(buffer, true, 0);

        assertEquals(2, ids.elements.length);
        assertEquals(ber.length, buffer.getByteCount());
        // The output is the definite-length DER form, not the BER input.
        assertArrayEquals(new DERSequence(new ASN1Encodable[] {id, id}).getEncoded(), encode(ids));

        // Each of these types must read the same bytes, stop at the same place and encode them
        // exactly as _SeqOfESSCertID did.
        for (Asn1Type seqOf : List.of(new _SeqOfOtherCertID(), new _SeqOfOcspResponsesID(), new _SeqOfPartialHashtree())) {
            // A new buffer each time, since the previous decode moved the position to the end of
            // the sequence.
            buffer = new Asn1BerDecodeBuffer(withTrailer);
            seqOf.decode(buffer, true, 0);
            assertEquals(ber.length, buffer.getByteCount(), seqOf.getClass().getSimpleName());
            assertArrayEquals(encode(ids), encode(seqOf));
        }
    }

    @Test
    void wrongTagsAndLengthsRaiseTheRuntimeExceptions() throws Exception {
        byte[] cert = certificate("CN=Tek", 3);
        byte[] der = new DERSequence(Certificate.getInstance(cert)).getEncoded();

        // 0x31 is the constructed SET tag, universal 17, where the SEQUENCE tag 0x30 is expected;
        // the message must name the expected tag.
        byte[] asSet = der.clone();
        asSet[0] = 0x31;
        Asn1Exception wrongTag = assertThrows(Asn1Exception.class, () -> decode(new _SeqOfCertificate(), asSet));
        assertTrue(wrongTag.getMessage().contains("[UNIVERSAL 16]"), wrongTag.getMessage());

        // One byte short, the sequence's length claims one byte more than the array holds.
        byte[] cut = Arrays.copyOf(der, der.length - 1);
        assertThrows(Asn1InvalidLengthException.class, () -> decode(new _SeqOfCertificate(), cut));

        // the sequence says its contents end two bytes before its element does
        byte[] overrun = new DERSequence(new ASN1Encodable[] {new ESSCertID(new byte[20]), new ASN1Integer(0)})
                .getEncoded();
        // ESSCertID encodes to 24 bytes (30 16, then 04 14 and the 20-byte hash) and the INTEGER
        // to 3, so the length 27 fits in the byte at index 1 and drops to 25.
        overrun[1] -= 2;
        assertThrows(Asn1InvalidLengthException.class, () -> decode(new _SeqOfESSCertID(), overrun));
    }

    /**
     * The 20 hash bytes, the size of a SHA-1 digest, all equal hashByte; the issuer is named
     * CN=Kok.
     */
    private static OtherCertID otherCertId(int serial, int hashByte) {
        byte[] hash = new byte[20];
        Arrays.fill(hash, (byte) hashByte);
        IssuerSerial issuer = new IssuerSerial(new GeneralNames(new GeneralName(new X500Name("CN=Kok"))),
                BigInteger.valueOf(serial));
        return new OtherCertID(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1), hash, issuer);
    }

    /**
     * Self-signed, with name as both subject and issuer, on a 256-bit EC key, valid from now for
     * 86,400,000 ms, which is one day; returns the DER.
     */
    private static byte[] certificate(String name, long serial) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        Date now = new Date();
        return new JcaX509v3CertificateBuilder(new X500Name(name), BigInteger.valueOf(serial), now,
                new Date(now.getTime() + 86_400_000L), new X500Name(name), keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate()))
                .getEncoded();
    }

    /**
     * The bytes are read as an unsigned number, so the result is lowercase hex with leading zero
     * digits dropped.
     */
    private static String hex(byte[] bytes) {
        return new BigInteger(1, bytes).toString(16);
    }
}
