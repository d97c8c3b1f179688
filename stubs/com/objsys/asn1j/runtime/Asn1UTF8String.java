// Stand-in for the ASN1C Java runtime's UTF8String.
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1UTF8String extends Asn1CharString {

    public Asn1UTF8String() {
        this("");
    }

    public Asn1UTF8String(String value) {
        super(12, StandardCharsets.UTF_8, value);
    }
}
