// Stand-in for the ASN1C Java runtime's mutable int, through which the decode context reports lengths.
package com.objsys.asn1j.runtime;

public class IntHolder {

    public int value;

    public IntHolder() {
    }
}
