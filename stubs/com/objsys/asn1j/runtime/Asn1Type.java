// Stand-in for the ASN1C Java runtime's base of every ASN.1 type: decode, encode and print, with the
// helpers the generated classes call.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;

public abstract class Asn1Type implements Serializable {

    private static final long serialVersionUID = 55L;

    /** The length that stands for an indefinite one. */
    public static final int INDEFINITE_LENGTH = -9999;

    private static Object key;

    protected Asn1Type() {
    }

    /** Decodes the value; {@code explicit} reads its own tag first, else {@code implicitLength} bytes follow. */
    public abstract void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException;

    /** Encodes the value backwards into {@code buffer}, with its tag if {@code explicit}; returns the bytes written. */
    public abstract int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception;

    public abstract void print(PrintStream out, String name, int level);

    /** The number of characters, octets or elements, for the types that have one. */
    public int getLength() {
        throw new UnsupportedOperationException(getClass().getName() + " uzunluk taşımaz");
    }

    /** Reads the next tag, which must be {@code tag}, and returns the length after it. */
    protected int matchTag(Asn1BerDecodeBuffer buffer, Asn1Tag tag) throws IOException {
        Asn1Tag found = new Asn1Tag();
        int at = buffer.getByteCount();
        int length = buffer.decodeTagAndLength(found);
        if (!found.equals(tag)) {
            throw new Asn1Exception("Beklenen etiket " + tag + ", bulunan " + found + " (konum " + at + ")");
        }
        return length;
    }

    protected void indent(PrintStream out, int level) {
        for (int i = 0; i < level; i++) {
            out.print("   ");
        }
    }

    /** Keeps the key the generated classes hand over; nothing here checks it. */
    protected static void setKey(Object key) {
        Asn1Type.key = key;
    }
}
