// Stand-in for the ASN1C Java runtime's BER tag: class, form and number of an element's identifier.
package com.objsys.asn1j.runtime;

public class Asn1Tag {

    public static final short APPL = 64;
    public static final short CONS = 32;

    public static final Asn1Tag EOC = new Asn1Tag((short) 0, (short) 0, 0);
    public static final Asn1Tag SEQUENCE = new Asn1Tag((short) 0, CONS, 16);
    public static final Asn1Tag SET = new Asn1Tag((short) 0, CONS, 17);

    short tagClass;
    short form;
    int id;

    public Asn1Tag() {
    }

    public Asn1Tag(short tagClass, short form, int id) {
        this.tagClass = tagClass;
        this.form = form;
        this.id = id;
    }

    public boolean equals(short tagClass, short form, int id) {
        return this.tagClass == tagClass && this.form == form && this.id == id;
    }

    boolean equals(Asn1Tag other) {
        return equals(other.tagClass, other.form, other.id);
    }

    @Override
    public String toString() {
        String name;
        switch (tagClass) {
            case 0:
                name = "UNIVERSAL ";
                break;
            case APPL:
                name = "APPLICATION ";
                break;
            case 128:
                name = "";
                break;
            default:
                name = "PRIVATE ";
                break;
        }
        return "[" + name + id + "]" + (form == CONS ? " yapılı" : "");
    }
}
