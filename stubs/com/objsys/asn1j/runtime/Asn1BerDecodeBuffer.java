// Stand-in for the ASN1C Java runtime's BER decode buffer over a whole message in memory.
package com.objsys.asn1j.runtime;

import java.io.EOFException;
import java.util.Arrays;

public class Asn1BerDecodeBuffer {

    private final byte[] data;
    private int pos;

    public Asn1BerDecodeBuffer(byte[] message) {
        data = message;
    }

    public int getByteCount() {
        return pos;
    }

    /** The whole message is in memory, so every position stays reachable: nothing to mark. */
    public void mark(int readLimit) {
    }

    public Asn1Tag peekTag() throws EOFException {
        int saved = pos;
        Asn1Tag tag = new Asn1Tag();
        readTag(tag);
        pos = saved;
        return tag;
    }

    void rewind(int position) {
        pos = position;
    }

    /** Reads a tag into {@code tag} and returns the length after it, -9999 for an indefinite one. */
    public int decodeTagAndLength(Asn1Tag tag) throws EOFException {
        readTag(tag);
        return readLength();
    }

    /** The contents of {@code length} bytes; for an indefinite length, the elements up to its end-of-contents. */
    byte[] readContents(int length) throws EOFException {
        int from = pos;
        if (length == Asn1Type.INDEFINITE_LENGTH) {
            while (!atEndOfContents()) {
                skipElement();
            }
        } else {
            if (length < 0 || length > data.length - pos) {
                throw new Asn1InvalidLengthException();
            }
            pos += length;
        }
        return Arrays.copyOfRange(data, from, pos);
    }

    /** The next whole element: tag, length and contents (with its end-of-contents if indefinite). */
    byte[] readElement() throws EOFException {
        int from = pos;
        skipElement();
        return Arrays.copyOfRange(data, from, pos);
    }

    boolean atEndOfContents() {
        return pos >= data.length || (data[pos] == 0 && pos + 1 < data.length && data[pos + 1] == 0);
    }

    private void skipElement() throws EOFException {
        int length = decodeTagAndLength(new Asn1Tag());
        readContents(length);
        if (length == Asn1Type.INDEFINITE_LENGTH) {
            Asn1Tag eoc = new Asn1Tag();
            decodeTagAndLength(eoc);
            if (!eoc.equals(Asn1Tag.EOC)) {
                throw new Asn1InvalidLengthException();
            }
        }
    }

    private void readTag(Asn1Tag tag) throws EOFException {
        int first = readByte();
        tag.tagClass = (short) (first & 0xC0);
        tag.form = (short) (first & 0x20);
        int id = first & 0x1F;
        if (id == 0x1F) {
            id = 0;
            int b;
            do {
                b = readByte();
                if (id >>> 24 != 0) {
                    throw new Asn1Exception("Etiket numarası çok büyük" + Asn1Exception.at(this));
                }
                id = (id << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        tag.id = id;
    }

    private int readLength() throws EOFException {
        int first = readByte();
        if (first < 0x80) {
            return checked(first);
        }
        if (first == 0x80) {
            return Asn1Type.INDEFINITE_LENGTH;
        }
        int count = first & 0x7F;
        if (count > 4) {
            throw new Asn1InvalidLengthException();
        }
        long length = 0;
        for (int i = 0; i < count; i++) {
            length = (length << 8) | readByte();
        }
        if (length > Integer.MAX_VALUE) {
            throw new Asn1InvalidLengthException();
        }
        return checked((int) length);
    }

    private int checked(int length) {
        if (length > data.length - pos) {
            throw new Asn1InvalidLengthException();
        }
        return length;
    }

    private int readByte() throws EOFException {
        if (pos >= data.length) {
            throw new EOFException("Beklenmeyen ileti sonu (konum " + pos + ")");
        }
        return data[pos++] & 0xFF;
    }
}
