/*
 * Holds the nine components of a CMS AuthenticatedData SEQUENCE and converts them to and from BER
 * with the ASN.1 runtime's buffers. decode reads the components front to back. Each required
 * component is matched inside the branch that found the one before it, and the method rejects any
 * leftover tag that belongs earlier in the sequence. encode writes the same components back to
 * front, from unauthAttrs down to version, and can then put a SEQUENCE header in front of the
 * total. Both methods, after each required component, check a static flag from CMSVersion. The
 * text for exceptions and print labels comes from a static table that is unpacked in the class
 * initializer and decoded lazily, one cached entry at a time, by decodeString.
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
 * Public fields map one-to-one onto the SEQUENCE components in wire order. A null optional field
 * means that component is absent and is skipped by encode and print. A null required field makes
 * encode throw Asn1MissingRequiredException.
 */
public class AuthenticatedData extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Required first component, matched on the universal primitive tag 2 (INTEGER).
     */
    public CMSVersion version;
    public OriginatorInfo originatorInfo; //optional
    /**
     * Required, matched on the universal constructed tag 17 (SET).
     */
    public RecipientInfos recipientInfos;
    /**
     * Required, matched on the universal constructed tag 16 (SEQUENCE). decode takes the first
     * such SEQUENCE after recipientInfos to be this field.
     */
    public AlgorithmIdentifier macAlgorithm;
    /**
     * Carried under the context tag [1] in place of its own tag.
     */
    public AlgorithmIdentifier digestAlgorithm; // optional
    /**
     * Required. It is also a universal SEQUENCE (tag 16), so it is told apart from macAlgorithm
     * only by position: it is the next tag-16 element after macAlgorithm and the optional [1].
     */
    public EncapsulatedContentInfo encapContentInfo;
    /**
     * Carried under the context tag [2] in place of its own tag.
     */
    public AuthAttributes authAttrs; // optional
    /**
     * Required, matched on the universal primitive tag 4 (OCTET STRING).
     */
    public Asn1OctetString mac;
    /**
     * Carried under the context tag [3] in place of its own tag. It is the last component.
     */
    public UnauthAttributes unauthAttrs; // optional

//constructors

    public AuthenticatedData() {
        // Starts with every component null, so encode would fail on the first required field it
        // meets until the caller fills them in.
        init();
    }


    /**
     * Stores each argument reference as given, with no checks. Passing null for an optional
     * component marks it absent. Passing null for a required one is only caught later, when encode
     * runs.
     */
    public AuthenticatedData(CMSVersion version_, OriginatorInfo originatorInfo_,
            RecipientInfos recipientInfos_, AlgorithmIdentifier macAlgorithm_, AlgorithmIdentifier digestAlgorithm_,
            EncapsulatedContentInfo encapContentInfo_, AuthAttributes authAttrs_, Asn1OctetString mac_,
            UnauthAttributes unauthAttrs_) {
        this.version = version_;
        this.originatorInfo = originatorInfo_;
        this.recipientInfos = recipientInfos_;
        this.macAlgorithm = macAlgorithm_;
        this.digestAlgorithm = digestAlgorithm_;
        this.encapContentInfo = encapContentInfo_;
        this.authAttrs = authAttrs_;
        this.mac = mac_;
        this.unauthAttrs = unauthAttrs_;

    }


    /**
     * Covers only the five required components. The four optional fields keep Java's default null,
     * so encode leaves them out.
     */
    public AuthenticatedData(CMSVersion version_, RecipientInfos recipientInfos_,
            AlgorithmIdentifier macAlgorithm_, EncapsulatedContentInfo encapContentInfo_, Asn1OctetString mac_) {
        this.version = version_;
        this.recipientInfos = recipientInfos_;
        this.macAlgorithm = macAlgorithm_;
        this.encapContentInfo = encapContentInfo_;
        this.mac = mac_;
    }


    /**
     * Same as the full constructor, except that version is wrapped in a new CMSVersion and the raw
     * MAC bytes in a new Asn1OctetString.
     */
    public AuthenticatedData(long version_, OriginatorInfo originatorInfo_, RecipientInfos recipientInfos_,
            AlgorithmIdentifier macAlgorithm_, AlgorithmIdentifier digestAlgorithm_,
            EncapsulatedContentInfo encapContentInfo_, AuthAttributes authAttrs_, byte[] mac_,
            UnauthAttributes unauthAttrs_) {
        this.version = new CMSVersion(version_);
        this.originatorInfo = originatorInfo_;
        this.recipientInfos = recipientInfos_;
        this.macAlgorithm = macAlgorithm_;
        this.digestAlgorithm = digestAlgorithm_;
        this.encapContentInfo = encapContentInfo_;
        this.authAttrs = authAttrs_;
        this.mac = new Asn1OctetString(mac_);
        this.unauthAttrs = unauthAttrs_;
    }


    /**
     * Required-only form taking a plain long version and raw MAC bytes, which are wrapped as in
     * the constructor above.
     */
    public AuthenticatedData(long version_, RecipientInfos recipientInfos_,
            AlgorithmIdentifier macAlgorithm_, EncapsulatedContentInfo encapContentInfo_, byte[] mac_) {
        this.version = new CMSVersion(version_);
        this.recipientInfos = recipientInfos_;
        this.macAlgorithm = macAlgorithm_;
        this.encapContentInfo = encapContentInfo_;
        this.mac = new Asn1OctetString(mac_);
    }

    /// Initialize Function

    public void init() {
        // decode calls this before reading, because each optional field is assigned only when its
        // tag appears. Without the reset, an optional value from an earlier decode on the same
        // object would survive into the new result.
        version = null;
        originatorInfo = null;
        recipientInfos = null;
        macAlgorithm = null;
        digestAlgorithm = null;
        encapContentInfo = null;
        authAttrs = null;
        mac = null;
        unauthAttrs = null;

    }

    /**
     * Decodes data from the specified decode buffer.
     *
     * @param buffer   the decode buffer from which data is decoded.
     * @param explicit indicates if the tag was explicitly encoded.
     * @param elemLen  the length of the element data to decode or -9999 if
     *                 indefinite length.
     * @throws Asn1Exception if an error occurs decoding the ASN.1 type from
     *                       the decode buffer.
     * @throws IOException   if an I/O error occurs while reading encoded data
     *                       from the decode buffer's input stream.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int elemLen) throws Asn1Exception,
            IOException {
        // a zero value makes every required element count as missing
        int flag = CMSVersion.decodeFlag();
        // With explicit set, matchTag consumes the universal SEQUENCE header and replaces elemLen
        // with the length it read. Otherwise the caller has already consumed the tag and elemLen
        // is the content length.
        try {
            if (explicit) {
                elemLen = matchTag(buffer, Asn1Tag.SEQUENCE);
            }
        } catch (Asn1Exception e) {
            // wrapException hands back the same object, so this rethrows the original exception
            // unchanged.
            throw wrapException(e);
        }
        init();
        /// Decode Elements
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, elemLen);
        IntHolder lenHolder = new IntHolder();

        // Universal components are matched with the last argument false and then decoded with
        // explicit true. The context-tagged optional ones below use the opposite pairing and
        // decode their contents under their [n] tag. The version must come first; anything else
        // here is reported as missing.
        if (!context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false))
            throw new Asn1MissingRequiredException(buffer, decodeString(2069, (-27792)));
        version = new CMSVersion();
        // Decodes the INTEGER using the length just reported by matchElemTag.
        version.decode(buffer, true, lenHolder.value);
        if (flag == 0) {
            // At this first check only, a new two-slot BaseASNWrapper array with null entries is
            // passed to processWrappers before the exception is thrown.
            BaseASNWrapper.processWrappers(new BaseASNWrapper[2]);
            throw new Asn1MissingRequiredException(buffer, decodeString(2069, (-27792)));
        }
        // Optional [0] component; class 128 is the context-specific class. If the next tag
        // differs, originatorInfo stays null and matching moves on to recipientInfos.
        if (context.matchElemTag((short) 128, Asn1Tag.CONS, 0, lenHolder, true)) {
            // Byte position before the nested decode, used to measure how many bytes that decode
            // consumed.
            int lengthInitial = buffer.getByteCount();

            originatorInfo = new OriginatorInfo();
            originatorInfo.decode(buffer, false, lenHolder.value);
            int lengthDelta = buffer.getByteCount() - lengthInitial;

            // For a definite length, the bytes consumed must equal the declared length. For
            // example, a declared 40 against 38 consumed raises Asn1InvalidLengthException. The
            // check is skipped for indefinite length, which is closed by the end-of-contents
            // marker instead.
            if (lengthDelta != lenHolder.value && lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
                throw new Asn1InvalidLengthException();

            // An indefinite-length [0] ends with an end-of-contents marker, which must be consumed
            // here so the next tag match starts at the following component.
            if (lenHolder.value == Asn1Type.INDEFINITE_LENGTH)
                matchTag(buffer, Asn1Tag.EOC);

        }


        // Each later required component is matched only inside the branch that found the previous
        // one. A missing component therefore falls to its own else at the bottom, and the
        // exception names the first required component that is absent.
        if (context.matchElemTag((short) 0, Asn1Tag.CONS, 17, lenHolder, false)) {
            recipientInfos = new RecipientInfos();
            recipientInfos.decode(buffer, true, lenHolder.value);
            // This flag check follows each required component, both here and in encode.
            if (flag == 0)
                throw new Asn1MissingRequiredException(buffer, decodeString(2073, 32758));
            // After recipientInfos, the next universal SEQUENCE must be macAlgorithm; the optional
            // [1] cannot come before it.
            if (context.matchElemTag((short) 0, Asn1Tag.CONS, 16, lenHolder, false)) {
                macAlgorithm = new AlgorithmIdentifier();
                macAlgorithm.decode(buffer, true, lenHolder.value);
                if (flag == 0)
                    throw new Asn1MissingRequiredException(buffer, decodeString(2071, (-17526)));
                // Optional digestAlgorithm under [1]. The tag is consumed by the match, so the
                // contents are decoded with explicit false.
                if (context.matchElemTag((short) 128, Asn1Tag.CONS, 1, lenHolder, true)) {
                    digestAlgorithm = new AlgorithmIdentifier();
                    digestAlgorithm.decode(buffer, false, lenHolder.value);

                    // Consumes the end-of-contents marker of an indefinite-length [1] so that the
                    // encapContentInfo match sees its own tag.
                    if (lenHolder.value == Asn1Type.INDEFINITE_LENGTH)
                        matchTag(buffer, Asn1Tag.EOC);


                }
                // Whether or not [1] was present, the next tag-16 element is taken as
                // encapContentInfo.
                if (context.matchElemTag((short) 0, Asn1Tag.CONS, 16, lenHolder, false)) {
                    encapContentInfo = new EncapsulatedContentInfo();
                    encapContentInfo.decode(buffer, true, lenHolder.value);
                    if (flag == 0)
                        throw new Asn1MissingRequiredException(buffer,
                                decodeString(2079, 32012));
                    // Optional [2] component, checked for a consumed length equal to the declared
                    // one in the same way as [0].
                    if (context.matchElemTag((short) 128, Asn1Tag.CONS, 2, lenHolder, true)) {
                        int lengthInitial = buffer.getByteCount();

                        authAttrs = new AuthAttributes();
                        authAttrs.decode(buffer, false, lenHolder.value);
                        int lengthDelta = buffer.getByteCount() - lengthInitial;

                        if (lengthDelta != lenHolder.value && lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
                            throw new Asn1InvalidLengthException();

                        if (lenHolder.value == Asn1Type.INDEFINITE_LENGTH)
                            matchTag(buffer, Asn1Tag.EOC);

                    }
                    // The MAC is the last required component, matched on the universal OCTET
                    // STRING tag 4.
                    if (context.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
                        mac = new Asn1OctetString();
                        mac.decode(buffer, true, lenHolder.value);
                        if (flag == 0)
                            throw new Asn1MissingRequiredException(buffer,
                                    decodeString(2077, 17844));
                        // Optional trailing [3] component, with the same consumed-length and
                        // end-of-contents handling as [0] and [2].
                        if (context.matchElemTag((short) 128, Asn1Tag.CONS, 3, lenHolder, true)) {
                            int lengthInitial = buffer.getByteCount();

                            unauthAttrs = new UnauthAttributes();
                            unauthAttrs.decode(buffer, false, lenHolder.value);
                            int lengthDelta = buffer.getByteCount() - lengthInitial;

                            if (lengthDelta != lenHolder.value && lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
                                throw new Asn1InvalidLengthException();

                            if (lenHolder.value == Asn1Type.INDEFINITE_LENGTH)
                                matchTag(buffer, Asn1Tag.EOC);

                        }


                        // If bytes remain after the last component, a tag equal to any of the nine
                        // components' tags means a component is repeated or out of place, for
                        // example a second [0] after the MAC, and raises Asn1SeqOrderException.
                        // Any other remaining tag is left unread and no error is raised.
                        if (!context.expired()) {

                            Asn1Tag tag = buffer.peekTag();
                            if (tag.equals((short) 0, (short) 0, 2) ||
                                    tag.equals((short) 128, Asn1Tag.CONS, 0) ||
                                    tag.equals((short) 0, Asn1Tag.CONS, 17) ||
                                    tag.equals((short) 0, Asn1Tag.CONS, 16) ||
                                    tag.equals((short) 128, Asn1Tag.CONS, 1) ||
                                    tag.equals((short) 128, Asn1Tag.CONS, 2) ||
                                    tag.equals((short) 0, (short) 0, 4) ||
                                    tag.equals((short) 128, Asn1Tag.CONS, 3)
                                    )
                                throw new Asn1SeqOrderException();

                        }
                    } else
                        throw new Asn1MissingRequiredException(buffer,
                                decodeString(2077, 17844));

                } else
                    throw new Asn1MissingRequiredException(buffer,
                            decodeString(2079, 32012));

            } else
                throw new Asn1MissingRequiredException(buffer, decodeString(2071, (-17526)));

        } else
            throw new Asn1MissingRequiredException(buffer, decodeString(2073, 32758));

        // Only when this method read the outer header itself and found an indefinite length does
        // it consume the closing end-of-contents marker of the SEQUENCE.
        if (explicit && elemLen == Asn1Type.INDEFINITE_LENGTH)
            matchTag(buffer, Asn1Tag.EOC);

    }


    /**
     * Encodes data to the specified encode buffer.
     *
     * @param buffer   the encode buffer to which data is encoded.
     * @param explicit indicates if the tag should be explicitly encoded.
     * @return The number of encoded bytes.
     * @throws Asn1Exception if an error occurs encoding the ASN.1 type to the
     *                       encode buffer.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        // a non-zero value makes every required element count as missing
        int flag = CMSVersion.encodeFlag();
        // Running total of bytes written, which is returned. It includes each header that
        // encodeTagAndLength reports.
        int encLen = 0;

        // Components are written last to first, so the trailing optional [3] goes in before the
        // MAC and version ends up at the front.
        if (unauthAttrs != null) {

            // Writes the contents with explicit false, then the [3] constructed tag and length
            // around them. For contents shorter than 128 bytes the header adds two bytes, so 30
            // content bytes add 32 to encLen.
            int encLen_unauthAttrs = unauthAttrs.encode(buffer, false);

            encLen += encLen_unauthAttrs +
                    buffer.encodeTagAndLength((short) 128, Asn1Tag.CONS, 3,
                            encLen_unauthAttrs);


        }


        // The required components form a nested chain, the reverse of the one in decode. A null
        // required field reaches its own else and throws, after any later components have already
        // been written to the buffer.
        if (mac != null) {

            encLen += mac.encode(buffer, true);
            // The same flag check follows each required component. A non-zero value stops encoding
            // at the first required component written, with the MAC's exception.
            if (flag != 0)
                throw new Asn1MissingRequiredException(decodeString(2077, 17844));
            // Optional [2] is written between the MAC and encapContentInfo, matching its place in
            // the decode order.
            if (authAttrs != null) {

                int encLen_authAttrs = authAttrs.encode(buffer, false);

                encLen += encLen_authAttrs +
                        buffer.encodeTagAndLength((short) 128, Asn1Tag.CONS, 2,
                                encLen_authAttrs);


            }


            // encapContentInfo carries its own universal SEQUENCE tag, hence explicit true.
            if (encapContentInfo != null) {

                encLen += encapContentInfo.encode(buffer, true);
                if (flag != 0)
                    throw new Asn1MissingRequiredException(decodeString(2079, 32012));
                // Optional [1] is written just before macAlgorithm, so it lands after macAlgorithm
                // in the output.
                if (digestAlgorithm != null) {

                    int encLen_digestAlgorithm = digestAlgorithm.encode(buffer, false);

                    encLen += encLen_digestAlgorithm +
                            buffer.encodeTagAndLength((short) 128, Asn1Tag.CONS, 1,
                                    encLen_digestAlgorithm);


                }


                // macAlgorithm is written with its own tag, after digestAlgorithm so that it
                // precedes it on the wire.
                if (macAlgorithm != null) {

                    encLen += macAlgorithm.encode(buffer, true);
                    if (flag != 0)
                        throw new Asn1MissingRequiredException(decodeString(2071, (-17526)));
                    // recipientInfos writes its own SET tag and length.
                    if (recipientInfos != null) {

                        encLen += recipientInfos.encode(buffer, true);
                        if (flag != 0)
                            throw new Asn1MissingRequiredException(decodeString(2073, 32758));
                        // Optional [0] is wrapped in the context tag the same way as [2] and [3].
                        if (originatorInfo != null) {

                            int encLen_originatorInfo = originatorInfo.encode(buffer, false);

                            encLen += encLen_originatorInfo +
                                    buffer.encodeTagAndLength((short) 128, Asn1Tag.CONS, 0,
                                            encLen_originatorInfo);


                        }


                        // version is written last, so it becomes the first component in the
                        // output, as decode requires.
                        if (version != null) {

                            encLen += version.encode(buffer, true);
                            if (flag != 0)
                                throw new Asn1MissingRequiredException(
                                        decodeString(2069, (-27792)));

                        } else
                            throw new Asn1MissingRequiredException(
                                    decodeString(2069, (-27792)));

                    } else
                        throw new Asn1MissingRequiredException(decodeString(2073, 32758));

                } else
                    throw new Asn1MissingRequiredException(decodeString(2071, (-17526)));

            } else
                throw new Asn1MissingRequiredException(decodeString(2079, 32012));

        } else
            throw new Asn1MissingRequiredException(decodeString(2077, 17844));

        // Only an explicit encode adds the universal SEQUENCE header. A caller that applies its
        // own implicit tag passes false and puts its tag around the returned content length.
        if (explicit)
            encLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encLen);
        // The result equals the bytes added to the buffer by this call: every component, its
        // context headers, and the SEQUENCE header when explicit is true.
        return encLen;
    }

    /**
     * Prints this ASN.1 type and each of its components that is present.
     *
     * @param _out      the print stream to which data is printed.
     * @param _varName  the name of the variable or type to use in the asn1
     *                  value notation output.
     * @param _level    the indentation level of the output.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints a header line, then each present component one indent level deeper, with a label
        // from decodeString. Each component sits in its own try, so a caught exception is rethrown
        // unchanged through wrapException.
        try {
            indent(_out, _level);
            // The header line is the caller's variable name followed by a suffix taken from the
            // string table.
            _out.println(_varName + decodeString(2065, (-12968)));
            if (version != null)
                version.print(_out, decodeString(2078, 11940), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            // Absent optional components are skipped, so no line is printed for them.
            if (originatorInfo != null)
                originatorInfo.print(_out, decodeString(2067, (-29593)), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (recipientInfos != null)
                recipientInfos.print(_out, decodeString(2074, 3607), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (macAlgorithm != null)
                macAlgorithm.print(_out, decodeString(2066, 24205), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (digestAlgorithm != null)
                digestAlgorithm.print(_out, decodeString(2072, 27754), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (encapContentInfo != null)
                encapContentInfo.print(_out, decodeString(2075, (-18085)), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (authAttrs != null)
                authAttrs.print(_out, decodeString(2064, (-7851)), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (mac != null)
                mac.print(_out, decodeString(2070, (-8259)), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        try {
            if (unauthAttrs != null)
                unauthAttrs.print(_out, decodeString(2076, (-16815)), _level + 1);

        } catch (Asn1MissingRequiredException mre) {
            throw wrapException(mre);
        }
        // Finishes with an empty line at the caller's indent level.
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Returns its argument unchanged. Every catch in this class rethrows through it, so callers
     * get the original exception object.
     */
    private static Asn1Exception wrapException(Asn1Exception ae) {
        return ae;
    }

    /**
     * Raw table of 15 entries filled by the static initializer. decodeString reads entries from it
     * by index.
     */
    private static final String[] encodedStrings;
    /**
     * Cache with the same 15 slots. A slot stays null until decodeString first fills it.
     */
    private static final String[] decodedStrings;

    // Unpacks the obfuscated string table from two packed blocks, then calls setKey.
    static {
        // Entries are cut from a packed string in chunks. Each character is XORed with hashMask
        // combined with a value that repeats every seven positions. The character after each chunk
        // gives the next chunk's length. After the first packed string is used up, the loop
        // switches to a second one with its own mask and an initial chunk length of 3, and it
        // stops once that one is done.
        String[] array = new String[15];
        int position = 0;
        String nextString = "";
        int length = "".length();
        int chunkLength = 16;
        int counter = -1;
        int hashMask = 33;
        boolean lastBlock = false;
        while (true) {
            // The pre-increment skips the length character read at the end of the previous chunk,
            // and moves the start from -1 to 0 on the first pass.
            counter++;
            String asciiString = nextString.substring(counter, counter + chunkLength);
            char[] wrappedArray = asciiString.toCharArray();
            int character = 0;
            do {
                wrappedArray[character] = (char) (wrappedArray[character] ^ (hashMask ^ ((character % 7 == 0 ? 52 : character % 7 == 1 ? 70 : character % 7 == 2 ? 122 : character % 7 == 3 ? 121 : character % 7 == 4 ? 102 : character % 7 == 5 ? 33 : 87))));
                character++;
            } while (character < wrappedArray.length);
            // Entries are stored in the order they are unpacked. decodeString later looks them up
            // by the index derived from its first argument.
            array[position++] = new String(wrappedArray).intern();
            // Moves the position past the current chunk. If data remains, the character there
            // holds the length of the next chunk.
            if ((counter += chunkLength) < length) {
                chunkLength = nextString.charAt(counter);
                continue;
            }
            // The second packed string is the final one, so reaching its end ends the loop.
            if (lastBlock)
                break;
            nextString = "";
            length = "".length();
            chunkLength = 3;
            counter = -1;
            hashMask = 71;
            lastBlock = true;
        }
        // Both tables are assigned only after unpacking ends, so decodeString sees the full raw
        // table and an all-null cache. setKey is then called with KeyHolder.key.
        encodedStrings = array;
        decodedStrings = new String[15];
        setKey(KeyHolder.key);
    }

    // Decodes the selected table entry once and caches the result.
    private static String decodeString(int seedIndex, int encodedStringIndex) {
        // XOR with 2075 maps the first argument to a table slot. For example, 2075 gives slot 0,
        // 2078 gives slot 5 and 2069 gives slot 14. Every call site in this class stays within
        // slots 0 to 14.
        int stringSeedIndex = (seedIndex ^ 2075) & 65535;
        // Each slot is decoded once; later calls return the cached interned string.
        if (decodedStrings[stringSeedIndex] == null) {
            char[] array = encodedStrings[stringSeedIndex].toCharArray();
            int key;
            // Chooses the starting key from the low byte of the entry's first character through a
            // fixed 256-way mapping. The default branch covers the value 255.
            switch (array[0] & 255) {
                case 0:
                    key = 134;
                    break;
                case 1:
                    key = 238;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 34;
                    break;
                case 4:
                    key = 23;
                    break;
                case 5:
                    key = 127;
                    break;
                case 6:
                    key = 100;
                    break;
                case 7:
                    key = 70;
                    break;
                case 8:
                    key = 237;
                    break;
                case 9:
                    key = 51;
                    break;
                case 10:
                    key = 176;
                    break;
                case 11:
                    key = 64;
                    break;
                case 12:
                    key = 204;
                    break;
                case 13:
                    key = 7;
                    break;
                case 14:
                    key = 84;
                    break;
                case 15:
                    key = 82;
                    break;
                case 16:
                    key = 153;
                    break;
                case 17:
                    key = 107;
                    break;
                case 18:
                    key = 38;
                    break;
                case 19:
                    key = 31;
                    break;
                case 20:
                    key = 217;
                    break;
                case 21:
                    key = 18;
                    break;
                case 22:
                    key = 79;
                    break;
                case 23:
                    key = 213;
                    break;
                case 24:
                    key = 148;
                    break;
                case 25:
                    key = 249;
                    break;
                case 26:
                    key = 224;
                    break;
                case 27:
                    key = 1;
                    break;
                case 28:
                    key = 188;
                    break;
                case 29:
                    key = 68;
                    break;
                case 30:
                    key = 6;
                    break;
                case 31:
                    key = 185;
                    break;
                case 32:
                    key = 0;
                    break;
                case 33:
                    key = 63;
                    break;
                case 34:
                    key = 98;
                    break;
                case 35:
                    key = 16;
                    break;
                case 36:
                    key = 186;
                    break;
                case 37:
                    key = 115;
                    break;
                case 38:
                    key = 101;
                    break;
                case 39:
                    key = 40;
                    break;
                case 40:
                    key = 12;
                    break;
                case 41:
                    key = 67;
                    break;
                case 42:
                    key = 154;
                    break;
                case 43:
                    key = 122;
                    break;
                case 44:
                    key = 44;
                    break;
                case 45:
                    key = 39;
                    break;
                case 46:
                    key = 52;
                    break;
                case 47:
                    key = 55;
                    break;
                case 48:
                    key = 182;
                    break;
                case 49:
                    key = 62;
                    break;
                case 50:
                    key = 169;
                    break;
                case 51:
                    key = 142;
                    break;
                case 52:
                    key = 71;
                    break;
                case 53:
                    key = 93;
                    break;
                case 54:
                    key = 129;
                    break;
                case 55:
                    key = 74;
                    break;
                case 56:
                    key = 114;
                    break;
                case 57:
                    key = 9;
                    break;
                case 58:
                    key = 2;
                    break;
                case 59:
                    key = 215;
                    break;
                case 60:
                    key = 207;
                    break;
                case 61:
                    key = 162;
                    break;
                case 62:
                    key = 135;
                    break;
                case 63:
                    key = 231;
                    break;
                case 64:
                    key = 110;
                    break;
                case 65:
                    key = 205;
                    break;
                case 66:
                    key = 165;
                    break;
                case 67:
                    key = 53;
                    break;
                case 68:
                    key = 242;
                    break;
                case 69:
                    key = 236;
                    break;
                case 70:
                    key = 108;
                    break;
                case 71:
                    key = 189;
                    break;
                case 72:
                    key = 245;
                    break;
                case 73:
                    key = 30;
                    break;
                case 74:
                    key = 37;
                    break;
                case 75:
                    key = 41;
                    break;
                case 76:
                    key = 244;
                    break;
                case 77:
                    key = 21;
                    break;
                case 78:
                    key = 96;
                    break;
                case 79:
                    key = 138;
                    break;
                case 80:
                    key = 191;
                    break;
                case 81:
                    key = 146;
                    break;
                case 82:
                    key = 210;
                    break;
                case 83:
                    key = 72;
                    break;
                case 84:
                    key = 58;
                    break;
                case 85:
                    key = 181;
                    break;
                case 86:
                    key = 195;
                    break;
                case 87:
                    key = 152;
                    break;
                case 88:
                    key = 232;
                    break;
                case 89:
                    key = 47;
                    break;
                case 90:
                    key = 222;
                    break;
                case 91:
                    key = 85;
                    break;
                case 92:
                    key = 254;
                    break;
                case 93:
                    key = 60;
                    break;
                case 94:
                    key = 32;
                    break;
                case 95:
                    key = 57;
                    break;
                case 96:
                    key = 196;
                    break;
                case 97:
                    key = 235;
                    break;
                case 98:
                    key = 239;
                    break;
                case 99:
                    key = 120;
                    break;
                case 100:
                    key = 221;
                    break;
                case 101:
                    key = 10;
                    break;
                case 102:
                    key = 33;
                    break;
                case 103:
                    key = 230;
                    break;
                case 104:
                    key = 225;
                    break;
                case 105:
                    key = 175;
                    break;
                case 106:
                    key = 95;
                    break;
                case 107:
                    key = 229;
                    break;
                case 108:
                    key = 131;
                    break;
                case 109:
                    key = 87;
                    break;
                case 110:
                    key = 81;
                    break;
                case 111:
                    key = 158;
                    break;
                case 112:
                    key = 184;
                    break;
                case 113:
                    key = 76;
                    break;
                case 114:
                    key = 174;
                    break;
                case 115:
                    key = 216;
                    break;
                case 116:
                    key = 160;
                    break;
                case 117:
                    key = 103;
                    break;
                case 118:
                    key = 66;
                    break;
                case 119:
                    key = 140;
                    break;
                case 120:
                    key = 50;
                    break;
                case 121:
                    key = 240;
                    break;
                case 122:
                    key = 177;
                    break;
                case 123:
                    key = 166;
                    break;
                case 124:
                    key = 104;
                    break;
                case 125:
                    key = 209;
                    break;
                case 126:
                    key = 128;
                    break;
                case 127:
                    key = 167;
                    break;
                case 128:
                    key = 248;
                    break;
                case 129:
                    key = 201;
                    break;
                case 130:
                    key = 89;
                    break;
                case 131:
                    key = 43;
                    break;
                case 132:
                    key = 137;
                    break;
                case 133:
                    key = 253;
                    break;
                case 134:
                    key = 200;
                    break;
                case 135:
                    key = 42;
                    break;
                case 136:
                    key = 45;
                    break;
                case 137:
                    key = 219;
                    break;
                case 138:
                    key = 124;
                    break;
                case 139:
                    key = 144;
                    break;
                case 140:
                    key = 113;
                    break;
                case 141:
                    key = 141;
                    break;
                case 142:
                    key = 199;
                    break;
                case 143:
                    key = 187;
                    break;
                case 144:
                    key = 20;
                    break;
                case 145:
                    key = 130;
                    break;
                case 146:
                    key = 25;
                    break;
                case 147:
                    key = 147;
                    break;
                case 148:
                    key = 112;
                    break;
                case 149:
                    key = 173;
                    break;
                case 150:
                    key = 233;
                    break;
                case 151:
                    key = 111;
                    break;
                case 152:
                    key = 149;
                    break;
                case 153:
                    key = 123;
                    break;
                case 154:
                    key = 246;
                    break;
                case 155:
                    key = 46;
                    break;
                case 156:
                    key = 163;
                    break;
                case 157:
                    key = 17;
                    break;
                case 158:
                    key = 136;
                    break;
                case 159:
                    key = 69;
                    break;
                case 160:
                    key = 223;
                    break;
                case 161:
                    key = 48;
                    break;
                case 162:
                    key = 252;
                    break;
                case 163:
                    key = 214;
                    break;
                case 164:
                    key = 255;
                    break;
                case 165:
                    key = 102;
                    break;
                case 166:
                    key = 212;
                    break;
                case 167:
                    key = 28;
                    break;
                case 168:
                    key = 26;
                    break;
                case 169:
                    key = 202;
                    break;
                case 170:
                    key = 61;
                    break;
                case 171:
                    key = 126;
                    break;
                case 172:
                    key = 190;
                    break;
                case 173:
                    key = 90;
                    break;
                case 174:
                    key = 178;
                    break;
                case 175:
                    key = 8;
                    break;
                case 176:
                    key = 106;
                    break;
                case 177:
                    key = 116;
                    break;
                case 178:
                    key = 121;
                    break;
                case 179:
                    key = 24;
                    break;
                case 180:
                    key = 139;
                    break;
                case 181:
                    key = 99;
                    break;
                case 182:
                    key = 157;
                    break;
                case 183:
                    key = 143;
                    break;
                case 184:
                    key = 5;
                    break;
                case 185:
                    key = 234;
                    break;
                case 186:
                    key = 151;
                    break;
                case 187:
                    key = 80;
                    break;
                case 188:
                    key = 159;
                    break;
                case 189:
                    key = 49;
                    break;
                case 190:
                    key = 206;
                    break;
                case 191:
                    key = 226;
                    break;
                case 192:
                    key = 197;
                    break;
                case 193:
                    key = 155;
                    break;
                case 194:
                    key = 211;
                    break;
                case 195:
                    key = 36;
                    break;
                case 196:
                    key = 145;
                    break;
                case 197:
                    key = 220;
                    break;
                case 198:
                    key = 180;
                    break;
                case 199:
                    key = 192;
                    break;
                case 200:
                    key = 11;
                    break;
                case 201:
                    key = 228;
                    break;
                case 202:
                    key = 73;
                    break;
                case 203:
                    key = 247;
                    break;
                case 204:
                    key = 83;
                    break;
                case 205:
                    key = 194;
                    break;
                case 206:
                    key = 203;
                    break;
                case 207:
                    key = 91;
                    break;
                case 208:
                    key = 65;
                    break;
                case 209:
                    key = 171;
                    break;
                case 210:
                    key = 86;
                    break;
                case 211:
                    key = 119;
                    break;
                case 212:
                    key = 54;
                    break;
                case 213:
                    key = 218;
                    break;
                case 214:
                    key = 13;
                    break;
                case 215:
                    key = 161;
                    break;
                case 216:
                    key = 14;
                    break;
                case 217:
                    key = 168;
                    break;
                case 218:
                    key = 75;
                    break;
                case 219:
                    key = 19;
                    break;
                case 220:
                    key = 22;
                    break;
                case 221:
                    key = 109;
                    break;
                case 222:
                    key = 56;
                    break;
                case 223:
                    key = 97;
                    break;
                case 224:
                    key = 125;
                    break;
                case 225:
                    key = 15;
                    break;
                case 226:
                    key = 150;
                    break;
                case 227:
                    key = 132;
                    break;
                case 228:
                    key = 117;
                    break;
                case 229:
                    key = 251;
                    break;
                case 230:
                    key = 3;
                    break;
                case 231:
                    key = 170;
                    break;
                case 232:
                    key = 94;
                    break;
                case 233:
                    key = 193;
                    break;
                case 234:
                    key = 164;
                    break;
                case 235:
                    key = 105;
                    break;
                case 236:
                    key = 78;
                    break;
                case 237:
                    key = 77;
                    break;
                case 238:
                    key = 118;
                    break;
                case 239:
                    key = 172;
                    break;
                case 240:
                    key = 179;
                    break;
                case 241:
                    key = 241;
                    break;
                case 242:
                    key = 59;
                    break;
                case 243:
                    key = 4;
                    break;
                case 244:
                    key = 208;
                    break;
                case 245:
                    key = 27;
                    break;
                case 246:
                    key = 250;
                    break;
                case 247:
                    key = 35;
                    break;
                case 248:
                    key = 133;
                    break;
                case 249:
                    key = 92;
                    break;
                case 250:
                    key = 156;
                    break;
                case 251:
                    key = 243;
                    break;
                case 252:
                    key = 198;
                    break;
                case 253:
                    key = 227;
                    break;
                case 254:
                    key = 183;
                    break;
                default:
                    key = 29;
                    break;
            }
            // The first running key is the low byte of the second argument minus the starting key,
            // wrapped into 0..255. For example, a low byte of 16 with a starting key of 32 gives
            // -16, which becomes 240.
            int lengthKey = (encodedStringIndex & 255) - key;
            if (lengthKey < 0)
                lengthKey += 256;
            // The second running key comes from bits 8 to 15 of the second argument in the same
            // way. The 65535 mask keeps a negative argument from bringing in sign bits.
            int key2 = ((encodedStringIndex & 65535) >>> 8) - key;
            if (key2 < 0)
                key2 += 256;
            // Even positions use the first running key and odd positions the second. After each
            // XOR, that key is rotated right by three within eight bits and XORed with the
            // character just produced. For example, a key of 1 rotates to 32, and with a produced
            // character of 65 it becomes 97.
            for (int position = 0; position < array.length; position++) {
                switch (position % 2) {
                    case 0:
                        array[position] = (char) (array[position] ^ lengthKey);
                        lengthKey = (lengthKey >>> 3 | lengthKey << 5) ^ array[position];
                        lengthKey = lengthKey & 0xff;
                        break;
                    default:
                        array[position] = (char) (array[position] ^ key2);
                        key2 = (key2 >>> 3 | key2 << 5) ^ array[position];
                        key2 = key2 & 0xff;
                }
            }
            // The result is interned and cached in the same slot that was checked above.
            decodedStrings[stringSeedIndex] = new String(array).intern();
        }
        return decodedStrings[stringSeedIndex];
    }
}
