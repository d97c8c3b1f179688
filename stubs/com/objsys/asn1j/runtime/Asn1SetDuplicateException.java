// Stand-in for the ASN1C Java runtime's exception for an element found twice in a SET.
package com.objsys.asn1j.runtime;

public class Asn1SetDuplicateException extends Asn1Exception {

    public Asn1SetDuplicateException(Asn1BerDecodeBuffer buffer, Asn1Tag tag) {
        super("SET içinde tekrarlanan öğe " + tag + at(buffer));
    }
}
