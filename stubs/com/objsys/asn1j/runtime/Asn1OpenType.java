// Stand-in for the ASN1C Java runtime's open type: it keeps an element's encoding as it came and gives
// it back unchanged — the whole element when decoded with its tag, the contents alone when implicitly.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

public class Asn1OpenType extends Asn1Type {

    private byte[] encoding = new byte[0];

    public Asn1OpenType() {
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws IOException {
        encoding = explicit ? buffer.readElement() : buffer.readContents(implicitLength);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) {
        return buffer.write(encoding);
    }

    @Override
    public void print(PrintStream out, String name, int level) {
        indent(out, level);
        out.println(name + " = " + Asn1Primitive.hex(encoding));
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && Arrays.equals(encoding, ((Asn1OpenType) other).encoding);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encoding);
    }
}
