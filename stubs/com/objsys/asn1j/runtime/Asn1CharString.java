// Part of the ASN1C runtime stand-in: what the character string types share.
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;

abstract class Asn1CharString extends Asn1Primitive {

    private final Charset charset;
    String value;

    Asn1CharString(int tagNumber, Charset charset, String value) {
        super(tagNumber);
        this.charset = charset;
        this.value = value;
    }

    @Override
    public int getLength() {
        return value.length();
    }

    @Override
    byte[] contents() {
        return value.getBytes(charset);
    }

    @Override
    void setContents(byte[] contents) {
        value = new String(contents, charset);
    }

    @Override
    String text() {
        return "\"" + value + "\"";
    }
}
