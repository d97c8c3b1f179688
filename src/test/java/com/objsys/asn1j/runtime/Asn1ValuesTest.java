/*
 * Checks the ASN.1 runtime's value classes against DER that BouncyCastle produces. Each test
 * builds bytes with BouncyCastle, decodes them into a runtime type through the Der helpers, and
 * expects encoding to give back exactly the same bytes. Equality, print output and the refusal of
 * out-of-range or ill-formed input are checked along the way. The last test drives the
 * tag-and-length routines of the decode and encode buffers directly, without a value type in
 * between.
 */
package com.objsys.asn1j.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.objsys.asn1j.runtime.Der.decode;
import static com.objsys.asn1j.runtime.Der.encode;
import static com.objsys.asn1j.runtime.Der.print;

import java.math.BigInteger;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.BERTags;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.junit.jupiter.api.Test;
import tr.gov.norverix.uekae.esya.asn.esya.crlfinder.CRLResponse_responseBytes;
import tr.gov.norverix.uekae.esya.asn.ocsp.AcceptableResponses;
import tr.gov.norverix.uekae.esya.asn.x509.NoticeReference_noticeNumbers;
import tr.gov.norverix.uekae.esya.asn.x509._SeqOfKerberosString;

/** The runtime's value classes and tags against DER made by BouncyCastle. */
class Asn1ValuesTest {

    @Test
    void integersDecodeEncodeAndPrintByValue() throws Exception {
        // The values sit on both sides of the one-byte and two-byte INTEGER boundaries (127/128
        // and -128/-129) and at both ends of long. Decoding must therefore handle the sign and the
        // leading padding byte at each of them.
        long[] values = {0, 127, 128, -128, -129, 256, Long.MAX_VALUE, Long.MIN_VALUE};
        ASN1Encodable[] integers = new ASN1Encodable[values.length];
        for (int i = 0; i < values.length; i++) {
            integers[i] = new ASN1Integer(values[i]);
        }
        byte[] der = new DERSequence(integers).getEncoded();

        NoticeReference_noticeNumbers numbers = decode(new NoticeReference_noticeNumbers(), der);

        assertArrayEquals(der, encode(numbers));
        // Element 4 is -129, and here equals is given a boxed long rather than another
        // Asn1Integer, so the test expects the element to compare equal to a plain number.
        assertTrue(numbers.elements[4].equals(-129L));
        assertEquals(new NoticeReference_noticeNumbers(new Asn1Integer[] {new Asn1Integer(0), new Asn1Integer(127),
                new Asn1Integer(128), new Asn1Integer(-128), new Asn1Integer(-129), new Asn1Integer(256),
                new Asn1Integer(Long.MAX_VALUE), new Asn1Integer(Long.MIN_VALUE)}), numbers);
        // print is expected to name each element by the given name with its index in brackets, so
        // the line for index 6 carries Long.MAX_VALUE.
        assertTrue(print(numbers, "no", 0).contains("no[6] = " + Long.MAX_VALUE + "\n"));

        // 2^64 does not fit in 64 bits, so decoding it into the sequence's integer elements must
        // throw Asn1Exception, while Asn1BigInteger keeps the full value. At level 1, print is
        // expected to indent the line by three spaces.
        byte[] tooBig = new DERSequence(new ASN1Integer(BigInteger.ONE.shiftLeft(64))).getEncoded();
        assertThrows(Asn1Exception.class, () -> decode(new NoticeReference_noticeNumbers(), tooBig));
        Asn1BigInteger big = decode(new Asn1BigInteger(), new ASN1Integer(BigInteger.ONE.shiftLeft(64)).getEncoded());
        assertEquals("   n = 18446744073709551616\n", print(big, "n", 1));
    }

    @Test
    void objectIdentifiersStringsAndOctetStringsMatchBouncyCastle() throws Exception {
        // The second OID has an arc of 2^32-1 under root 2, and 0.39 uses the largest second arc
        // allowed under root 0. Together they exercise the packing of the first two arcs and the
        // multi-byte arc form.
        byte[] oids = new DERSequence(new ASN1Encodable[] {new ASN1ObjectIdentifier("1.3.6.1.5.5.7.48.1.1"),
                new ASN1ObjectIdentifier("2.999.4294967295"), new ASN1ObjectIdentifier("0.39")}).getEncoded();
        AcceptableResponses responses = decode(new AcceptableResponses(), oids);
        assertArrayEquals(oids, encode(responses));
        assertTrue(print(responses, "tur", 0).contains("tur[1] = 2.999.4294967295\n"));

        byte[] strings = new DERSequence(new ASN1Encodable[] {new DERGeneralString("ESYA.GOV.TR"),
                new DERGeneralString("kullanici")}).getEncoded();
        assertArrayEquals(strings, encode(decode(new _SeqOfKerberosString(), strings)));

        // 300 content bytes need a long-form length with two length bytes, while the 2-byte string
        // uses the short form, so both length forms must round-trip.
        byte[] octets = new DERSequence(new ASN1Encodable[] {new DEROctetString(new byte[300]),
                new DEROctetString(new byte[] {1, 2})}).getEncoded();
        CRLResponse_responseBytes bytes = decode(new CRLResponse_responseBytes(), octets);
        assertEquals(300, bytes.elements[0].getLength());
        assertArrayEquals(octets, encode(bytes));
    }

    @Test
    void bitStringsAndTimesKeepTheirValue() throws Exception {
        // The bit string is the same byte read with one unused bit. The second decode reads it
        // with two, and the two values must compare unequal, so the bit count takes part in
        // equality and not only the bytes.
        byte[] bits = new DERBitString(new byte[] {(byte) 0x86}, 1).getEncoded();
        Asn1BitString bitString = decode(new Asn1BitString(), bits);
        assertArrayEquals(bits, encode(bitString));
        assertNotEquals(decode(new Asn1BitString(), new DERBitString(new byte[] {(byte) 0x86}, 2).getEncoded()),
                bitString);

        // Built with true, the time type must round-trip a time ending in Z but refuse a time
        // without the Z by throwing Asn1Exception.
        byte[] time = new DERGeneralizedTime("20260101120000Z").getEncoded();
        assertArrayEquals(time, encode(decode(new Asn1GeneralizedTime(true), time)));
        byte[] local = new DERGeneralizedTime("20260101120000").getEncoded();
        assertThrows(Asn1Exception.class, () -> decode(new Asn1GeneralizedTime(true), local));
    }

    @Test
    void highTagNumbersAndLongLengthsRoundTrip() throws Exception {
        // Tag number 76 is above 30, so it needs the high-tag-number form with extra tag bytes,
        // and 200 content bytes need a long-form length. Implicit tagging puts the octet string's
        // contents directly under the application tag.
        byte[] der = new DERTaggedObject(false, BERTags.APPLICATION, 76, new DEROctetString(new byte[200]))
                .getEncoded();
        Asn1BerDecodeBuffer in = new Asn1BerDecodeBuffer(der);
        Asn1Tag tag = new Asn1Tag();
        int length = in.decodeTagAndLength(tag);
        // decodeTagAndLength fills in the given tag and returns the content length, here the 200
        // bytes of the octet string.
        assertTrue(tag.equals(Asn1Tag.APPL, (short) 0, 76));
        assertEquals(200, length);

        // The contents are encoded first, without their own tag (false). The tag and length are
        // encoded afterwards from the written count, yet they must come out in front of the
        // contents. The running total must equal the whole DER length.
        Asn1BerEncodeBuffer out = new Asn1DerEncodeBuffer();
        Asn1OctetString contents = new Asn1OctetString(new byte[200]);
        int written = contents.encode(out, false);
        written += out.encodeTagAndLength(Asn1Tag.APPL, (short) 0, 76, written);
        assertArrayEquals(der, out.getMsgCopy());
        assertEquals(der.length, written);
    }
}
