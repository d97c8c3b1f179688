// Stand-in for the ASN1C Java runtime's exception for SEQUENCE elements out of order.
package com.objsys.asn1j.runtime;

public class Asn1SeqOrderException extends Asn1Exception {

    public Asn1SeqOrderException() {
        super("SEQUENCE öğeleri sırasız");
    }
}
