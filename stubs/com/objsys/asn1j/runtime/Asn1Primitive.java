// Part of the ASN1C runtime stand-in: what the value classes share. A value is held as its DER
// contents, so decode, encode, print and compare all go through them.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

abstract class Asn1Primitive extends Asn1Type {

    private final int tagNumber;

    Asn1Primitive(int tagNumber) {
        this.tagNumber = tagNumber;
    }

    abstract byte[] contents();

    abstract void setContents(byte[] contents);

    abstract String text();

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws IOException {
        int length = explicit ? matchTag(buffer, new Asn1Tag((short) 0, (short) 0, tagNumber)) : implicitLength;
        if (length == INDEFINITE_LENGTH) {
            throw new Asn1InvalidLengthException();
        }
        setContents(buffer.readContents(length));
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) {
        int length = buffer.write(contents());
        if (explicit) {
            length += buffer.encodeTagAndLength((short) 0, (short) 0, tagNumber, length);
        }
        return length;
    }

    @Override
    public void print(PrintStream out, String name, int level) {
        indent(out, level);
        out.println(name + " = " + text());
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && Arrays.equals(contents(), ((Asn1Primitive) other).contents());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(contents());
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return text.toString();
    }
}
