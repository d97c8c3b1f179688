// Stand-in for the ASN1C Java runtime's NumericString.
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1NumericString extends Asn1CharString {

    public Asn1NumericString() {
        this("");
    }

    public Asn1NumericString(String value) {
        super(18, StandardCharsets.US_ASCII, value);
    }
}
