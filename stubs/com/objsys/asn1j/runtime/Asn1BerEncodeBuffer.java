// Stand-in for the ASN1C Java runtime's BER encode buffer: it is written backwards, from the last
// element to the first, and each call returns the number of bytes it wrote.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

public class Asn1BerEncodeBuffer {

    private byte[] data = new byte[256];
    private int start = data.length;

    public int encodeTagAndLength(Asn1Tag tag, int length) {
        return encodeTagAndLength(tag.tagClass, tag.form, tag.id, length);
    }

    public int encodeTagAndLength(short tagClass, short form, int id, int length) {
        int written = encodeLength(length);
        if (id < 31) {
            writeByte(tagClass | form | id);
            return written + 1;
        }
        int number = id;
        writeByte(number & 0x7F);
        written++;
        for (number >>>= 7; number != 0; number >>>= 7) {
            writeByte(0x80 | (number & 0x7F));
            written++;
        }
        writeByte(tagClass | form | 0x1F);
        return written + 1;
    }

    public byte[] getMsgCopy() {
        return Arrays.copyOfRange(data, start, data.length);
    }

    public void reset() {
        start = data.length;
    }

    int write(byte[] bytes) {
        room(bytes.length);
        start -= bytes.length;
        System.arraycopy(bytes, 0, data, start, bytes.length);
        return bytes.length;
    }

    private int encodeLength(int length) {
        if (length < 0x80) {
            writeByte(length);
            return 1;
        }
        int written = 0;
        for (int rest = length; rest != 0; rest >>>= 8) {
            writeByte(rest & 0xFF);
            written++;
        }
        writeByte(0x80 | written);
        return written + 1;
    }

    private void writeByte(int b) {
        room(1);
        data[--start] = (byte) b;
    }

    private void room(int needed) {
        if (start >= needed) {
            return;
        }
        int used = data.length - start;
        byte[] bigger = new byte[Math.max(data.length * 2, used + needed)];
        System.arraycopy(data, start, bigger, bigger.length - used, used);
        data = bigger;
        start = bigger.length - used;
    }
}
