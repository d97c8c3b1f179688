// Stand-in for the ASN1C Java runtime's exception for a length that does not fit the data.
package com.objsys.asn1j.runtime;

public class Asn1InvalidLengthException extends Asn1Exception {

    public Asn1InvalidLengthException() {
        super("Geçersiz uzunluk");
    }
}
