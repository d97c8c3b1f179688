// Stand-in for the ASN1C Java runtime's exception for a value outside its size constraint.
package com.objsys.asn1j.runtime;

public class Asn1ConsVioException extends Asn1Exception {

    public Asn1ConsVioException(String element, int value) {
        super("Kısıt ihlali: " + element + " = " + value);
    }
}
