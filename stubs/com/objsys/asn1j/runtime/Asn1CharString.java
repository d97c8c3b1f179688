// Part of the ASN1C runtime stand-in: what the character string types share.
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;

abstract class Asn1CharString extends Asn1Primitive {

    private final String charset;
    /**
     * Package-private here, while ASN1C's Asn1CharString has a public value field.
     */
    String value;

    Asn1CharString(int tagNumber, Charset charset, String value) {
        super(tagNumber);
        this.charset = charset.name();
        this.value = value;
    }

    @Override
    public int getLength() {
        return value.length();
    }

    @Override
    byte[] contents() {
        return value.getBytes(Charset.forName(charset));
    }

    @Override
    void setContents(byte[] contents) {
        value = new String(contents, Charset.forName(charset));
    }

    @Override
    String text() {
        return "\"" + value + "\"";
    }
}
