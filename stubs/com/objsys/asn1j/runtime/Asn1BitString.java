// Stand-in for the ASN1C Java runtime's BIT STRING.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

public class Asn1BitString extends Asn1Primitive {

    /**
     * Private raw contents here; ASN1C's Asn1BitString has public numbits and value fields.
     */
    private byte[] contents = {0};

    public Asn1BitString() {
        super(3);
    }

    @Override
    byte[] contents() {
        return contents;
    }

    @Override
    void setContents(byte[] contents) {
        if (contents.length == 0) {
            throw new Asn1InvalidLengthException();
        }
        if (contents[0] < 0 || contents[0] > 7 || (contents.length == 1 && contents[0] != 0)) {
            throw new Asn1Exception("Geçersiz BIT STRING: " + contents[0] + " kullanılmayan bit");
        }
        this.contents = contents;
    }

    @Override
    String text() {
        return "'" + hex(Arrays.copyOfRange(contents, 1, contents.length)) + "'H, " + contents[0] + " kullanılmayan bit";
    }
}
