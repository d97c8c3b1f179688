// Stand-in for the ASN1C Java runtime's INTEGER of any size.
package com.objsys.asn1j.runtime;

import java.math.BigInteger;

public class Asn1BigInteger extends Asn1Primitive {

    /**
     * Private here, unlike ASN1C's public value field.
     */
    private BigInteger value = BigInteger.ZERO;

    public Asn1BigInteger() {
        super(2);
    }

    @Override
    byte[] contents() {
        return value.toByteArray();
    }

    @Override
    void setContents(byte[] contents) {
        if (contents.length == 0) {
            throw new Asn1InvalidLengthException();
        }
        value = new BigInteger(contents);
    }

    @Override
    String text() {
        return value.toString();
    }
}
