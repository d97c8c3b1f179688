/*
 * Holds an elliptic-curve public key as one constructed ASN.1 element with application tag 73 and
 * nine octet-string parts, and converts it to and from BER through the Asn1 runtime. decode reads
 * the parts in a fixed order: a universal tag 6 element, then context tags 0 to 7, where only the
 * tag 6 part (q) is required. encode writes the same parts last to first, because the BER encode
 * buffer builds its output from the end backward. Both methods read a static wrapper array held by
 * NonSelfDescCVCwithHeader, and decode may set that array when it finishes, so the outcome of
 * later calls depends on earlier decodes. print writes the parts as an indented tree and takes two
 * labels from a private string table that a static initializer unpacks and decodeString decodes
 * lazily.
 */
package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class ElcPuK extends Asn1Type {
    private static final long serialVersionUID = 55L;

    /**
     * Application class, constructed, number 73. encode writes this tag only when explicit is
     * true, and decode matches it only when explicit is true. Because 73 is above 30, BER writes
     * it as a two-byte tag.
     */
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.APPL, Asn1Tag.CONS, 73);

	/**
	 * Carried under universal tag number 6 but held and decoded as raw octets. It is the only part
	 * that does not use a context-specific tag.
	 */
	public Asn1OctetString oid;
	/**
	 * algRef through h are carried under context tags 0 to 7, in declaration order. Of all the
	 * parts, decode and encode require only q, under context tag 6.
	 */
	public Asn1OctetString algRef;
	public Asn1OctetString p;
	public Asn1OctetString curveA;
	public Asn1OctetString b;
	public Asn1OctetString g;
	public Asn1OctetString n;
	public Asn1OctetString q;
	public Asn1OctetString h;

	/**
	 * Starts with every part null, so encode fails until q is set.
	 */
	public ElcPuK() {
		init();
	}

	/**
	 * Stores the given objects themselves, without copying, so later changes to a caller's octet
	 * strings show up in this key.
	 */
	public ElcPuK(Asn1OctetString oid_, Asn1OctetString algRef_,
			Asn1OctetString prime_, Asn1OctetString curveA_,
			Asn1OctetString curveB_, Asn1OctetString generator_,
			Asn1OctetString order_, Asn1OctetString publicPoint_,
			Asn1OctetString cofactor_) {
		oid = oid_;
		algRef = algRef_;
		p = prime_;
		curveA = curveA_;
		b = curveB_;
		g = generator_;
		n = order_;
		q = publicPoint_;
		h = cofactor_;
	}

    /**
     * The other eight parts keep Java's default null, so encode emits only the context tag 6
     * element, plus the outer tag when explicit.
     */
    public ElcPuK(Asn1OctetString publicPoint_) {
        q = publicPoint_;
    }

    /**
     * Wraps each array in a new Asn1OctetString, so every part is set even when only a few are
     * needed.
     */
    public ElcPuK(byte[] oid_, byte[] algRef_,
                        byte[] prime_, byte[] curveA_,
                        byte[] curveB_, byte[] generator_,
                        byte[] order_, byte[] publicPoint_,
                        byte[] cofactor_) {
        oid = new Asn1OctetString(oid_);
        algRef = new Asn1OctetString(algRef_);
        p = new Asn1OctetString(prime_);
        curveA = new Asn1OctetString(curveA_);
        b = new Asn1OctetString(curveB_);
        g = new Asn1OctetString(generator_);
        n = new Asn1OctetString(order_);
        q = new Asn1OctetString(publicPoint_);
        h = new Asn1OctetString(cofactor_);
    }

    public ElcPuK(byte[] publicPoint_) {
        q = new Asn1OctetString(publicPoint_);
    }

	/**
	 * decode calls this first so that a reused object does not keep values from a previous input
	 * for parts that the new input leaves out.
	 */
	public void init() {
		oid = null;
		algRef = null;
		p = null;
		curveA = null;
		b = null;
		g = null;
		n = null;
		q = null;
		h = null;
	}

    /**
     * When explicit is true, the outer tag is matched here and tagLength is replaced by the length
     * that was read. Otherwise the caller's tagLength bounds the content.
     */
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit,
                       int tagLength) throws Asn1Exception,
            IOException {
        // Read before decoding starts. The check after q uses this value, not any value set at the
        // end of this call.
        BaseASNWrapper[] wrappers = NonSelfDescCVCwithHeader.getWrappers();
        if (explicit)
            tagLength = matchTag(decodeBuffer, TAG);

        init();

        // Limits the following element matches to the tagLength bytes of this element's content,
        // and later reports through expired() whether any of those bytes remain.
        Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(
                decodeBuffer, tagLength);

        IntHolder len = new IntHolder();

        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 0, (short) 0, 6, len, true)) {
            // Each optional block follows the same pattern: match the expected tag, which stores
            // the element length in len.value, decode the octets, then compare the bytes actually
            // consumed with len.value. For example, a 65-byte element that consumes 65 bytes
            // passes, while a shortfall throws unless the length was indefinite.
            int decodedBytes = decodeBuffer.getByteCount();

            this.oid = new Asn1OctetString();
            this.oid.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            // A mismatch is allowed only for indefinite length, where the declared length is a
            // marker and cannot be compared with a byte count.
            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 0, len, true)) {
            // Context tag 0. Each later block moves up one tag number, so parts must arrive in
            // ascending tag order to be picked up.
            int decodedBytes = decodeBuffer.getByteCount();

            this.algRef = new Asn1OctetString();
            this.algRef.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 1, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.p = new Asn1OctetString();
            this.p.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 2, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.curveA = new Asn1OctetString();
            this.curveA.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 3, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.b = new Asn1OctetString();
            this.b.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 4, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.g = new Asn1OctetString();
            this.g.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 5, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.n = new Asn1OctetString();
            this.n.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // q under context tag 6 is required. If it is missing at this position, decoding stops
        // here with Asn1MissingRequiredException.
        if (decodeContext.matchElemTag((short) 128, (short) 0, 6, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.q = new Asn1OctetString();
            this.q.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        else
            throw new Asn1MissingRequiredException(decodeBuffer, "");
        // With the wrapper array set before this call, decoding stops after q and h is never read.
        if (wrappers != null)
            throw new Asn1MissingRequiredException(decodeBuffer, "");
        // Inner decoder automatically decodes as explicit AND optional.
        // So need to check if its at least the right tag
        if (decodeContext.matchElemTag((short) 128, (short) 0, 7, len, true)) {
            int decodedBytes = decodeBuffer.getByteCount();

            this.h = new Asn1OctetString();
            this.h.decode(decodeBuffer, false, len.value);

            decodedBytes = decodeBuffer.getByteCount() - decodedBytes;

            if (decodedBytes != len.value) {
                if (len.value != Asn1Type.INDEFINITE_LENGTH)
                    throw new Asn1InvalidLengthException();
            }

        }
        // If bytes remain, a known tag at this point means a part came out of order or twice. For
        // example, input ordered [3] then [1] skips the [1] block, decodes [3], and leaves [1]
        // here, which raises Asn1SeqOrderException. Unknown tags are left unread.
        if (!decodeContext.expired()) {
            Asn1Tag tag = decodeBuffer.peekTag();
            if (tag.equals((short) 0, (short) 0, 6)
                || tag.equals((short) 128, (short) 0, 0)
                || tag.equals((short) 128, (short) 0, 1)
                || tag.equals((short) 128, (short) 0, 2)
                || tag.equals((short) 128, (short) 0, 3)
                || tag.equals((short) 128, (short) 0, 4)
                || tag.equals((short) 128, (short) 0, 5)
                || tag.equals((short) 128, (short) 0, 6)
                || tag.equals((short) 128, (short) 0, 7))
                throw new Asn1SeqOrderException();
        }

        // An indefinite-length outer element ends with an end-of-contents marker, which must be
        // consumed so the caller's buffer stays aligned.
        if (explicit) {
            if (tagLength == Asn1Type.INDEFINITE_LENGTH)
                matchTag(decodeBuffer, Asn1Tag.EOC);

        }
        // With no flag set, this installs a two-slot wrapper array. From then on, decode and
        // encode calls that reach their wrapper checks after q throw Asn1MissingRequiredException.
        if (BaseASNWrapper.getFlag() == null) {
            NonSelfDescCVCwithHeader.setWrappers(new BaseASNWrapper[2]);}
    }

	/**
	 * Writes h first and oid last, because the buffer grows backward and the output then reads oid
	 * first. The method returns the total bytes written. For a 65-byte q alone, that is 65 + 2 for
	 * tag and short length = 67, and explicit adds a 2-byte outer tag and 1 length byte for 70.
	 */
	public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit)
			throws Asn1Exception {
		int _bytes = 0;
        // Read once so that a change to the shared array during encoding does not alter the check
        // made after q.
        BaseASNWrapper[] wrappers = NonSelfDescCVCwithHeader.getWrappers();

		if (h != null) {
			// Each part is encoded without its own tag, and the context tag and length are then
			// written in front of the content, using the content length just returned.
			int _content_len = h.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					7, _content_len);
			_bytes += len;
		}
		// q is the one required part. A missing q throws before n through oid are written, so the
		// exception leaves a partial encoding in the buffer.
		if (q != null) {
			int _content_len = q.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					6, _content_len);
			_bytes += len;
        } else
           throw new Asn1MissingRequiredException("");
        // Mirrors the check in decode. A set wrapper array stops encoding after h and q have been
        // written.
        if (wrappers != null)
           throw new Asn1MissingRequiredException("");
		if (n != null) {
			int _content_len = n.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					5, _content_len);
			_bytes += len;
		}
		if (g != null) {
			int _content_len = g.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					4, _content_len);
			_bytes += len;
		}
		if (b != null) {
			int _content_len = b.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					3, _content_len);
			_bytes += len;
		}
		if (curveA != null) {
			int _content_len = curveA.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					2, _content_len);
			_bytes += len;
		}
		if (p != null) {
			int _content_len = p.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					1, _content_len);
			_bytes += len;
		}
		if (algRef != null) {
			int _content_len = algRef.encode(encodeBuffer, false);
			_bytes += _content_len;
			int len = encodeBuffer.encodeTagAndLength((short) 128, (short) 0,
					0, _content_len);
			_bytes += len;
		}
		if (oid != null) {
			int _content_len = oid.encode(encodeBuffer, false);
			_bytes += _content_len;
			// oid is the only part written with universal class and tag 6, matching the first
			// block in decode.
			int len = encodeBuffer.encodeTagAndLength((short) 0, (short) 0, 6,
					_content_len);
			_bytes += len;
		}
		// The outer tag goes last, so it wraps the whole accumulated content length, which is why
		// _bytes must already include every part.
		if (explicit) {
			int len = encodeBuffer.encodeTagAndLength(TAG, _bytes);
			_bytes += len;
		}
		return (_bytes);
	}

	/**
	 * Prints the variable name with a decoded label at _level, then each non-null part one level
	 * deeper. Only oid and algRef get decoded labels; the others print with an empty name. It ends
	 * with an indented empty line.
	 */
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + decodeString(-24931, -10006));
		if (oid != null)
			oid.print(_out, decodeString(-24932, -26451), _level + 1);
		if (algRef != null)
			algRef.print(_out, decodeString(-24929, 27767), _level + 1);
		if (p != null)
			p.print(_out, "", _level + 1);
		if (curveA != null)
			curveA.print(_out, "", _level + 1);
		if (b != null)
			b.print(_out, "", _level + 1);
		if (g != null)
			g.print(_out, "", _level + 1);
		if (n != null)
			n.print(_out, "", _level + 1);
		if (q != null)
			q.print(_out, "", _level + 1);
		if (h != null)
			h.print(_out, "", _level + 1);
		indent(_out, _level);
		_out.println("");
    }

    /**
     * Raw table filled once by the static initializer. decodeString reads it by index.
     */
    private static final String[] encodedStrings;
    /**
     * Cache with the same three slots as the raw table. Each slot stays null until decodeString
     * fills it.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table: chunks of characters, each followed
    // by the length of the next chunk, XOR-ed with a repeating 7-value key.
    static {
        String[] strings = new String[3];
        int pos = 0;
        String values = "";
        int length = values.length();
        int chunkLength = 2;
        int i = -1;

        for (;;) {
            i++;
            char[] cArray = values.substring(i, i + chunkLength).toCharArray();
            int cLength = cArray.length;
            int index = 0;
            // A chunk of one character is XOR-ed on the first pass. For a longer chunk the first
            // pass only sets decrypt, and the loop then XORs every character from index 0, so all
            // characters are XOR-ed with 0x21 combined with the key at position index mod 7.
            boolean decrypt = cLength <= 1;

            for (;;) {
                if (decrypt) {
                    int key;
                    switch (index % 7) {
                        case 0: key = 0x0F; break;
                        case 1: key = 0x4E; break;
                        case 2: key = 0x1A; break;
                        case 3: key = 0x41; break;
                        case 4: key = 0x2B; break;
                        case 5: key = 0x01; break;
                        default: key = 0x55;
                    }
                    cArray[index] = (char) (cArray[index] ^ (0x21 ^ key));
                    index++;
                }
                if (cLength <= index)
                    break;
                decrypt = true;
            }

            // Results go into the table in chunk order, so a chunk's position in the table is the
            // index that decodeString later uses.
            strings[pos++] = new String(cArray).intern();

            // Moves i past the chunk. The character at the new i is the next chunk length, and the
            // i++ at the top of the loop then steps over it.
            if ((i += chunkLength) >= length)
                break;
            chunkLength = values.charAt(i);
        }

        encodedStrings = strings;
        decodedStrings = new String[3];
        setKey(RuntimeKey.KEY);
    }

	// Decodes an entry of the string table on first use and caches it.
	private static String decodeString(int index, int hash) {
		// Turns the call-site argument into a table index by XOR with a constant and masking to 16
		// bits. For example, -24931 is 0xFFFF9E9D, which XORs to 0, while -24932 gives 1 and
		// -24929 gives 2.
		index = (index ^ 0xFFFF9E9D) & 0x0000FFFF;
		if (decodedStrings[index] == null) {
			char[] eString = encodedStrings[index].toCharArray();
			int key;
			// The low byte of the first encoded character picks one key byte through this fixed
			// substitution table, which maps each value from 0 to 255 to a different byte.
			switch (eString[0] & 0xFF) {
				case 0: key = 189; break;
				case 1: key = 8; break;
				case 2: key = 157; break;
				case 3: key = 250; break;
				case 4: key = 217; break;
				case 5: key = 126; break;
				case 6: key = 251; break;
				case 7: key = 223; break;
				case 8: key = 21; break;
				case 9: key = 247; break;
				case 10: key = 80; break;
				case 11: key = 211; break;
				case 12: key = 99; break;
				case 13: key = 60; break;
				case 14: key = 138; break;
				case 15: key = 135; break;
				case 16: key = 96; break;
				case 17: key = 88; break;
				case 18: key = 1; break;
				case 19: key = 203; break;
				case 20: key = 43; break;
				case 21: key = 171; break;
				case 22: key = 18; break;
				case 23: key = 68; break;
				case 24: key = 242; break;
				case 25: key = 131; break;
				case 26: key = 180; break;
				case 27: key = 137; break;
				case 28: key = 195; break;
				case 29: key = 133; break;
				case 30: key = 167; break;
				case 31: key = 198; break;
				case 32: key = 142; break;
				case 33: key = 199; break;
				case 34: key = 196; break;
				case 35: key = 240; break;
				case 36: key = 168; break;
				case 37: key = 230; break;
				case 38: key = 2; break;
				case 39: key = 221; break;
				case 40: key = 192; break;
				case 41: key = 122; break;
				case 42: key = 204; break;
				case 43: key = 50; break;
				case 44: key = 118; break;
				case 45: key = 53; break;
				case 46: key = 101; break;
				case 47: key = 165; break;
				case 48: key = 207; break;
				case 49: key = 79; break;
				case 50: key = 155; break;
				case 51: key = 103; break;
				case 52: key = 71; break;
				case 53: key = 213; break;
				case 54: key = 234; break;
				case 55: key = 111; break;
				case 56: key = 9; break;
				case 57: key = 134; break;
				case 58: key = 47; break;
				case 59: key = 244; break;
				case 60: key = 241; break;
				case 61: key = 48; break;
				case 62: key = 253; break;
				case 63: key = 69; break;
				case 64: key = 201; break;
				case 65: key = 75; break;
				case 66: key = 227; break;
				case 67: key = 110; break;
				case 68: key = 33; break;
				case 69: key = 158; break;
				case 70: key = 156; break;
				case 71: key = 215; break;
				case 72: key = 34; break;
				case 73: key = 63; break;
				case 74: key = 76; break;
				case 75: key = 174; break;
				case 76: key = 170; break;
				case 77: key = 188; break;
				case 78: key = 89; break;
				case 79: key = 132; break;
				case 80: key = 139; break;
				case 81: key = 128; break;
				case 82: key = 16; break;
				case 83: key = 202; break;
				case 84: key = 14; break;
				case 85: key = 15; break;
				case 86: key = 249; break;
				case 87: key = 98; break;
				case 88: key = 59; break;
				case 89: key = 172; break;
				case 90: key = 154; break;
				case 91: key = 181; break;
				case 92: key = 187; break;
				case 93: key = 85; break;
				case 94: key = 191; break;
				case 95: key = 65; break;
				case 96: key = 185; break;
				case 97: key = 151; break;
				case 98: key = 25; break;
				case 99: key = 130; break;
				case 100: key = 248; break;
				case 101: key = 136; break;
				case 102: key = 41; break;
				case 103: key = 193; break;
				case 104: key = 77; break;
				case 105: key = 87; break;
				case 106: key = 222; break;
				case 107: key = 26; break;
				case 108: key = 73; break;
				case 109: key = 123; break;
				case 110: key = 30; break;
				case 111: key = 67; break;
				case 112: key = 214; break;
				case 113: key = 153; break;
				case 114: key = 210; break;
				case 115: key = 209; break;
				case 116: key = 115; break;
				case 117: key = 104; break;
				case 118: key = 212; break;
				case 119: key = 147; break;
				case 120: key = 161; break;
				case 121: key = 36; break;
				case 122: key = 49; break;
				case 123: key = 39; break;
				case 124: key = 239; break;
				case 125: key = 117; break;
				case 126: key = 141; break;
				case 127: key = 143; break;
				case 128: key = 220; break;
				case 129: key = 238; break;
				case 130: key = 97; break;
				case 131: key = 66; break;
				case 132: key = 232; break;
				case 133: key = 27; break;
				case 134: key = 127; break;
				case 135: key = 144; break;
				case 136: key = 45; break;
				case 137: key = 173; break;
				case 138: key = 57; break;
				case 139: key = 42; break;
				case 140: key = 102; break;
				case 141: key = 164; break;
				case 142: key = 176; break;
				case 143: key = 56; break;
				case 144: key = 228; break;
				case 145: key = 114; break;
				case 146: key = 58; break;
				case 147: key = 72; break;
				case 148: key = 166; break;
				case 149: key = 235; break;
				case 150: key = 124; break;
				case 151: key = 7; break;
				case 152: key = 190; break;
				case 153: key = 178; break;
				case 154: key = 140; break;
				case 155: key = 200; break;
				case 156: key = 86; break;
				case 157: key = 184; break;
				case 158: key = 125; break;
				case 159: key = 254; break;
				case 160: key = 52; break;
				case 161: key = 28; break;
				case 162: key = 17; break;
				case 163: key = 224; break;
				case 164: key = 149; break;
				case 165: key = 182; break;
				case 166: key = 119; break;
				case 167: key = 82; break;
				case 168: key = 4; break;
				case 169: key = 219; break;
				case 170: key = 106; break;
				case 171: key = 237; break;
				case 172: key = 109; break;
				case 173: key = 37; break;
				case 174: key = 13; break;
				case 175: key = 24; break;
				case 176: key = 159; break;
				case 177: key = 233; break;
				case 178: key = 194; break;
				case 179: key = 22; break;
				case 180: key = 236; break;
				case 181: key = 46; break;
				case 182: key = 229; break;
				case 183: key = 206; break;
				case 184: key = 31; break;
				case 185: key = 35; break;
				case 186: key = 6; break;
				case 187: key = 205; break;
				case 188: key = 255; break;
				case 189: key = 179; break;
				case 190: key = 160; break;
				case 191: key = 10; break;
				case 192: key = 107; break;
				case 193: key = 90; break;
				case 194: key = 100; break;
				case 195: key = 32; break;
				case 196: key = 40; break;
				case 197: key = 152; break;
				case 198: key = 146; break;
				case 199: key = 29; break;
				case 200: key = 11; break;
				case 201: key = 121; break;
				case 202: key = 19; break;
				case 203: key = 94; break;
				case 204: key = 145; break;
				case 205: key = 38; break;
				case 206: key = 0; break;
				case 207: key = 148; break;
				case 208: key = 208; break;
				case 209: key = 116; break;
				case 210: key = 74; break;
				case 211: key = 120; break;
				case 212: key = 5; break;
				case 213: key = 186; break;
				case 214: key = 226; break;
				case 215: key = 162; break;
				case 216: key = 3; break;
				case 217: key = 55; break;
				case 218: key = 12; break;
				case 219: key = 169; break;
				case 220: key = 44; break;
				case 221: key = 113; break;
				case 222: key = 112; break;
				case 223: key = 54; break;
				case 224: key = 83; break;
				case 225: key = 177; break;
				case 226: key = 62; break;
				case 227: key = 108; break;
				case 228: key = 70; break;
				case 229: key = 95; break;
				case 230: key = 175; break;
				case 231: key = 225; break;
				case 232: key = 243; break;
				case 233: key = 93; break;
				case 234: key = 245; break;
				case 235: key = 216; break;
				case 236: key = 183; break;
				case 237: key = 231; break;
				case 238: key = 150; break;
				case 239: key = 81; break;
				case 240: key = 78; break;
				case 241: key = 129; break;
				case 242: key = 91; break;
				case 243: key = 197; break;
				case 244: key = 92; break;
				case 245: key = 105; break;
				case 246: key = 64; break;
				case 247: key = 218; break;
				case 248: key = 23; break;
				case 249: key = 84; break;
				case 250: key = 51; break;
				case 251: key = 246; break;
				case 252: key = 163; break;
				case 253: key = 20; break;
				case 254: key = 61; break;
				default: key = 252; break;
			}

			// Two running keys are derived from the low and high bytes of hash minus the
			// substituted key, wrapped into 0 to 255. For example, a low byte of 0x10 with key
			// 0x20 gives -16, then 240.
			int key1 = (hash & 0xFF) - key;
			if (key1 < 0)
				key1 += 0x100;
			int key2 = ((hash & 0xFFFF) >>> 8) - key;
			if (key2 < 0)
				key2 += 0x100;

			// Even positions use key1 and odd positions use key2. After each character, that key
			// is rotated right by 3 within 8 bits and mixed with the decoded character, so every
			// output depends on all earlier ones in its half.
			for (int cIndex = 0; cIndex < eString.length; cIndex++) {
				if ((cIndex % 2) == 0) {
					eString[cIndex] = (char) (eString[cIndex] ^ key1);
					key1 = ((key1 >>> 3 | key1 << 5) ^ eString[cIndex]) & 0xFF;
				} else {
					eString[cIndex] = (char) (eString[cIndex] ^ key2);
					key2 = ((key2 >>> 3 | key2 << 5) ^ eString[cIndex]) & 0xFF;
				}
			}

			// Interned and cached, so later calls with the same index return the stored string
			// without decoding again.
			decodedStrings[index] = new String(eString).intern();
		}
		return decodedStrings[index];
	}
}
