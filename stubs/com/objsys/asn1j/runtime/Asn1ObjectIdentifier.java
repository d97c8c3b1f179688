// Stand-in for the ASN1C Java runtime's OBJECT IDENTIFIER.
package com.objsys.asn1j.runtime;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class Asn1ObjectIdentifier extends Asn1Primitive {

    /**
     * Private here, unlike the public int[] value field of ASN1C's Asn1ObjectIdentifier.
     */
    private int[] value = new int[0];

    public Asn1ObjectIdentifier() {
        super(6);
    }

    public Asn1ObjectIdentifier(int[] value) {
        super(6);
        this.value = value;
    }

    @Override
    byte[] contents() {
        if (value.length < 2 || value[0] > 2 || (value[0] < 2 && value[1] >= 40)) {
            throw new Asn1Exception("Geçersiz nesne tanıtıcısı: " + text());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeArc(out, value[0] * 40L + value[1]);
        for (int i = 2; i < value.length; i++) {
            writeArc(out, value[i] & 0xFFFFFFFFL);
        }
        return out.toByteArray();
    }

    @Override
    void setContents(byte[] contents) {
        if (contents.length == 0 || (contents[contents.length - 1] & 0x80) != 0) {
            throw new Asn1InvalidLengthException();
        }
        int[] arcs = new int[contents.length + 1];
        int count = 0;
        long arc = 0;
        for (byte b : contents) {
            arc = (arc << 7) | (b & 0x7F);
            if (arc > 0xFFFFFFFFL) {
                throw new Asn1Exception("Nesne tanıtıcısı yayı çok büyük");
            }
            if ((b & 0x80) == 0) {
                if (count == 0) {
                    int first = (int) Math.min(arc / 40, 2);
                    arcs[count++] = first;
                    arcs[count++] = (int) (arc - first * 40L);
                } else {
                    arcs[count++] = (int) arc;
                }
                arc = 0;
            }
        }
        value = Arrays.copyOf(arcs, count);
    }

    @Override
    String text() {
        StringBuilder text = new StringBuilder();
        for (int arc : value) {
            text.append(text.length() == 0 ? "" : ".").append(arc & 0xFFFFFFFFL);
        }
        return text.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Asn1ObjectIdentifier && Arrays.equals(value, ((Asn1ObjectIdentifier) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        return text();
    }

    private static void writeArc(ByteArrayOutputStream out, long arc) {
        int shift = 0;
        while (arc >>> (shift + 7) != 0) {
            shift += 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) (0x80 | ((arc >>> shift) & 0x7F)));
        }
        out.write((int) (arc & 0x7F));
    }
}
