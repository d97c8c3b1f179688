package com.objsys.asn1j.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Decodes, encodes and prints a value the way the tests need it. */
public final class Der {

    private Der() {
    }

    /**
     * true: the input must start with the type's own tag. The object passed in is filled and
     * returned, so callers can decode into a fresh instance inline.
     */
    public static <T extends Asn1Type> T decode(T value, byte[] der) throws IOException {
        value.decode(new Asn1BerDecodeBuffer(der), true, 0);
        return value;
    }

    /** The value's DER encoding; the length that encode reports must be the bytes it wrote. */
    public static byte[] encode(Asn1Type value) {
        // A DER buffer, so the bytes can be compared with what BouncyCastle's DER encoder makes.
        Asn1BerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        int length = value.encode(buffer, true);
        byte[] encoded = buffer.getMsgCopy();
        assertEquals(encoded.length, length);
        return encoded;
    }

    public static String print(Asn1Type value, String name, int level) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing and reading with the same charset keeps non-ASCII names exactly as printed.
        value.print(new PrintStream(out, true, StandardCharsets.UTF_8), name, level);
        return out.toString(StandardCharsets.UTF_8);
    }
}
