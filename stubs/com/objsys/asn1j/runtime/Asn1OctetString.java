// Stand-in for the ASN1C Java runtime's OCTET STRING; ordered as DER orders the elements of a SET OF.
package com.objsys.asn1j.runtime;

public class Asn1OctetString extends Asn1Primitive implements Comparable<Asn1OctetString> {

    private byte[] value = new byte[0];

    public Asn1OctetString() {
        super(4);
    }

    public Asn1OctetString(byte[] value) {
        super(4);
        this.value = value;
    }

    @Override
    public int getLength() {
        return value.length;
    }

    /** Octet by octet, unsigned, the shorter one padded with zero octets at its end (X.690 11.6). */
    @Override
    public int compareTo(Asn1OctetString other) {
        int length = Math.max(value.length, other.value.length);
        for (int i = 0; i < length; i++) {
            int a = i < value.length ? value[i] & 0xFF : 0;
            int b = i < other.value.length ? other.value[i] & 0xFF : 0;
            if (a != b) {
                return a - b;
            }
        }
        return 0;
    }

    @Override
    byte[] contents() {
        return value;
    }

    @Override
    void setContents(byte[] contents) {
        value = contents;
    }

    @Override
    String text() {
        return hex(value);
    }
}
