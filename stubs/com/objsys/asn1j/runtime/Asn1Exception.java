// Stand-in for the ASN1C Java runtime's base exception; unchecked, as the generated print methods need.
package com.objsys.asn1j.runtime;

public class Asn1Exception extends RuntimeException {

    public Asn1Exception() {
    }

    public Asn1Exception(String message) {
        super(message);
    }

    static String at(Asn1BerDecodeBuffer buffer) {
        return " (konum " + buffer.getByteCount() + ")";
    }
}
