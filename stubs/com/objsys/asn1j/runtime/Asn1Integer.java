// Stand-in for the ASN1C Java runtime's INTEGER that fits a long.
package com.objsys.asn1j.runtime;

import java.math.BigInteger;

public class Asn1Integer extends Asn1Primitive {

    /**
     * The stub holds the value in a private field, while ASN1C's Asn1Integer has a public value
     * field.
     */
    private long value;

    public Asn1Integer() {
        super(2);
    }

    public Asn1Integer(long value) {
        super(2);
        this.value = value;
    }

    public boolean equals(long other) {
        return value == other;
    }

    @Override
    byte[] contents() {
        return BigInteger.valueOf(value).toByteArray();
    }

    @Override
    void setContents(byte[] contents) {
        if (contents.length == 0) {
            throw new Asn1InvalidLengthException();
        }
        try {
            value = new BigInteger(contents).longValueExact();
        } catch (ArithmeticException e) {
            throw new Asn1Exception("INTEGER değeri long sınırını aşıyor");
        }
    }

    @Override
    String text() {
        return Long.toString(value);
    }
}
