// Stand-in for the ASN1C Java runtime's decode context: the span of one constructed element's contents.
package com.objsys.asn1j.runtime;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public class Asn1BerDecodeContext {

    private final Asn1BerDecodeBuffer buffer;
    private final int start;
    private final int length;
    private final List<Asn1Tag> decoded = new ArrayList<>();

    public Asn1BerDecodeContext(Asn1BerDecodeBuffer buffer, int length) {
        this.buffer = buffer;
        this.start = buffer.getByteCount();
        this.length = length;
    }

    /** True when the contents are used up; an element that ran past their end is an invalid length. */
    public boolean expired() {
        if (length == Asn1Type.INDEFINITE_LENGTH) {
            return buffer.atEndOfContents();
        }
        int used = buffer.getByteCount() - start;
        if (used > length) {
            throw new Asn1InvalidLengthException();
        }
        return used == length;
    }

    /**
     * Whether the next element has the given tag; if so its length goes to {@code length}, and the tag and
     * length are read when {@code consume} is set (else the element's own decode reads them again).
     */
    public boolean matchElemTag(short tagClass, short form, int id, IntHolder length, boolean consume)
            throws EOFException {
        if (expired() || !buffer.peekTag().equals(tagClass, form, id)) {
            return false;
        }
        int tagStart = buffer.getByteCount();
        length.value = buffer.decodeTagAndLength(new Asn1Tag());
        if (!consume) {
            buffer.rewind(tagStart);
        }
        return true;
    }

    public boolean hasDecoded(Asn1Tag tag) {
        for (Asn1Tag seen : decoded) {
            if (seen.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    public void addTag(Asn1Tag tag) {
        decoded.add(new Asn1Tag(tag.tagClass, tag.form, tag.id));
    }
}
