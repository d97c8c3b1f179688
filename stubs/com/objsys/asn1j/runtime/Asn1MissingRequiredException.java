// Stand-in for the ASN1C Java runtime's exception for a required element that is missing.
package com.objsys.asn1j.runtime;

public class Asn1MissingRequiredException extends Asn1Exception {

    public Asn1MissingRequiredException(Asn1BerDecodeBuffer buffer) {
        super("Gerekli öğe eksik" + at(buffer));
    }

    public Asn1MissingRequiredException(Asn1BerDecodeBuffer buffer, String element) {
        super("Gerekli öğe eksik: " + element + at(buffer));
    }

    public Asn1MissingRequiredException(String element) {
        super("Gerekli öğe eksik: " + element);
    }
}
