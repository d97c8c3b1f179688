// Stand-in for the ASN1C Java runtime's GeneralizedTime, kept as its text (e.g. 20240101120000Z).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1GeneralizedTime extends Asn1CharString {

    private final boolean derRules;

    public Asn1GeneralizedTime(String value) {
        super(24, StandardCharsets.US_ASCII, value);
        derRules = false;
    }

    /** With {@code derRules} a decoded time must be in DER form, that is in UTC ("Z"). */
    public Asn1GeneralizedTime(boolean derRules) {
        super(24, StandardCharsets.US_ASCII, "");
        this.derRules = derRules;
    }

    @Override
    void setContents(byte[] contents) {
        super.setContents(contents);
        if (derRules && !value.endsWith("Z")) {
            throw new Asn1Exception("GeneralizedTime DER biçiminde değil: " + value);
        }
    }
}
