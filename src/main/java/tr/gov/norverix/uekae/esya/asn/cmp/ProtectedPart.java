/*
 * Reads, writes and prints an ASN.1 SEQUENCE holding a PKIHeader followed by a PKIBody, using the
 * Objective Systems ASN1J BER runtime. decode matches the header as a universal SEQUENCE, then the
 * body as a context-tagged constructed element, and rejects a trailing SEQUENCE. encode writes the
 * body first and the header second, then optionally prefixes the SEQUENCE tag and length. Error
 * texts and print labels come from decodeString, which reads a five-entry table and cache that the
 * static initializer fills once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Both members are required: decode and encode throw Asn1MissingRequiredException when either one
 * is absent or null.
 */
public class ProtectedPart extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Left null by the no-argument constructor and by init, and set by decode once its SEQUENCE
     * tag has matched.
     */
    public PKIHeader header;
    /**
     * A null body makes encode fail before anything about the header is checked.
     */
    public PKIBody body;

    /**
     * Holds one entry per index that decodeString can reach; it is assigned only at the end of the
     * static initializer.
     */
    private static final String[] encodedStrings;
    /**
     * Has five slots, one for each index 0 to 4 that decodeString computes, and is filled lazily
     * the first time each index is asked for.
     */
    private static final String[] decodedCache;
    // Unpacks the string table read by decodeString, then sets the runtime key.
    static {
        // Five slots, the same count as decodedCache, so each index decodeString derives has one
        // table entry.
        String[] strings = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int partLength = 4;
        int pos = -1;

        // Each round XORs one length-prefixed segment of the packed text with a position-dependent
        // mask and appends the result to strings; the char after each segment gives the next
        // segment's length.
        outer:
        while (true) {
            int seed = 67;
            pos++;
            String part = packed.substring(pos, pos + partLength);
            int stage = -1;

            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;

                // The do-while runs at least once, so a segment must hold at least one char.
                do {
                    int mix;
                    switch (index % 7) {
                        case 0:
                            mix = 123;
                            break;
                        case 1:
                            mix = 31;
                            break;
                        case 2:
                            mix = 1;
                            break;
                        case 3:
                            mix = 61;
                            break;
                        case 4:
                            mix = 3;
                            break;
                        case 5:
                            mix = 50;
                            break;
                        default:
                            mix = 77;
                            break;
                    }
                    // Each char is XORed with the current seed combined with a mix value that
                    // repeats every seven positions, so position 7 uses the same mix as position
                    // 0.
                    chars[index] = (char) (chars[index] ^ (seed ^ mix));
                    index++;
                } while (index < chars.length);

                // Interning makes equal unpacked entries share a single String instance.
                String unpacked = new String(chars).intern();
                // The stage starts at -1 for the first pass with seed 67; the default branch ends
                // that pass and switches to a second pass with seed 81, whose end is handled by
                // case 0.
                switch (stage) {
                    case 0:
                        strings[count++] = unpacked;
                        if ((pos += partLength) < packedLength) {
                            partLength = packed.charAt(pos);
                            break;
                        }
                        // The fields are published only after the last segment is unpacked, so
                        // decodeString never sees a partly filled table.
                        encodedStrings = strings;
                        decodedCache = new String[5];
                        // This runs last in class initialization, after the table and cache exist.
                        setKey(AsnKeyHolder.key);
                        break outer;
                    default:
                        strings[count++] = unpacked;
                        if ((pos += partLength) < packedLength) {
                            partLength = packed.charAt(pos);
                            continue outer;
                        }
                        // Resets the cursor state for the second pass, which starts from a part
                        // length of 6.
                        packed = "";
                        packedLength = "".length();
                        partLength = 6;
                        pos = -1;
                        break;
                }
                // Applies to the second pass only; the loop then goes back to unpack the part
                // taken here.
                seed = 81;
                pos++;
                part = packed.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    //constructors
    public ProtectedPart (){
        // Starts from an empty object, which decode fills in.
        init ();
    }

    /**
     * Stores the references as given; nothing is checked until encode runs.
     */
    public ProtectedPart (
        PKIHeader header,
        PKIBody body)
    {
        this.header = header;
        this.body = body;
    }

    //methods
    public void init () {
        // decode calls this first so that values left over from an earlier decode never survive a
        // failed one.
        header = null;
        body = null;
    }

    /**
     * Decode ASN.1 BER encoded input and fill the fields of this object with it.
     *
     * @param berbuf - buffer containing the ASN.1 encoded data.
     * @param explicit - true if explicit tagging was used; false otherwise.
     * @param elemLen - the number of bytes available for decoding.
     */
    public void decode (Asn1BerDecodeBuffer berbuf, boolean explicit, int elemLen)
           throws Asn1Exception, IOException
    {
        // Read once here and checked after each member is decoded; while it is true, decode throws
        // Asn1MissingRequiredException even after a member decodes without error.
        boolean flagSet = PKIStatusInfo.isFlagSet();
        int content_len;

        // With explicit tagging the outer SEQUENCE tag is consumed here and its length bounds the
        // members; otherwise the caller has already read the tag and passes elemLen.
        if (explicit) {
            try { content_len= matchTag(berbuf, Asn1Tag.SEQUENCE); }
            catch (Asn1Exception err) { throw wrapError(err); }
        } else {
            content_len = elemLen;
        }
        init ();
        // The context tracks how many of content_len bytes are used, so expired() can tell whether
        // any members remain.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext (berbuf, content_len);
        IntHolder metaLen = new IntHolder();
        try {
            // Matches a universal (class 0), constructed tag number 16, i.e. a SEQUENCE, which is
            // the header; metaLen receives its length.
            if (context.matchElemTag (
                    (short) 0,
                    Asn1Tag.CONS,
                    16,
                    metaLen,
                    false))
            {
                header = new PKIHeader ();
                header.decode(berbuf, true, metaLen.value);
                if (flagSet) {
                    throw new Asn1MissingRequiredException(berbuf, decodeString(-25156,27496));
                }
            }
            else {
                // The header comes first and cannot be skipped, so any other leading tag means it
                // is missing.
                throw new Asn1MissingRequiredException(berbuf, decodeString(-25156,27496));
            }
        } catch (Asn1Exception err) { throw wrapError(err); }

        // If the content ends right after the header, the body is missing and the else branch
        // throws.
        if (!context.expired()) {
            Asn1Tag tag_1 = berbuf.peekTag();
            // the body is a choice tagged [0] .. [27], context class, constructed
            boolean bodyTag = false;
            // Stops at the first match, so a tag of [3] needs four comparisons; a tag above [27],
            // or one that is not context class, is rejected.
            for (int id = 0; id <= 27 && !bodyTag; id++) {
                bodyTag = tag_1.equals((short) 128, Asn1Tag.CONS, id);
            }
            if (!bodyTag) {
                throw new Asn1MissingRequiredException(berbuf, decodeString(-25154,19855));
            }
            try {
                body = new PKIBody ();
                // Explicit is true, so PKIBody reads its own tag from the buffer before decoding
                // its content.
                body.decode(berbuf, true, metaLen.value);
                if (flagSet) {
                    throw new Asn1MissingRequiredException(berbuf, decodeString(-25154,19855));
                }
            }
            catch (Asn1Exception err) { throw wrapError(err); }

            // Bytes may remain after the body; only a further SEQUENCE tag is rejected here, and
            // any other trailing tag is left unread.
            if (!context.expired()) {
                tag_1 = berbuf.peekTag();
                try {
                    // A second SEQUENCE after the body is treated as an element out of order.
                    if (tag_1.equals((short) 0, Asn1Tag.CONS, 16)) {
                        throw new Asn1SeqOrderException ();
                    }
                } catch (Asn1Exception err) { throw wrapError(err); }
            }
        }
        else {
            // Reached when the content ends after the header, before any body tag.
            throw new Asn1MissingRequiredException(berbuf, decodeString(-25154,19855));
        }
    }

    /**
     * Encode an ASN.1 BER encoding of this object.
     *
     * @param buf - the buffer to encode with.
     * @param explicit - true if explicit tagging should be used; false otherwise.
     *
     * @return Length of the encoded data.
     */
    public int encode (Asn1BerEncodeBuffer buf, boolean explicit)
           throws Asn1Exception
    {
        // Same flag as in decode: when it is true, encode throws after writing the first member.
        boolean flagSet = PKIStatusInfo.isFlagSet();
        int size = 0;
        // The BER encode buffer writes from the end toward the front, so the last member, the
        // body, is written first and ends up after the header in the output.
        if (body != null) {
            size += body.encode (buf, true);
            if (flagSet) {
                throw new Asn1MissingRequiredException(decodeString(-25154,19855));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeString(-25154,19855));
        }
        // Written after the body, so the header ends up at the front of the output.
        if (header != null) {
            size += header.encode (buf, true);
            if (flagSet) {
                throw new Asn1MissingRequiredException(decodeString(-25156,27496));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeString(-25156,27496));
        }
        // The tag and length go in front of both members, and size includes them; for example, 40
        // bytes of members plus a 2-byte tag and length returns 42.
        if (explicit) {
            size += buf.encodeTagAndLength (Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    /**
     * Print this object out to a stream.
     *
     * @param out - the stream to print with.
     * @param varName - the name of this object variable.
     * @param indent - the indentation level.
     */
    public void print (PrintStream out, String varName, int indent)
    {
        // Prints a labelled opening line, then each non-null member one level deeper, then a
        // closing line at the original indent.
        indent (out, indent);
        out.println(varName + decodeString(-25157,23909));

        // Null members are skipped, so printing a partly filled object does not throw.
        if (header != null) {
            header.print (out, decodeString(-25155,-6318), indent+1);
        }

        if (body != null) {
            body.print (out, decodeString(-25153,-25028), indent+1);
        }

        indent (out, indent);
        out.println ("");
    }

    /**
     * Returns the exception unchanged; decode passes every runtime error through it before
     * rethrowing.
     */
    private static Asn1Exception wrapError(Asn1Exception err){
        return err;
    }

    // Decodes the table entry selected by check, using mask as key, and caches the result.
    private static String decodeString(int check, int mask){
        // Maps the caller's code to a table index; for example, -25156 is 0xFFFF9DBC, which XORed
        // with 0xFFFF9DBF gives 3, and -25153 gives 0.
        check = (check ^ 0xffff9dbf)&0xffff;
        // Each entry is decoded once; later calls with the same code return the cached, interned
        // String.
        if(decodedCache[check] == null){
            char[] chars = encodedStrings[check].toCharArray();
            int k;
            // The low byte of the entry's first char selects a base value n from a fixed 256-way
            // table; any value above 254 falls to the default case.
            switch(chars[0]&0xff){
                case  0: k = 26;break;
                case  1: k = 217;break;
                case  2: k = 113;break;
                case  3: k = 87;break;
                case  4: k = 114;break;
                case  5: k = 121;break;
                case  6: k = 182;break;
                case  7: k = 140;break;
                case  8: k = 188;break;
                case  9: k = 149;break;
                case 10: k = 130;break;
                case 11: k = 77;break;
                case 12: k = 103;break;
                case 13: k = 192;break;
                case 14: k = 236;break;
                case 15: k = 198;break;
                case 16: k = 164;break;
                case 17: k = 47;break;
                case 18: k = 104;break;
                case 19: k = 8;break;
                case 20: k = 185;break;
                case 21: k = 74;break;
                case 22: k = 95;break;
                case 23: k = 199;break;
                case 24: k = 200;break;
                case 25: k = 153;break;
                case 26: k = 129;break;
                case 27: k = 125;break;
                case 28: k = 84;break;
                case 29: k = 181;break;
                case 30: k = 117;break;
                case 31: k = 118;break;
                case 32: k = 99;break;
                case 33: k = 108;break;
                case 34: k = 146;break;
                case 35: k = 32;break;
                case 36: k = 44;break;
                case 37: k = 9;break;
                case 38: k = 83;break;
                case 39: k = 230;break;
                case 40: k = 3;break;
                case 41: k = 73;break;
                case 42: k = 195;break;
                case 43: k = 248;break;
                case 44: k = 202;break;
                case 45: k = 184;break;
                case 46: k = 227;break;
                case 47: k = 187;break;
                case 48: k = 75;break;
                case 49: k = 193;break;
                case 50: k = 210;break;
                case 51: k = 160;break;
                case 52: k = 194;break;
                case 53: k = 123;break;
                case 54: k = 144;break;
                case 55: k = 253;break;
                case 56: k = 50;break;
                case 57: k = 223;break;
                case 58: k = 165;break;
                case 59: k = 64;break;
                case 60: k = 115;break;
                case 61: k = 175;break;
                case 62: k = 245;break;
                case 63: k = 116;break;
                case 64: k = 173;break;
                case 65: k = 71;break;
                case 66: k = 215;break;
                case 67: k = 110;break;
                case 68: k = 237;break;
                case 69: k = 151;break;
                case 70: k = 22;break;
                case 71: k = 254;break;
                case 72: k = 240;break;
                case 73: k = 30;break;
                case 74: k = 48;break;
                case 75: k = 249;break;
                case 76: k = 53;break;
                case 77: k = 142;break;
                case 78: k = 229;break;
                case 79: k = 52;break;
                case 80: k = 183;break;
                case 81: k = 145;break;
                case 82: k = 163;break;
                case 83: k = 6;break;
                case 84: k = 79;break;
                case 85: k = 111;break;
                case 86: k = 244;break;
                case 87: k = 169;break;
                case 88: k = 61;break;
                case 89: k = 128;break;
                case 90: k = 16;break;
                case 91: k = 14;break;
                case 92: k = 101;break;
                case 93: k = 136;break;
                case 94: k = 143;break;
                case 95: k = 150;break;
                case 96: k = 55;break;
                case 97: k = 35;break;
                case 98: k = 219;break;
                case 99: k = 212;break;
                case 100: k = 5;break;
                case 101: k = 228;break;
                case 102: k = 66;break;
                case 103: k = 138;break;
                case 104: k = 225;break;
                case 105: k = 159;break;
                case 106: k = 68;break;
                case 107: k = 29;break;
                case 108: k = 148;break;
                case 109: k = 60;break;
                case 110: k = 7;break;
                case 111: k = 90;break;
                case 112: k = 28;break;
                case 113: k = 241;break;
                case 114: k = 124;break;
                case 115: k = 167;break;
                case 116: k = 94;break;
                case 117: k = 91;break;
                case 118: k = 127;break;
                case 119: k = 232;break;
                case 120: k = 201;break;
                case 121: k = 38;break;
                case 122: k = 65;break;
                case 123: k = 170;break;
                case 124: k = 0;break;
                case 125: k = 98;break;
                case 126: k = 43;break;
                case 127: k = 109;break;
                case 128: k = 106;break;
                case 129: k = 156;break;
                case 130: k = 133;break;
                case 131: k = 168;break;
                case 132: k = 92;break;
                case 133: k = 224;break;
                case 134: k = 42;break;
                case 135: k = 97;break;
                case 136: k = 166;break;
                case 137: k = 131;break;
                case 138: k = 49;break;
                case 139: k = 203;break;
                case 140: k = 41;break;
                case 141: k = 27;break;
                case 142: k = 21;break;
                case 143: k = 176;break;
                case 144: k = 18;break;
                case 145: k = 226;break;
                case 146: k = 255;break;
                case 147: k = 178;break;
                case 148: k = 126;break;
                case 149: k = 81;break;
                case 150: k = 147;break;
                case 151: k = 222;break;
                case 152: k = 34;break;
                case 153: k = 100;break;
                case 154: k = 25;break;
                case 155: k = 216;break;
                case 156: k = 154;break;
                case 157: k = 234;break;
                case 158: k = 93;break;
                case 159: k = 17;break;
                case 160: k = 190;break;
                case 161: k = 172;break;
                case 162: k = 205;break;
                case 163: k = 251;break;
                case 164: k = 51;break;
                case 165: k = 59;break;
                case 166: k = 180;break;
                case 167: k = 238;break;
                case 168: k = 243;break;
                case 169: k = 13;break;
                case 170: k = 23;break;
                case 171: k = 4;break;
                case 172: k = 204;break;
                case 173: k = 63;break;
                case 174: k = 10;break;
                case 175: k = 2;break;
                case 176: k = 69;break;
                case 177: k = 12;break;
                case 178: k = 107;break;
                case 179: k = 221;break;
                case 180: k = 58;break;
                case 181: k = 135;break;
                case 182: k = 207;break;
                case 183: k = 89;break;
                case 184: k = 56;break;
                case 185: k = 70;break;
                case 186: k = 134;break;
                case 187: k = 158;break;
                case 188: k = 162;break;
                case 189: k = 78;break;
                case 190: k = 206;break;
                case 191: k = 24;break;
                case 192: k = 157;break;
                case 193: k = 242;break;
                case 194: k = 196;break;
                case 195: k = 1;break;
                case 196: k = 57;break;
                case 197: k = 105;break;
                case 198: k = 86;break;
                case 199: k = 235;break;
                case 200: k = 246;break;
                case 201: k = 141;break;
                case 202: k = 54;break;
                case 203: k = 252;break;
                case 204: k = 88;break;
                case 205: k = 96;break;
                case 206: k = 46;break;
                case 207: k = 233;break;
                case 208: k = 174;break;
                case 209: k = 76;break;
                case 210: k = 171;break;
                case 211: k = 132;break;
                case 212: k = 139;break;
                case 213: k = 82;break;
                case 214: k = 37;break;
                case 215: k = 120;break;
                case 216: k = 62;break;
                case 217: k = 36;break;
                case 218: k = 20;break;
                case 219: k = 45;break;
                case 220: k = 179;break;
                case 221: k = 220;break;
                case 222: k = 19;break;
                case 223: k = 155;break;
                case 224: k = 209;break;
                case 225: k = 177;break;
                case 226: k = 189;break;
                case 227: k = 102;break;
                case 228: k = 112;break;
                case 229: k = 40;break;
                case 230: k = 218;break;
                case 231: k = 208;break;
                case 232: k = 191;break;
                case 233: k = 197;break;
                case 234: k = 214;break;
                case 235: k = 72;break;
                case 236: k = 33;break;
                case 237: k = 11;break;
                case 238: k = 231;break;
                case 239: k = 15;break;
                case 240: k = 186;break;
                case 241: k = 39;break;
                case 242: k = 31;break;
                case 243: k = 161;break;
                case 244: k = 119;break;
                case 245: k = 67;break;
                case 246: k = 122;break;
                case 247: k = 85;break;
                case 248: k = 213;break;
                case 249: k = 80;break;
                case 250: k = 137;break;
                case 251: k = 250;break;
                case 252: k = 247;break;
                case 253: k = 211;break;
                case 254: k = 239;break;
                default: k=152;break;
            }
            int n = k;
            // Two running keys come from the low and high bytes of mask, each reduced by n and
            // wrapped into 0 to 255; for mask 27496 (0x6B68) and n = 26, i = 104 - 26 = 78 and j =
            // 107 - 26 = 81.
            int i = (mask&0x000000ff)-n;
            if(i<0){
                i+=256;
            }
            int j = ((mask&0x0000ffff)>>>8)-n;
            if(j<0){
                j+=256;
            }
            // Even positions use key i and odd positions use key j.
            for(k=0;k<chars.length;k++){
                if((k%2) == 0) {
                    chars[k] ^= i;
                    // After each use the key is rotated right by three bits within a byte and then
                    // XORed with the char just produced, so each output depends on everything
                    // before it.
                    i = ((i >>> 3) | (i << 5))&0xff;
                    i = (i^chars[k])&0xff;
                } else {
                    chars[k] ^= j;
                    j = ((j >>> 3) | (j << 5))&0xff;
                    j = (j^chars[k])&0xff;
                }
            }
            // Interning lets later calls and other classes holding equal text share the same
            // instance.
            decodedCache[check] = new String(chars).intern();
        }
        return decodedCache[check];
    }
}
