/*
 * Holds one CMS SignerInfo record and converts it to and from BER. decode reads the fields in
 * sequence order: version, signer identifier, digest algorithm, optional implicit [0] signed
 * attributes, signature algorithm, signature octets and optional implicit [1] unsigned attributes.
 * encode writes the same fields back to front into the buffer and returns the byte count. print
 * dumps each present field one indent level deeper. Field labels and error texts come from
 * decodeString, which lazily turns entries of a class-wide encoded table, filled once by the
 * static initializer, into cached interned strings.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * ASN.1 runtime type whose public fields callers read and set directly. A null field means absent
 * for the two attribute sets and unset for every other field.
 */
public class SignerInfo extends Asn1Type
{
    /**
     * Fixed serialization id; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 55L;
    public CMSVersion version;
    public SignerIdentifier sid;
    public AlgorithmIdentifier digestAlgorithm;
    /**
     * Optional; it stays null when the input has no implicit [0] element, and encode then writes
     * nothing for it.
     */
    public SignedAttributes signedAttrs;
    public AlgorithmIdentifier signatureAlgorithm;
    /**
     * Required raw signature bytes; encode throws Asn1MissingRequiredException if this is null.
     */
    public Asn1OctetString signature;
    /**
     * Optional implicit [1] element, handled the same way as signedAttrs in both decode and
     * encode.
     */
    public UnsignedAttributes unsignedAttrs;

    /**
     * Starts with every field null through init, the same state decode resets to before reading.
     */
    public SignerInfo() { init(); }

    /**
     * Stores the given objects as they are, without checks, so a null required field only fails
     * later, when encode reaches it.
     */
    public SignerInfo(CMSVersion version_,
                      SignerIdentifier sid_,
                      AlgorithmIdentifier digestAlgorithm_,
                      SignedAttributes signedAttrs_,
                      AlgorithmIdentifier signatureAlgorithm_,
                      Asn1OctetString signature_,
                      UnsignedAttributes unsignedAttrs_)

    {
        version      = version_;
        sid          = sid_;
        digestAlgorithm   = digestAlgorithm_;
        signedAttrs       = signedAttrs_;
        signatureAlgorithm = signatureAlgorithm_;
        signature         = signature_;
        unsignedAttrs     = unsignedAttrs_;
    }

    /**
     * Leaves both attribute sets at their default null, so an encoding made from this object
     * carries neither a [0] nor a [1] element.
     */
    public SignerInfo(CMSVersion version_,
                      SignerIdentifier sid_,
                      AlgorithmIdentifier digestAlgorithm_,
                      AlgorithmIdentifier signatureAlgorithm_,
                      Asn1OctetString signature_
                      )

    {
        version      = version_;
        sid          = sid_;
        digestAlgorithm   = digestAlgorithm_;
        signatureAlgorithm = signatureAlgorithm_;
        signature         = signature_;
    }

    /**
     * Wraps the plain number in a new CMSVersion and the byte array in a new Asn1OctetString; the
     * other arguments are stored as given.
     */
    public SignerInfo(long version_,
                      SignerIdentifier sid_,
                      AlgorithmIdentifier digestAlgorithm_,
                      SignedAttributes signedAttrs_,
                      AlgorithmIdentifier signatureAlgorithm_,
                      byte[] signature_,
                      UnsignedAttributes unsignedAttrs_)

    {
        version      = new CMSVersion (version_);
        sid          = sid_;
        digestAlgorithm   = digestAlgorithm_;
        signedAttrs       = signedAttrs_;
        signatureAlgorithm = signatureAlgorithm_;
        signature         = new Asn1OctetString(signature_);
        unsignedAttrs     = unsignedAttrs_;
    }

    /**
     * Same wrapping as the constructor above, with no attribute sets.
     */
    public SignerInfo(long version_,
                      SignerIdentifier sid_,
                      AlgorithmIdentifier digestAlgorithm_,
                      AlgorithmIdentifier signatureAlgorithm_,
                      byte[] signature_
    )

    {
        version      = new CMSVersion (version_);
        sid          = sid_;
        digestAlgorithm   = digestAlgorithm_;
        signatureAlgorithm = signatureAlgorithm_;
        signature         = new Asn1OctetString(signature_);
    }

    /**
     * Clears all seven fields. decode calls it first so that an object reused for a second decode
     * keeps no optional field from the first input.
     */
    public void init()
    {
        version = null;
        sid = null;
        digestAlgorithm = null;
        signedAttrs = null;
        signatureAlgorithm = null;
        signature = null;
        unsignedAttrs = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer asn1Buf, boolean explicit, int implicitLen)
        throws Asn1Exception, IOException
    {
        int counter = CMSVersion.getCounter();
        Asn1Tag tag;
        int seqSize;
        // With explicit set, the outer SEQUENCE tag is still in the buffer and must be matched to
        // learn the content length. Otherwise a caller has already read the tag and passes that
        // length in.
        if (explicit) { seqSize = matchTag(asn1Buf, Asn1Tag.SEQUENCE); }
        else seqSize = implicitLen;
        init();
        // The context stops element matching at the end of this sequence's seqSize bytes, so a
        // missing trailing field shows up as an expired context rather than being read from
        // whatever follows.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(asn1Buf, seqSize);
        IntHolder elemLen = new IntHolder();

        // version
        if (context.matchElemTag((short)0,(short)0,2,elemLen,false))
        {
            // Version is the universal INTEGER, tag 2. Matching with false as the last argument
            // leaves the tag in place, so the element's own decode, called with explicit true,
            // reads it again.
            version = new CMSVersion();
            version.decode(asn1Buf, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(asn1Buf, decodeString(20888,-26129));
        if (counter != 0) throw new Asn1MissingRequiredException(asn1Buf, decodeString(20888,-26129));

        // sid
        if (context.expired()) throw new Asn1MissingRequiredException(asn1Buf, decodeString(20885,-26403));
        // The signer identifier is a CHOICE, so its tag is only peeked: a universal constructed
        // SEQUENCE or a primitive context [0] are the two forms accepted here. Anything else, or
        // the sequence ending at this point, counts as the required field missing.
        tag = asn1Buf.peekTag();
        if (tag.equals((short)0,Asn1Tag.CONS,16) || tag.equals((short)0x80,(short)0,0))
        {
            // The choice object reads its own tag and picks its alternative from it, so it is
            // handed the buffer still positioned at the peeked tag.
            sid = new SignerIdentifier();
            sid.decode(asn1Buf, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(asn1Buf, decodeString(20885,-26403));

        // digestAlgorithm
        if (context.matchElemTag((short)0,Asn1Tag.CONS,16,elemLen,false))
        {
            // Universal constructed SEQUENCE, decoded explicitly like the version.
            digestAlgorithm = new AlgorithmIdentifier();
            digestAlgorithm.decode(asn1Buf, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(asn1Buf, decodeString(20894,-15365));

        // signedAttrs (optional, implicit [0])
        if (context.matchElemTag((short)0x80,Asn1Tag.CONS,0,elemLen,true))
        {
            // Implicit [0] replaces the attribute set's own tag, so the match consumes the tag
            // (last argument true) and the set decodes only its contents. The byte counts taken
            // before and after measure how much it read.
            int startCount = asn1Buf.getByteCount();
            signedAttrs = new SignedAttributes();
            signedAttrs.decode(asn1Buf, false, elemLen.value);
            int consumed = asn1Buf.getByteCount() - startCount;
            // For a definite length, the bytes read must equal the declared length: a declared 120
            // with 118 consumed throws Asn1InvalidLengthException. For indefinite length the count
            // is not checked; the end-of-contents octets must follow instead.
            if (consumed != elemLen.value && elemLen.value != Asn1Type.INDEFINITE_LENGTH)
                throw new Asn1InvalidLengthException();
            if (elemLen.value == Asn1Type.INDEFINITE_LENGTH) matchTag(asn1Buf, Asn1Tag.EOC);
        }

        // signatureAlgorithm
        if (context.matchElemTag((short)0,Asn1Tag.CONS,16,elemLen,false))
        {
            // Universal constructed SEQUENCE, decoded explicitly.
            signatureAlgorithm = new AlgorithmIdentifier();
            signatureAlgorithm.decode(asn1Buf, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(asn1Buf, decodeString(20887,-29324));

        // signature
        if (context.matchElemTag((short)0,(short)0,4,elemLen,false))
        {
            // Universal OCTET STRING, tag 4, decoded explicitly.
            signature = new Asn1OctetString();
            signature.decode(asn1Buf, true, elemLen.value);
        }
        else throw new Asn1MissingRequiredException(asn1Buf, decodeString(20889,-15508));

        // unsignedAttrs (optional, implicit [1])
        if (context.matchElemTag((short)0x80,Asn1Tag.CONS,1,elemLen,true))
        {
            // Same implicit-tag and length scheme as signedAttrs, here with context tag [1].
            int startCount = asn1Buf.getByteCount();
            unsignedAttrs = new UnsignedAttributes();
            unsignedAttrs.decode(asn1Buf, false, elemLen.value);
            int consumed = asn1Buf.getByteCount() - startCount;
            if (consumed != elemLen.value && elemLen.value != Asn1Type.INDEFINITE_LENGTH)
                throw new Asn1InvalidLengthException();
            if (elemLen.value == Asn1Type.INDEFINITE_LENGTH) matchTag(asn1Buf, Asn1Tag.EOC);
        }

        // a known element after the last one means the sequence is out of order
        if (!context.expired())
        {
            // If bytes remain and the next tag matches any field this type reads, that element
            // arrived after its proper place, so the sequence is rejected as out of order.
            tag = asn1Buf.peekTag();
            if (tag.equals((short)0,(short)0,2) || tag.equals((short)0,Asn1Tag.CONS,16) ||
                    tag.equals((short)0x80,Asn1Tag.CONS,0) || tag.equals((short)0,(short)0,4) ||
                    tag.equals((short)0x80,Asn1Tag.CONS,1))
                throw new Asn1SeqOrderException();
        }
        // An explicit indefinite-length sequence ends with end-of-contents octets, which are read
        // so the buffer stands after this SignerInfo. With an implicit tag the caller reads them,
        // as this method does for its own attribute sets.
        if (explicit && seqSize == Asn1Type.INDEFINITE_LENGTH) matchTag(asn1Buf, Asn1Tag.EOC);
        if (BaseASNWrapper.getGuard() == null)
        {
            counter++;
            CMSVersion.setCounter(counter);
        }
    }

    /**
     * The BER encode buffer is filled from its end, so fields are written last to first and the
     * bytes still read in sequence order. Each step adds its byte count to totalLen, which is
     * returned and includes the outer header when explicit is set.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer asn1Buf, boolean explicit)
        throws Asn1Exception
    {
        int counter = CMSVersion.getCounter();
        int totalLen = 0;
        int len;
        if (unsignedAttrs != null)
        {
            // Implicit [1]: the set is encoded without its own tag, then the context tag and
            // content length go in front. For example, 40 content bytes plus a two-byte
            // tag-and-length header add 42 to totalLen.
            len = unsignedAttrs.encode(asn1Buf, false);
            totalLen += len + asn1Buf.encodeTagAndLength((short)0x80,Asn1Tag.CONS,1,len);
        }
        // Each required field is checked just before its turn, so when one is missing the
        // exception comes after later fields have already been written into the buffer.
        if (signature == null) throw new Asn1MissingRequiredException(decodeString(20884,-11414));
        totalLen += signature.encode(asn1Buf, true);
        if (counter != 0) throw new Asn1MissingRequiredException(decodeString(20884,-11414));
        if (signatureAlgorithm == null) throw new Asn1MissingRequiredException(decodeString(20891,3943));
        totalLen += signatureAlgorithm.encode(asn1Buf, true);
        if (signedAttrs != null)
        {
            // Same implicit scheme as the unsigned attributes, with context tag [0].
            len = signedAttrs.encode(asn1Buf, false);
            totalLen += len + asn1Buf.encodeTagAndLength((short)0x80,Asn1Tag.CONS,0,len);
        }
        if (digestAlgorithm == null) throw new Asn1MissingRequiredException(decodeString(20895,-4100));
        // The digest algorithm, the signer identifier and the version are each encoded explicitly,
        // carrying their own tags.
        totalLen += digestAlgorithm.encode(asn1Buf, true);
        if (sid == null) throw new Asn1MissingRequiredException(decodeString(20881,31101));
        totalLen += sid.encode(asn1Buf, true);
        if (version == null) throw new Asn1MissingRequiredException(decodeString(20892,-7122));
        totalLen += version.encode(asn1Buf, true);
        // With explicit set, the SEQUENCE header is written in front of all content, using
        // totalLen as the length. Otherwise the caller writes its own tag.
        if (explicit) { totalLen += asn1Buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen); }
        return totalLen;
    }

    /**
     * Prints a header line built from varName, then each non-null field one level deeper with a
     * label from the string table, and finally a blank line at the original level. Absent fields
     * are skipped. The labels share table entries with the missing-field messages in decode
     * because the same arguments are passed.
     */
    @Override
    public void print(PrintStream out, String varName, int level)
    {
        indent(out, level);
        out.println(varName + decodeString(20886,9589));
        if (version != null)
            version.print(out, decodeString(20888,-26129), level + 1);
        if (sid != null)
            sid.print(out, decodeString(20885,-26403), level + 1);
        if (digestAlgorithm != null)
            digestAlgorithm.print(out, decodeString(20894,-15365), level + 1);
        if (signedAttrs != null)
            signedAttrs.print(out, decodeString(20890,-13664), level + 1);
        if (signatureAlgorithm != null)
            signatureAlgorithm.print(out, decodeString(20887,-29324), level + 1);
        if (signature != null)
            signature.print(out, decodeString(20889,-15508), level + 1);
        if (unsignedAttrs != null)
            unsignedAttrs.print(out, decodeString(20893,-7605), level + 1);
        indent(out, level);
        out.println("");
    }

    /**
     * Encoded entries, filled once by the static initializer and never changed afterwards.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings; an entry stays null until decodeString first asks for
     * it.
     */
    private static final String[] decodedStrings;

    // Unpacks the scrambled string table in two passes and registers the runtime key
    static
    {
        // Thirteen slots, the same size as decodedStrings. decodeString indexes both arrays with
        // one value, so the sizes must stay equal.
        String[] input = new String[13];
        int offset = 0;
        String value = "";
        int charLimit = value.length();
        int chunkLength = 13;
        int pos = -1;
        int key = 125;
        boolean secondPass = false;
        // Each round cuts the next chunk from value and XORs every char with key combined with a
        // per-position constant that repeats every seven chars. The interned result goes into
        // input. offset keeps counting across both passes, so the passes fill one shared array.
        while (true)
        {
            pos++;
            char[] decrypted = value.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do
            {
                int posKey;
                switch (i % 7)
                {
                    case 0: posKey = 64; break;
                    case 1: posKey = 16; break;
                    case 2: posKey = 62; break;
                    case 3: posKey = 115; break;
                    case 4: posKey = 14; break;
                    case 5: posKey = 62; break;
                    default: posKey = 81; break;
                }
                decrypted[i] = (char) (decrypted[i] ^ (key ^ posKey));
                i++;
            }
            while (i < decrypted.length);
            input[offset++] = new String(decrypted).intern();
            // Moves past the chunk. If characters remain, the one at pos gives the next chunk's
            // length, and the pos++ at the top of the loop then steps over that length char.
            if ((pos += chunkLength) < charLimit)
            {
                chunkLength = value.charAt(pos);
                continue;
            }
            // After the second source runs out the table is complete. Otherwise the loop switches
            // to the second source with its own key and first chunk length of two.
            if (secondPass) break;
            secondPass = true;
            value = "";
            charLimit = value.length();
            chunkLength = 2;
            pos = -1;
            key = 98;
        }
        encodedStrings = input;
        decodedStrings = new String[13];
        // Runs last in class initialization, once both arrays are assigned.
        setKey(RuntimeKey.key);
    }

    // Descrambles a table entry once and caches it
    private static String decodeString(int index, int keyId)
    {
        index = (index ^ 20893) & 0xFFFF;
        // Each entry is unpacked once. Later calls return the cached interned string, so repeated
        // print or error paths cost only an array lookup.
        if (decodedStrings[index] == null)
        {
            char[] decrypted = encodedStrings[index].toCharArray();
            int key, keyA, keyB;
            // The low byte of the first char picks a base key from a fixed 256-way table. That
            // char is also transformed at position 0 in the loop below, so it serves both to
            // select the key and as data.
            switch (decrypted[0] & 0xFF)
            {
                case 0: key = 205; break;
                case 1: key = 123; break;
                case 2: key = 138; break;
                case 3: key = 136; break;
                case 4: key = 58; break;
                case 5: key = 130; break;
                case 6: key = 199; break;
                case 7: key = 198; break;
                case 8: key = 27; break;
                case 9: key = 209; break;
                case 10: key = 24; break;
                case 11: key = 137; break;
                case 12: key = 108; break;
                case 13: key = 233; break;
                case 14: key = 0; break;
                case 15: key = 241; break;
                case 16: key = 127; break;
                case 17: key = 115; break;
                case 18: key = 184; break;
                case 19: key = 10; break;
                case 20: key = 126; break;
                case 21: key = 134; break;
                case 22: key = 116; break;
                case 23: key = 25; break;
                case 24: key = 93; break;
                case 25: key = 242; break;
                case 26: key = 223; break;
                case 27: key = 53; break;
                case 28: key = 43; break;
                case 29: key = 204; break;
                case 30: key = 18; break;
                case 31: key = 216; break;
                case 32: key = 175; break;
                case 33: key = 82; break;
                case 34: key = 51; break;
                case 35: key = 35; break;
                case 36: key = 96; break;
                case 37: key = 189; break;
                case 38: key = 168; break;
                case 39: key = 244; break;
                case 40: key = 245; break;
                case 41: key = 176; break;
                case 42: key = 159; break;
                case 43: key = 28; break;
                case 44: key = 246; break;
                case 45: key = 66; break;
                case 46: key = 128; break;
                case 47: key = 203; break;
                case 48: key = 119; break;
                case 49: key = 210; break;
                case 50: key = 69; break;
                case 51: key = 226; break;
                case 52: key = 220; break;
                case 53: key = 171; break;
                case 54: key = 81; break;
                case 55: key = 6; break;
                case 56: key = 156; break;
                case 57: key = 239; break;
                case 58: key = 164; break;
                case 59: key = 16; break;
                case 60: key = 32; break;
                case 61: key = 52; break;
                case 62: key = 149; break;
                case 63: key = 247; break;
                case 64: key = 105; break;
                case 65: key = 120; break;
                case 66: key = 212; break;
                case 67: key = 135; break;
                case 68: key = 97; break;
                case 69: key = 250; break;
                case 70: key = 219; break;
                case 71: key = 31; break;
                case 72: key = 187; break;
                case 73: key = 182; break;
                case 74: key = 21; break;
                case 75: key = 150; break;
                case 76: key = 240; break;
                case 77: key = 249; break;
                case 78: key = 124; break;
                case 79: key = 191; break;
                case 80: key = 177; break;
                case 81: key = 11; break;
                case 82: key = 222; break;
                case 83: key = 100; break;
                case 84: key = 2; break;
                case 85: key = 26; break;
                case 86: key = 193; break;
                case 87: key = 19; break;
                case 88: key = 121; break;
                case 89: key = 144; break;
                case 90: key = 40; break;
                case 91: key = 142; break;
                case 92: key = 20; break;
                case 93: key = 104; break;
                case 94: key = 91; break;
                case 95: key = 166; break;
                case 96: key = 236; break;
                case 97: key = 229; break;
                case 98: key = 79; break;
                case 99: key = 215; break;
                case 100: key = 202; break;
                case 101: key = 62; break;
                case 102: key = 131; break;
                case 103: key = 72; break;
                case 104: key = 251; break;
                case 105: key = 46; break;
                case 106: key = 227; break;
                case 107: key = 217; break;
                case 108: key = 78; break;
                case 109: key = 195; break;
                case 110: key = 237; break;
                case 111: key = 99; break;
                case 112: key = 113; break;
                case 113: key = 36; break;
                case 114: key = 230; break;
                case 115: key = 61; break;
                case 116: key = 38; break;
                case 117: key = 76; break;
                case 118: key = 59; break;
                case 119: key = 70; break;
                case 120: key = 206; break;
                case 121: key = 145; break;
                case 122: key = 42; break;
                case 123: key = 65; break;
                case 124: key = 154; break;
                case 125: key = 172; break;
                case 126: key = 201; break;
                case 127: key = 155; break;
                case 128: key = 94; break;
                case 129: key = 8; break;
                case 130: key = 54; break;
                case 131: key = 84; break;
                case 132: key = 90; break;
                case 133: key = 48; break;
                case 134: key = 71; break;
                case 135: key = 34; break;
                case 136: key = 7; break;
                case 137: key = 122; break;
                case 138: key = 14; break;
                case 139: key = 235; break;
                case 140: key = 139; break;
                case 141: key = 180; break;
                case 142: key = 60; break;
                case 143: key = 55; break;
                case 144: key = 87; break;
                case 145: key = 17; break;
                case 146: key = 64; break;
                case 147: key = 158; break;
                case 148: key = 117; break;
                case 149: key = 12; break;
                case 150: key = 151; break;
                case 151: key = 15; break;
                case 152: key = 1; break;
                case 153: key = 56; break;
                case 154: key = 207; break;
                case 155: key = 45; break;
                case 156: key = 102; break;
                case 157: key = 68; break;
                case 158: key = 5; break;
                case 159: key = 152; break;
                case 160: key = 95; break;
                case 161: key = 162; break;
                case 162: key = 13; break;
                case 163: key = 243; break;
                case 164: key = 23; break;
                case 165: key = 57; break;
                case 166: key = 143; break;
                case 167: key = 186; break;
                case 168: key = 118; break;
                case 169: key = 170; break;
                case 170: key = 255; break;
                case 171: key = 213; break;
                case 172: key = 67; break;
                case 173: key = 248; break;
                case 174: key = 75; break;
                case 175: key = 153; break;
                case 176: key = 147; break;
                case 177: key = 30; break;
                case 178: key = 160; break;
                case 179: key = 183; break;
                case 180: key = 211; break;
                case 181: key = 50; break;
                case 182: key = 49; break;
                case 183: key = 125; break;
                case 184: key = 196; break;
                case 185: key = 179; break;
                case 186: key = 163; break;
                case 187: key = 188; break;
                case 188: key = 228; break;
                case 189: key = 167; break;
                case 190: key = 111; break;
                case 191: key = 161; break;
                case 192: key = 218; break;
                case 193: key = 29; break;
                case 194: key = 192; break;
                case 195: key = 194; break;
                case 196: key = 232; break;
                case 197: key = 200; break;
                case 198: key = 107; break;
                case 199: key = 208; break;
                case 200: key = 103; break;
                case 201: key = 114; break;
                case 202: key = 146; break;
                case 203: key = 98; break;
                case 204: key = 254; break;
                case 205: key = 190; break;
                case 206: key = 89; break;
                case 207: key = 88; break;
                case 208: key = 157; break;
                case 209: key = 165; break;
                case 210: key = 3; break;
                case 211: key = 252; break;
                case 212: key = 41; break;
                case 213: key = 4; break;
                case 214: key = 73; break;
                case 215: key = 39; break;
                case 216: key = 101; break;
                case 217: key = 129; break;
                case 218: key = 133; break;
                case 219: key = 9; break;
                case 220: key = 132; break;
                case 221: key = 106; break;
                case 222: key = 181; break;
                case 223: key = 214; break;
                case 224: key = 110; break;
                case 225: key = 253; break;
                case 226: key = 141; break;
                case 227: key = 197; break;
                case 228: key = 221; break;
                case 229: key = 83; break;
                case 230: key = 33; break;
                case 231: key = 174; break;
                case 232: key = 224; break;
                case 233: key = 148; break;
                case 234: key = 47; break;
                case 235: key = 92; break;
                case 236: key = 185; break;
                case 237: key = 74; break;
                case 238: key = 140; break;
                case 239: key = 112; break;
                case 240: key = 37; break;
                case 241: key = 80; break;
                case 242: key = 109; break;
                case 243: key = 231; break;
                case 244: key = 225; break;
                case 245: key = 77; break;
                case 246: key = 22; break;
                case 247: key = 178; break;
                case 248: key = 173; break;
                case 249: key = 44; break;
                case 250: key = 85; break;
                case 251: key = 169; break;
                case 252: key = 234; break;
                case 253: key = 238; break;
                case 254: key = 63; break;
                default: key = 86; break;
            }
            // The base key is subtracted modulo 256 from the low and the high byte of keyId. For
            // example, a low byte of 10 with base 200 gives -190, which wraps to 66.
            keyA = (keyId & 0xFF) - key; if (keyA < 0) keyA += 256;
            keyB = ((keyId & 0xFFFF) >>> 8) - key; if (keyB < 0)
            keyB += 256;
            // Even and odd positions use separate running keys. After each char, its key is
            // rotated right by three bits within one byte and mixed with the char just produced
            // (0x01 rotates to 0x20). Each output therefore depends on every earlier char of the
            // same parity, so one changed char alters all later ones at that parity.
            for (int j = 0; j < decrypted.length; j++) {
                if (j % 2 == 0) {
                    decrypted[j] = (char) (decrypted[j] ^ keyA);
                    keyA = (((keyA >>> 3) | (keyA << 5)) ^ decrypted[j]) & 0xFF;
                } else {
                    decrypted[j] = (char) (decrypted[j] ^ keyB);
                    keyB = (((keyB >>> 3) | (keyB << 5)) ^ decrypted[j]) & 0xFF;
                }
            }
            // Interning lets equal labels share one instance. The cached value is what every later
            // call for this index returns.
            decodedStrings[index] = new String(decrypted).intern();
        }
        return decodedStrings[index];
    }
}
