// Stand-in for the ASN1C Java runtime's exception for an element that does not belong to the SET.
package com.objsys.asn1j.runtime;

public class Asn1NotInSetException extends Asn1Exception {

    public Asn1NotInSetException(Asn1BerDecodeBuffer buffer, Asn1Tag tag) {
        super("SET içinde beklenmeyen öğe " + tag + at(buffer));
    }
}
