/*
 * Maps the CMP PKIMessage SEQUENCE (header, body, optional [0] protection, optional [1]
 * extraCerts) to and from BER through the asn1j runtime. decode reads the elements in schema order
 * into the public fields, encode writes them into the buffer in reverse order and then adds the
 * outer SEQUENCE header, and print dumps them as an indented tree. Element names used in exception
 * messages and dumps come from decodeString, which decodes entries of a static table filled in the
 * class initializer and caches each result. Every required-element check also consults
 * PKIStatusInfo.flowFlag(): when it returns false, encode and decode throw
 * Asn1MissingRequiredException even for an element that is present.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * ASN.1 Type "PKIMessage".
 *
 *
 * <pre>
 *
 *   PKIMessage ::= SEQUENCE {
 *       header           PKIHeader,
 *       body             PKIBody,
 *       protection   [0] BIT STRING OPTIONAL,
 *       extraCerts   [1] PKIMessage_extraCerts OPTIONAL
 *   }
 * </pre>
 */
public class PKIMessage
    extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Required elements: decode throws if either is absent, and encode throws if either is null.
	 */
	public PKIHeader header;
    public PKIBody body;
    /**
     * Optional elements: null means absent, so encode emits nothing for them and decode leaves
     * them null when their tag is not found.
     */
    public Asn1BitString protection;
    public PKIMessage_extraCerts extraCerts;
    
    // Builds the encoded string table from two sources of length-prefixed segments.
    static {
		// Fills stringTable by walking length-prefixed segments of two source strings in turn,
		// then allocates the matching decodedStrings cache and passes AsnKeyHolder.key to setKey.
		String[] table = new String[7];
		int idx = 0;
		String str = "";
		int len = str.length();
		int cnt = 4;
		// The first source starts with a 4-char segment under key 17; the second source (set up
		// further down) starts with a 2-char segment under key 81.
		int key = 17;
		boolean secondSource = false;
		int idx2 = -1;
		while (true)
		{
			idx2++;
			// idx2 is pre-incremented, so the segment begins one char after the current position;
			// at the start that is index 0, and later it skips the length char that preceded the
			// segment.
			char[] chars = str.substring(idx2, idx2 + cnt).toCharArray();
			int k = 0;
			do {
				int mask;
				// Each char is XORed with the source key combined with a mask that repeats every 7
				// positions, so chars 0 and 7 of a segment share a mask.
				switch (k % 7) {
				case 0: mask = 0x6c; break;
				case 1: mask = 0x69; break;
				case 2: mask = 0x0d; break;
				case 3: mask = 0x49; break;
				case 4: mask = 0x4a; break;
				case 5: mask = 0x6c; break;
				default: mask = 0x5b; break;
				}
				chars[k] ^= (key ^ mask);
				k++;
			} while (k < chars.length);
			// Each decoded segment takes the next of the 7 table slots, in order across both
			// sources.
			table[idx++] = new String(chars).intern();
			idx2 += cnt;
			// The char right after a segment holds the next segment's length; running off the end
			// of the source ends that source instead.
			if (idx2 < len) {
				cnt = str.charAt(idx2);
				continue;
			}
			if (secondSource)
				break;
			// After the first source is used up, the loop restarts on the second source with its
			// own first length and key; when that one ends too, the loop exits.
			str = "";
			len = str.length();
			cnt = 2;
			key = 81;
			secondSource = true;
			idx2 = -1;
		}
		// Both arrays are assigned only here, once, before any instance method can call
		// decodeString.
		stringTable = table;
		decodedStrings = new String[7];
		setKey(AsnKeyHolder.key);
    }

    /**
     * Leaves all four elements null; decode calls init again anyway, so a reused instance starts
     * from the same empty state.
     */
    public PKIMessage() {
        init();
    }

    /**
     * Constructor taking all elements.
     */
    public PKIMessage(PKIHeader v_header, PKIBody v_body,
                      Asn1BitString v_protection, PKIMessage_extraCerts v_extraCerts) {
        header = v_header;
        body = v_body;
        protection = v_protection;
        extraCerts = v_extraCerts;
    }

    /**
     * Sets only the required elements; protection and extraCerts keep their default null, so
     * encode omits them.
     */
    public PKIMessage(PKIHeader v_header,
                      PKIBody v_body) {
        header = v_header;
        body = v_body;
    }

    /**
     * Clears every element so that one missing from a new decode cannot keep the value from an
     * earlier one.
     */
    public void init() {
        header = null;
        body = null;
        protection = null;
        extraCerts = null;
    }

    /**
     * Decode from the basic encoding rules.
     */
    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen)
        throws Asn1Exception, IOException {
    	// The flag is read once and applies to both required elements in this call.
    	boolean flowFlag = PKIStatusInfo.flowFlag();
        int len;
        Asn1Tag tag;

        try {
            // With explicit set, the outer universal SEQUENCE tag must come first and its length
            // bounds the context; otherwise the caller has already consumed the tag and passes the
            // content length.
            if (explicit)
                len = matchTag(_b, Asn1Tag.SEQUENCE);
            else
                len = implicitLen;
        } catch (Asn1Exception e) {
            throw wrapException(e);
        }

        // Reset before decoding so that skipped optional elements end up null rather than stale.
        init();
        Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, len);
        IntHolder lenHolder = new IntHolder();

        try {
            // The header must be the first element and carry a universal constructed tag 16
            // (SEQUENCE); any other first tag is reported as a missing header.
            if (_c.matchElemTag((short)0, Asn1Tag.CONS, 16, lenHolder,  false) == true) {
                header = new PKIHeader();
                header.decode(_b, true, lenHolder.value);

                // Reached only after a successful header decode, so a false flag rejects a header
                // that was actually present.
                if (!flowFlag)
                    throw new Asn1MissingRequiredException(_b, decodeString(-10706, -32005));
            } else {
                throw new Asn1MissingRequiredException(_b, decodeString(-10706, -32005));
            }
            if (!_c.expired()) {
                // The tag is only peeked, not consumed, because body.decode is called with
                // explicit set and reads the tag itself.
                tag = _b.peekTag();
                // the body is a choice tagged [0] to [27]
                if ((tag.equals((short)128, Asn1Tag.CONS, 0) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 1) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 2) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 3) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 4) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 5) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 6) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 7) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 8) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 9) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 10) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 11) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 12) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 13) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 14) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 15) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 16) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 17) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 18) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 19) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 20) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 21) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 22) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 23) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 24) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 25) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 26) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 27) == true)) {
                    body = new PKIBody();
                    body.decode(_b, true, lenHolder.value);

                    if (!flowFlag)
                        throw new Asn1MissingRequiredException(_b, decodeString(-10708, -15024));
                } else {
                    throw new Asn1MissingRequiredException(_b, decodeString(-10708, -15024));
                }
            } else {
                throw new Asn1MissingRequiredException(_b, decodeString(-10708, -15024));
            }

            // Protection is wrapped in an explicit context [0] constructed tag, and the BIT STRING
            // inside is decoded with its own universal tag.
            if (_c.matchElemTag((short)128, Asn1Tag.CONS, 0, lenHolder,  true) == true) {
                protection = new Asn1BitString();
                protection.decode(_b, true, lenHolder.value);

            }
            // extraCerts is recognized by a context [1] constructed tag; if neither [0] nor [1]
            // follows the body, both optional fields stay null.
            if (_c.matchElemTag((short)128, Asn1Tag.CONS, 1, lenHolder,  false) == true) {
                extraCerts = new PKIMessage_extraCerts();
                extraCerts.decode(_b, true, lenHolder.value);

            }
        } catch (Asn1Exception e) {
            throw wrapException(e);
        }

        // Leftover content inside the SEQUENCE is checked: a SEQUENCE, [0] or [1] tag at this
        // point means an element is out of order and raises Asn1SeqOrderException, while any other
        // tag is left unread and the method returns normally.
        if (!_c.expired()) {
            tag = _b.peekTag();

            try {
                if ((tag.equals((short)0, Asn1Tag.CONS, 16) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 0) == true) ||
                    (tag.equals((short)128, Asn1Tag.CONS, 1) == true)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception e) {
                throw wrapException(e);
            }
            return;
        }
        return;
    }

    /**
     * Encode into the specified buffer using Basic Encoding Rules (BER).
     * @param _b The encode buffer.
     * @return The number of bytes encoded.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
        throws Asn1Exception {
    	boolean flowFlag = PKIStatusInfo.flowFlag();
        // asn1j's BER encode buffer fills from the end toward the start, so elements are encoded
        // last to first and each call returns the bytes it added, which are summed for the outer
        // length.
        int _totalBytes = 0;

        // extraCerts is encoded with explicit set and no [1] wrapper is written here.
        if (extraCerts != null) {
            _totalBytes += extraCerts.encode(_b, true);
        }

        if (protection != null) {
            // The BIT STRING is encoded with its own tag, then wrapped in a context [0]
            // constructed tag whose length is that inner size; for example a 5-byte inner encoding
            // gets a 2-byte short-form header (A0 05), adding 7 bytes in total.
            int _len = protection.encode(_b, true);
            _len += _b.encodeTagAndLength((short)128, Asn1Tag.CONS, 0, _len);
            _totalBytes += _len;
        }

        if (body != null) {
            _totalBytes += body.encode(_b, true);

            // As in decode, a false flag turns a present, successfully encoded body into a
            // missing-element error.
            if (!flowFlag)
                throw new Asn1MissingRequiredException(decodeString(-10712, 10339));
        } else {
            throw new Asn1MissingRequiredException(decodeString(-10712, 10339));
        }

        if (header != null) {
            _totalBytes += header.encode(_b, true);

            if (!flowFlag)
                throw new Asn1MissingRequiredException(decodeString(-10707, -28538));
        } else {
            throw new Asn1MissingRequiredException(decodeString(-10707, -28538));
        }

        // The outer SEQUENCE tag and length go in front of everything already written, covering
        // the summed sizes of all elements.
        if (explicit) {
            _totalBytes += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalBytes);
        }
        return _totalBytes;
    }

    /**
     * Produce an indented dump of this object on the specified output stream.
     * @param _out The output stream
     * @param _varName The name of this instance.
     * @param _level The level of indentation.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Each child is printed one level deeper, and only when it is non-null, so absent optional
        // elements produce no output.
        _out.println(_varName + decodeString(-10711, -22966));
        try {
            if (header != null) {
                header.print(_out, decodeString(-10706, -32005), _level + 1);
            }
        } catch (Asn1MissingRequiredException _ex) {
            throw wrapException(_ex);
        }
        try {
            if (body != null) {
                body.print(_out, decodeString(-10708, -15024), _level + 1);
            }
        } catch (Asn1MissingRequiredException _ex) {
            throw wrapException(_ex);
        }
        try {
            if (protection != null) {
                protection.print(_out, decodeString(-10705, 17072), _level + 1);
            }
        } catch (Asn1MissingRequiredException _ex) {
            throw wrapException(_ex);
        }
        try {
            if (extraCerts != null) {
                extraCerts.print(_out, decodeString(-10710, 20531), _level + 1);
            }
        } catch (Asn1MissingRequiredException _ex) {
            throw wrapException(_ex);
        }
        indent(_out, _level);
        // Closes the block at the same indentation as the opening line.
        _out.println("");
    }

    /**
     * Returns the exception unchanged; every caller throws the result itself, so the original
     * exception type and message reach the caller.
     */
    private static Asn1Exception wrapException(Asn1Exception e)
    {
        return e;
    }

	private static final String[] stringTable;
	private static final String[] decodedStrings;

	// Decodes the table entry selected by a, keyed by b, and caches the result.
	private static String decodeString(int a, int b)
	{
		// The low 16 bits of a, XORed with 0xD62C, give the table slot; for example a = -10706 is
		// 0xFFFFD62E, and the XOR leaves slot 2.
		int idx = (a ^ 0xFFFFD62C) & 0xFFFF;
		int key1, key2;
		// Decoding happens once per slot; later calls return the cached interned string, and the b
		// passed on the first call for a slot determines the result.
		if (decodedStrings[idx] == null) {
			char[] encStr = stringTable[idx].toCharArray();
			// The low byte of the entry's first char selects a base value from a fixed 256-case
			// lookup; the default branch covers 255.
			switch (encStr[0] & 0XFF) {
				case 0: key2 = 105; break;
				case 1: key2 = 35; break;
				case 2: key2 = 33; break;
				case 3: key2 = 3; break;
				case 4: key2 = 148; break;
				case 5: key2 = 238; break;
				case 6: key2 = 170; break;
				case 7: key2 = 94; break;
				case 8: key2 = 127; break;
				case 9: key2 = 167; break;
				case 10: key2 = 17; break;
				case 11: key2 = 209; break;
				case 12: key2 = 116; break;
				case 13: key2 = 40; break;
				case 14: key2 = 72; break;
				case 15: key2 = 166; break;
				case 16: key2 = 86; break;
				case 17: key2 = 171; break;
				case 18: key2 = 104; break;
				case 19: key2 = 68; break;
				case 20: key2 = 172; break;
				case 21: key2 = 71; break;
				case 22: key2 = 115; break;
				case 23: key2 = 159; break;
				case 24: key2 = 224; break;
				case 25: key2 = 46; break;
				case 26: key2 = 158; break;
				case 27: key2 = 89; break;
				case 28: key2 = 214; break;
				case 29: key2 = 251; break;
				case 30: key2 = 56; break;
				case 31: key2 = 51; break;
				case 32: key2 = 189; break;
				case 33: key2 = 254; break;
				case 34: key2 = 12; break;
				case 35: key2 = 10; break;
				case 36: key2 = 92; break;
				case 37: key2 = 227; break;
				case 38: key2 = 21; break;
				case 39: key2 = 67; break;
				case 40: key2 = 226; break;
				case 41: key2 = 231; break;
				case 42: key2 = 8; break;
				case 43: key2 = 6; break;
				case 44: key2 = 14; break;
				case 45: key2 = 252; break;
				case 46: key2 = 50; break;
				case 47: key2 = 206; break;
				case 48: key2 = 20; break;
				case 49: key2 = 82; break;
				case 50: key2 = 210; break;
				case 51: key2 = 168; break;
				case 52: key2 = 52; break;
				case 53: key2 = 70; break;
				case 54: key2 = 218; break;
				case 55: key2 = 31; break;
				case 56: key2 = 184; break;
				case 57: key2 = 200; break;
				case 58: key2 = 215; break;
				case 59: key2 = 80; break;
				case 60: key2 = 188; break;
				case 61: key2 = 228; break;
				case 62: key2 = 176; break;
				case 63: key2 = 186; break;
				case 64: key2 = 64; break;
				case 65: key2 = 83; break;
				case 66: key2 = 233; break;
				case 67: key2 = 131; break;
				case 68: key2 = 38; break;
				case 69: key2 = 120; break;
				case 70: key2 = 1; break;
				case 71: key2 = 133; break;
				case 72: key2 = 118; break;
				case 73: key2 = 2; break;
				case 74: key2 = 163; break;
				case 75: key2 = 191; break;
				case 76: key2 = 130; break;
				case 77: key2 = 75; break;
				case 78: key2 = 106; break;
				case 79: key2 = 22; break;
				case 80: key2 = 230; break;
				case 81: key2 = 11; break;
				case 82: key2 = 28; break;
				case 83: key2 = 144; break;
				case 84: key2 = 43; break;
				case 85: key2 = 247; break;
				case 86: key2 = 217; break;
				case 87: key2 = 121; break;
				case 88: key2 = 78; break;
				case 89: key2 = 13; break;
				case 90: key2 = 69; break;
				case 91: key2 = 109; break;
				case 92: key2 = 26; break;
				case 93: key2 = 199; break;
				case 94: key2 = 93; break;
				case 95: key2 = 162; break;
				case 96: key2 = 137; break;
				case 97: key2 = 85; break;
				case 98: key2 = 5; break;
				case 99: key2 = 15; break;
				case 100: key2 = 55; break;
				case 101: key2 = 197; break;
				case 102: key2 = 25; break;
				case 103: key2 = 244; break;
				case 104: key2 = 7; break;
				case 105: key2 = 119; break;
				case 106: key2 = 221; break;
				case 107: key2 = 95; break;
				case 108: key2 = 132; break;
				case 109: key2 = 108; break;
				case 110: key2 = 128; break;
				case 111: key2 = 136; break;
				case 112: key2 = 183; break;
				case 113: key2 = 157; break;
				case 114: key2 = 225; break;
				case 115: key2 = 173; break;
				case 116: key2 = 134; break;
				case 117: key2 = 96; break;
				case 118: key2 = 79; break;
				case 119: key2 = 62; break;
				case 120: key2 = 235; break;
				case 121: key2 = 239; break;
				case 122: key2 = 117; break;
				case 123: key2 = 208; break;
				case 124: key2 = 187; break;
				case 125: key2 = 101; break;
				case 126: key2 = 23; break;
				case 127: key2 = 179; break;
				case 128: key2 = 84; break;
				case 129: key2 = 32; break;
				case 130: key2 = 253; break;
				case 131: key2 = 53; break;
				case 132: key2 = 74; break;
				case 133: key2 = 149; break;
				case 134: key2 = 198; break;
				case 135: key2 = 18; break;
				case 136: key2 = 66; break;
				case 137: key2 = 154; break;
				case 138: key2 = 242; break;
				case 139: key2 = 102; break;
				case 140: key2 = 60; break;
				case 141: key2 = 165; break;
				case 142: key2 = 77; break;
				case 143: key2 = 223; break;
				case 144: key2 = 125; break;
				case 145: key2 = 141; break;
				case 146: key2 = 175; break;
				case 147: key2 = 185; break;
				case 148: key2 = 213; break;
				case 149: key2 = 232; break;
				case 150: key2 = 140; break;
				case 151: key2 = 63; break;
				case 152: key2 = 229; break;
				case 153: key2 = 202; break;
				case 154: key2 = 245; break;
				case 155: key2 = 237; break;
				case 156: key2 = 58; break;
				case 157: key2 = 76; break;
				case 158: key2 = 152; break;
				case 159: key2 = 153; break;
				case 160: key2 = 146; break;
				case 161: key2 = 145; break;
				case 162: key2 = 123; break;
				case 163: key2 = 160; break;
				case 164: key2 = 9; break;
				case 165: key2 = 241; break;
				case 166: key2 = 139; break;
				case 167: key2 = 203; break;
				case 168: key2 = 246; break;
				case 169: key2 = 124; break;
				case 170: key2 = 47; break;
				case 171: key2 = 0; break;
				case 172: key2 = 91; break;
				case 173: key2 = 90; break;
				case 174: key2 = 212; break;
				case 175: key2 = 30; break;
				case 176: key2 = 29; break;
				case 177: key2 = 88; break;
				case 178: key2 = 169; break;
				case 179: key2 = 204; break;
				case 180: key2 = 111; break;
				case 181: key2 = 48; break;
				case 182: key2 = 201; break;
				case 183: key2 = 27; break;
				case 184: key2 = 150; break;
				case 185: key2 = 174; break;
				case 186: key2 = 234; break;
				case 187: key2 = 135; break;
				case 188: key2 = 194; break;
				case 189: key2 = 161; break;
				case 190: key2 = 99; break;
				case 191: key2 = 112; break;
				case 192: key2 = 177; break;
				case 193: key2 = 211; break;
				case 194: key2 = 236; break;
				case 195: key2 = 57; break;
				case 196: key2 = 142; break;
				case 197: key2 = 73; break;
				case 198: key2 = 190; break;
				case 199: key2 = 39; break;
				case 200: key2 = 107; break;
				case 201: key2 = 250; break;
				case 202: key2 = 98; break;
				case 203: key2 = 59; break;
				case 204: key2 = 193; break;
				case 205: key2 = 65; break;
				case 206: key2 = 87; break;
				case 207: key2 = 45; break;
				case 208: key2 = 249; break;
				case 209: key2 = 36; break;
				case 210: key2 = 42; break;
				case 211: key2 = 155; break;
				case 212: key2 = 243; break;
				case 213: key2 = 54; break;
				case 214: key2 = 34; break;
				case 215: key2 = 248; break;
				case 216: key2 = 164; break;
				case 217: key2 = 100; break;
				case 218: key2 = 222; break;
				case 219: key2 = 37; break;
				case 220: key2 = 4; break;
				case 221: key2 = 61; break;
				case 222: key2 = 178; break;
				case 223: key2 = 129; break;
				case 224: key2 = 147; break;
				case 225: key2 = 219; break;
				case 226: key2 = 122; break;
				case 227: key2 = 143; break;
				case 228: key2 = 220; break;
				case 229: key2 = 240; break;
				case 230: key2 = 19; break;
				case 231: key2 = 195; break;
				case 232: key2 = 205; break;
				case 233: key2 = 44; break;
				case 234: key2 = 192; break;
				case 235: key2 = 151; break;
				case 236: key2 = 16; break;
				case 237: key2 = 114; break;
				case 238: key2 = 181; break;
				case 239: key2 = 180; break;
				case 240: key2 = 255; break;
				case 241: key2 = 138; break;
				case 242: key2 = 24; break;
				case 243: key2 = 110; break;
				case 244: key2 = 196; break;
				case 245: key2 = 41; break;
				case 246: key2 = 49; break;
				case 247: key2 = 126; break;
				case 248: key2 = 103; break;
				case 249: key2 = 182; break;
				case 250: key2 = 216; break;
				case 251: key2 = 156; break;
				case 252: key2 = 81; break;
				case 253: key2 = 113; break;
				case 254: key2 = 97; break;
				default: key2 = 207; break;
			}		
			// Both starting keys subtract the base modulo 256 from a byte of b: the low byte feeds
			// key2 and the next byte feeds key1; for example a low byte of 251 with base 100 gives
			// 151, and 30 - 100 wraps to 186.
			int base = key2;
			key2 = (b & 255) - base;
			if (key2 < 0) key2 += 256;
			key1 = ((b & 65535) >>> 8) - base;
			if (key1 < 0) key1 += 256;
			// Even positions use the key2 stream and odd positions use key1. After each char is
			// XORed, its key is rotated right by 3 within 8 bits, XORed with the char just
			// produced, and masked to 0..255, so every output char depends on all earlier chars at
			// the same parity.
			for (int i=0 ; i < encStr.length; i++) {
				if (i % 2== 0) {			
					encStr[i] ^= key2;
					key2 = ((key2 >>> 3) | (key2 << 5)) ^ encStr[i];
					key2 = key2 & 255;
				} 
				else { 
					encStr[i] ^= key1;
					key1 = ((key1 >>> 3) | (key1 << 5)) ^ encStr[i];
					key1 = key1 & 255;
				}	
			}
			// Interning makes equal decoded names share one String instance.
			decodedStrings[idx] = new String(encStr).intern();
		}
		return decodedStrings[idx];
	}
}
