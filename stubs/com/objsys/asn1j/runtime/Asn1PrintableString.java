// Stand-in for the ASN1C Java runtime's PrintableString.
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1PrintableString extends Asn1CharString {

    public Asn1PrintableString() {
        this("");
    }

    public Asn1PrintableString(String value) {
        super(19, StandardCharsets.US_ASCII, value);
    }
}
