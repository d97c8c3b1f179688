// Stand-in for the ASN1C Java runtime's GeneralString.
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1GeneralString extends Asn1CharString {

    public Asn1GeneralString() {
        this("");
    }

    public Asn1GeneralString(String value) {
        super(27, StandardCharsets.ISO_8859_1, value);
    }
}
