/*
 * Models the to-be-signed body of an X.509 certificate as an ASN.1 SEQUENCE and converts it to and
 * from BER through the Objective Systems runtime. decode reads the fields in their schema order
 * from a buffer, and encode writes them in reverse order into an encode buffer. The fields are
 * public and shared by decode, encode, equals, hashCode and print, and decode overwrites all of
 * them through init before reading. The error messages and print labels come from decodeString,
 * which lazily fills a cache from a string table that the static initializer builds once when the
 * class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * Holds one TBSCertificate value as ten public fields that callers may read or set directly
 * between calls; no method here checks them except encode, which requires the six mandatory ones.
 */
public class TBSCertificate extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Version tagged [0]; init and the six-argument constructor set it to 0, and encode leaves it
     * out of the output while it equals 0.
     */
    public Version version;
    public Asn1BigInteger serialNumber;
    public AlgorithmIdentifier signature;
    public Name issuer;
    public Validity validity;
    public Name subject;
    public SubjectPublicKeyInfo subjectPublicKeyInfo;
    /**
     * Optional [1] IMPLICIT BIT STRING; null means absent, and encode and print then skip it.
     */
    public Asn1BitString issuerUniqueID;
    /**
     * Optional [2] IMPLICIT BIT STRING, handled the same way as issuerUniqueID.
     */
    public Asn1BitString subjectUniqueID;
    /**
     * Optional [3] EXPLICIT extensions; null means absent.
     */
    public Extensions extensions;

    /**
     * Starts with the same state init produces: version 0 and every other field null.
     */
    public TBSCertificate() {
        init();
    }

    /**
     * Stores each argument reference as given, nulls included; encode later fails with a
     * missing-required error if any of the six mandatory fields is still null.
     */
    public TBSCertificate(
            Version version_,
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_,
            Asn1BitString issuerUniqueID_,
            Asn1BitString subjectUniqueID_,
            Extensions extensions_
    ) {
        version = version_;
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;
    }

    /**
     * Sets the six mandatory fields and gives version the value 0, which encode omits; the three
     * optional fields stay null, so the encoding carries no unique IDs or extensions.
     */
    public TBSCertificate(
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_
    ) {
        version = new Version(0L);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
    }

    /**
     * Same as the ten-argument constructor, but wraps the given number in a new Version, so
     * passing 0 gives a value that encode leaves out.
     */
    public TBSCertificate(
            long version_,
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_,
            Asn1BitString issuerUniqueID_,
            Asn1BitString subjectUniqueID_,
            Extensions extensions_
    ) {
        version = new Version(version_);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;
    }

    /**
     * Resets every field so decode starts from an empty value; version returns to 0 rather than
     * null, which keeps a decoded value without a [0] element equal to one built by the
     * six-argument constructor.
     */
    public void init() {
        version = new Version(0L);
        serialNumber = null;
        signature = null;
        issuer = null;
        validity = null;
        subject = null;
        subjectPublicKeyInfo = null;
        issuerUniqueID = null;
        subjectUniqueID = null;
        extensions = null;
    }

    /**
     * Compares all ten fields in declaration order and returns false at the first difference; the
     * instanceof test also accepts subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TBSCertificate)) {
            return false;
        }

        TBSCertificate lhs = (TBSCertificate) obj;

        // Each field follows one pattern: two nulls count as equal, a null on one side only counts
        // as different, and otherwise the field's own equals decides.
        if (this.version == null) {
            if (lhs.version != null) {
                return false;
            }
        } else if (!this.version.equals(lhs.version)) {
            return false;
        }

        if (this.serialNumber == null) {
            if (lhs.serialNumber != null) {
                return false;
            }
        } else if (!this.serialNumber.equals(lhs.serialNumber)) {
            return false;
        }

        if (this.signature == null) {
            if (lhs.signature != null) {
                return false;
            }
        } else if (!this.signature.equals(lhs.signature)) {
            return false;
        }

        if (this.issuer == null) {
            if (lhs.issuer != null) {
                return false;
            }
        } else if (!this.issuer.equals(lhs.issuer)) {
            return false;
        }

        if (this.validity == null) {
            if (lhs.validity != null) {
                return false;
            }
        } else if (!this.validity.equals(lhs.validity)) {
            return false;
        }

        if (this.subject == null) {
            if (lhs.subject != null) {
                return false;
            }
        } else if (!this.subject.equals(lhs.subject)) {
            return false;
        }

        if (this.subjectPublicKeyInfo == null) {
            if (lhs.subjectPublicKeyInfo != null) {
                return false;
            }
        } else if (!this.subjectPublicKeyInfo.equals(lhs.subjectPublicKeyInfo)) {
            return false;
        }

        if (this.issuerUniqueID == null) {
            if (lhs.issuerUniqueID != null) {
                return false;
            }
        } else if (!this.issuerUniqueID.equals(lhs.issuerUniqueID)) {
            return false;
        }

        if (this.subjectUniqueID == null) {
            if (lhs.subjectUniqueID != null) {
                return false;
            }
        } else if (!this.subjectUniqueID.equals(lhs.subjectUniqueID)) {
            return false;
        }

        if (this.extensions == null) {
            if (lhs.extensions != null) {
                return false;
            }
        } else if (!this.extensions.equals(lhs.extensions)) {
            return false;
        }

        return true;
    }

    /**
     * Folds the same ten fields equals compares into a 31-based running hash, so equal values hash
     * alike.
     */
    @Override
    public int hashCode() {
        // Null fields are skipped instead of adding a fixed value. For example, with only version
        // set to a value whose hash is h, the result is 31 * 1 + h.
        int _hashCode = 1;

        if (version != null) {
            _hashCode = 31 * _hashCode + version.hashCode();
        }

        if (serialNumber != null) {
            _hashCode = 31 * _hashCode + serialNumber.hashCode();
        }

        if (signature != null) {
            _hashCode = 31 * _hashCode + signature.hashCode();
        }

        if (issuer != null) {
            _hashCode = 31 * _hashCode + issuer.hashCode();
        }

        if (validity != null) {
            _hashCode = 31 * _hashCode + validity.hashCode();
        }

        if (subject != null) {
            _hashCode = 31 * _hashCode + subject.hashCode();
        }

        if (subjectPublicKeyInfo != null) {
            _hashCode = 31 * _hashCode + subjectPublicKeyInfo.hashCode();
        }

        if (issuerUniqueID != null) {
            _hashCode = 31 * _hashCode + issuerUniqueID.hashCode();
        }

        if (subjectUniqueID != null) {
            _hashCode = 31 * _hashCode + subjectUniqueID.hashCode();
        }

        if (extensions != null) {
            _hashCode = 31 * _hashCode + extensions.hashCode();
        }

        return _hashCode;
    }

    /**
     * Reads the fields strictly in schema order, so a mandatory element that is out of place
     * raises a missing-required error at its own step instead of being matched later.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int _len)
            throws Asn1Exception, IOException {
        String[] flowMarker = AlgorithmIdentifier.getFlowMarker();
        // With explicit set, the outer SEQUENCE tag is read here and its length replaces _len;
        // otherwise the caller has already consumed the tag and passes the content length in.
        if (explicit) {
            try {
                _len = matchTag(_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception _e) {
                throw wrapException(_e);
            }
        }
        // Clears any earlier contents so optional fields missing from this input come out null and
        // version comes out 0.
        init();
        // The context bounds every following tag match and the final expired test to the _len
        // content bytes of this SEQUENCE.
        Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, _len);
        IntHolder _l = new IntHolder();

        // Optional context tag [0], constructed; version is wrapped in it explicitly, so the inner
        // decode reads its own tag too.
        if (_c.matchElemTag((short) 128, Asn1Tag.CONS, 0, _l, true)) {
            // The byte count is taken before and after the inner decode to measure how many bytes
            // it actually used.
            int _xlen = _b.getByteCount();
            version = new Version();
            version.decode(_b, true, _l.value);
            _xlen = _b.getByteCount() - _xlen;

            // A definite-length wrapper must hold exactly its inner element. For example, a [0]
            // with length 3 whose inner element takes 3 bytes passes, while one taking 2 bytes
            // throws; indefinite length skips the check.
            if ((_xlen != _l.value) && (_l.value != Asn1Type.INDEFINITE_LENGTH)) {
                throw new Asn1InvalidLengthException();
            }
        }

        // Mandatory universal INTEGER (tag number 2); its absence aborts the decode, with a
        // message that decodeString supplies.
        if (!_c.matchElemTag((short) 0, (short) 0, 2, _l, false)) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14408, -20594));
        }
        // The tag and length were consumed by the match, yet explicit is passed as true, as it is
        // for the following mandatory fields.
        serialNumber = new Asn1BigInteger();
        serialNumber.decode(_b, true, _l.value);
        if (flowMarker == null) {
            BaseASNWrapper.setFlowMarker(new BaseASNWrapper[4]);
            throw new Asn1MissingRequiredException(_b, decodeString(-14408, -20594));
        }

        // The next five mandatory fields are each a universal constructed SEQUENCE (tag number
        // 16), told apart only by their position in the input.
        if (!_c.matchElemTag((short) 0, Asn1Tag.CONS, 16, _l, false)) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14403, 32387));
        }
        signature = new AlgorithmIdentifier();
        signature.decode(_b, true, _l.value);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14403, 32387));
        }

        if (!_c.matchElemTag((short) 0, Asn1Tag.CONS, 16, _l, false)) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14410, -29211));
        }
        issuer = new Name();
        issuer.decode(_b, true, _l.value);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14410, -29211));
        }

        if (!_c.matchElemTag((short) 0, Asn1Tag.CONS, 16, _l, false)) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14414, 28624));
        }
        validity = new Validity();
        validity.decode(_b, true, _l.value);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14414, 28624));
        }

        if (!_c.matchElemTag((short) 0, Asn1Tag.CONS, 16, _l, false)) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14406, 2073));
        }
        subject = new Name();
        subject.decode(_b, true, _l.value);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14406, 2073));
        }

        if (!_c.matchElemTag((short) 0, Asn1Tag.CONS, 16, _l, false)) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14416, 18998));
        }
        subjectPublicKeyInfo = new SubjectPublicKeyInfo();
        subjectPublicKeyInfo.decode(_b, true, _l.value);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(_b, decodeString(-14416, 18998));
        }

        // Optional [1], primitive and implicit: the context tag replaces the BIT STRING tag, so
        // the content is decoded with explicit false using the length from the match.
        if (_c.matchElemTag((short) 128, (short) 0, 1, _l, true)) {
            issuerUniqueID = new Asn1BitString();
            issuerUniqueID.decode(_b, false, _l.value);
        }

        // Optional [2], decoded the same way as [1].
        if (_c.matchElemTag((short) 128, (short) 0, 2, _l, true)) {
            subjectUniqueID = new Asn1BitString();
            subjectUniqueID.decode(_b, false, _l.value);
        }

        // Optional [3], constructed and explicit, so Extensions reads its own inner tag, and the
        // same used-versus-declared length check as for [0] follows.
        if (_c.matchElemTag((short) 128, Asn1Tag.CONS, 3, _l, true)) {
            int _xlen = _b.getByteCount();
            extensions = new Extensions();
            extensions.decode(_b, true, _l.value);
            _xlen = _b.getByteCount() - _xlen;

            if ((_xlen != _l.value) && (_l.value != Asn1Type.INDEFINITE_LENGTH)) {
                throw new Asn1InvalidLengthException();
            }
        }

        // When bytes remain after the last optional field, a next tag equal to any field's tag
        // means a repeated or out-of-order element and raises a sequence-order error; any other
        // tag is not rejected here.
        if (!_c.expired()) {
            Asn1Tag _t = _b.peekTag();
            if (_t.equals((short) 128, Asn1Tag.CONS, 0)
                    || _t.equals((short) 0, (short) 0, 2)
                    || _t.equals((short) 0, Asn1Tag.CONS, 16)
                    || _t.equals((short) 128, (short) 0, 1)
                    || _t.equals((short) 128, (short) 0, 2)
                    || _t.equals((short) 128, Asn1Tag.CONS, 3)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    /**
     * Returns the number of bytes written, the outer SEQUENCE header included when explicit is
     * true.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception {
        String[] flowMarker = AlgorithmIdentifier.getFlowMarker();
        // Fields are written from last to first because this buffer builds the encoding backwards;
        // reordering these blocks would change the field order in the output.
        int _enclen = 0;

        // An explicit [3] wrapper: Extensions writes its own tag, and then the context header is
        // written in front of it using that inner length.
        if (extensions != null) {
            int _seqlen = extensions.encode(_b, true);
            _enclen += _seqlen;
            _enclen += _b.encodeTagAndLength((short) 128, Asn1Tag.CONS, 3, _seqlen);
        }

        if (subjectUniqueID != null) {
            // Implicit [2]: the BIT STRING is written without its universal tag, and the context
            // tag goes in its place.
            int _seqlen = subjectUniqueID.encode(_b, false);
            _enclen += _seqlen;
            _enclen += _b.encodeTagAndLength((short) 128, (short) 0, 2, _seqlen);
        }

        if (issuerUniqueID != null) {
            int _seqlen = issuerUniqueID.encode(_b, false);
            _enclen += _seqlen;
            _enclen += _b.encodeTagAndLength((short) 128, (short) 0, 1, _seqlen);
        }

        // Every mandatory field is tested for null before it is written, so a missing one throws a
        // missing-required error instead of producing an encoding without it.
        if (subjectPublicKeyInfo == null) {
            throw new Asn1MissingRequiredException(decodeString(-14416, 18998));
        }
        _enclen += subjectPublicKeyInfo.encode(_b, true);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(decodeString(-14416, 18998));
        }

        if (subject == null) {
            throw new Asn1MissingRequiredException(decodeString(-14406, 2073));
        }
        _enclen += subject.encode(_b, true);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(decodeString(-14406, 2073));
        }

        if (validity == null) {
            throw new Asn1MissingRequiredException(decodeString(-14414, 28624));
        }
        _enclen += validity.encode(_b, true);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(decodeString(-14414, 28624));
        }

        if (issuer == null) {
            throw new Asn1MissingRequiredException(decodeString(-14410, -29211));
        }
        _enclen += issuer.encode(_b, true);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(decodeString(-14410, -29211));
        }

        if (signature == null) {
            throw new Asn1MissingRequiredException(decodeString(-14403, 32387));
        }
        _enclen += signature.encode(_b, true);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(decodeString(-14403, 32387));
        }

        if (serialNumber == null) {
            throw new Asn1MissingRequiredException(decodeString(-14408, -20594));
        }
        _enclen += serialNumber.encode(_b, true);
        if (flowMarker == null) {
            throw new Asn1MissingRequiredException(decodeString(-14408, -20594));
        }

        // The version is written only when it is set and not equal to 0. For example, if its inner
        // encoding takes 3 bytes, the [0] header adds 2 more, since a length below 128 needs one
        // byte, and _enclen grows by 5.
        if ((version != null) && (!version.equals(0L))) {
            int _seqlen = version.encode(_b, true);
            _enclen += _seqlen;
            _enclen += _b.encodeTagAndLength((short) 128, Asn1Tag.CONS, 0, _seqlen);
        }

        // Because this header is written last, it comes first in the output and its length covers
        // all the field bytes counted so far.
        if (explicit) {
            _enclen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
        }

        return _enclen;
    }

    /**
     * Prints a heading at _level and then each non-null field one level deeper, in declaration
     * order, with labels taken from decodeString.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + decodeString(-14420, -4632));

        if (version != null) {
            version.print(_out, decodeString(-14409, 4587), _level + 1);
        }

        if (serialNumber != null) {
            serialNumber.print(_out, decodeString(-14412, -24030), _level + 1);
        }

        if (signature != null) {
            signature.print(_out, decodeString(-14404, 29038), _level + 1);
        }

        if (issuer != null) {
            issuer.print(_out, decodeString(-14401, 10578), _level + 1);
        }

        if (validity != null) {
            validity.print(_out, decodeString(-14413, 9981), _level + 1);
        }

        if (subject != null) {
            subject.print(_out, decodeString(-14407, -16981), _level + 1);
        }

        if (subjectPublicKeyInfo != null) {
            subjectPublicKeyInfo.print(_out, decodeString(-14411, 27290), _level + 1);
        }

        if (issuerUniqueID != null) {
            issuerUniqueID.print(_out, decodeString(-14405, 12042), _level + 1);
        }

        if (subjectUniqueID != null) {
            subjectUniqueID.print(_out, decodeString(-14415, 18717), _level + 1);
        }

        if (extensions != null) {
            extensions.print(_out, decodeString(-14402, -21621), _level + 1);
        }

        // Ends the block with an indented empty line at the starting level.
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Hands back the same exception unchanged, so decode rethrows the runtime's original error.
     */
    private static Asn1Exception wrapException(Asn1Exception _e) {
        return _e;
    }

    /**
     * Table filled once by the static initializer; decodeString reads entries from it by index.
     */
    private static final String[] encodedStrings;
    /**
     * Per-index cache with seventeen slots, the same size as the table; a null slot means the
     * entry has not been decoded yet.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table that decodeString reads from.
    static {
        // Seventeen slots, the count that decodeString's cache is also sized to.
        String[] strings = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The character '\t' is 9, the length of the first part; each later part's length is read
        // from the character that follows the previous part.
        char partLength = '\t';
        int position = -1;
        int key = 73;
        boolean secondPacked = false;

        // Each pass of the loop cuts one part from the packed text, transforms it and stores it in
        // the next slot, and a second packed run is processed after the first is used up.
        while (true) {
            position++;
            // position was advanced by one first, which skips over the length character that comes
            // before each part.
            String partial = packed.substring(position, position + partLength);
            char[] decoded = partial.toCharArray();
            int i = 0;

            do {
                int mask;
                // The mask repeats every seven characters, and each mask is combined with the
                // run's key, so a given character position always uses the same XOR value within a
                // run.
                switch (i % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 68;
                        break;
                    case 2:
                        mask = 29;
                        break;
                    case 3:
                        mask = 74;
                        break;
                    case 4:
                        mask = 62;
                        break;
                    case 5:
                        mask = 101;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                // XOR with key ^ mask changes only the low bits that the pair sets, and applying
                // the same value a second time restores the original character.
                decoded[i] = (char) (decoded[i] ^ (key ^ mask));
                i++;
            } while (i < decoded.length);

            // Interning gives every equal result one shared String instance.
            strings[count++] = new String(decoded).intern();
            position += partLength;

            // If text remains, the character at position holds the next part's length and the loop
            // repeats.
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }

            // Exits after the second run is used up; on the first run, control falls through to
            // set up the second run.
            if (secondPacked) {
                break;
            }

            // Switches to the second run with its own starting length of 8, key 121 and the
            // position reset, and sets the flag so the run is used only once.
            packed = "";
            packedLength = packed.length();
            partLength = '\b';
            position = -1;
            key = 121;
            secondPacked = true;
        }

        // Each table entry still has to go through decodeString before it is used.
        encodedStrings = strings;
        decodedStrings = new String[17];
        // Passes the key held by AsnKeyHolderB to setKey once the tables are ready.
        setKey(tr.gov.norverix.uekae.esya.asn.x509.AsnKeyHolderB.key);
    }

    /**
     * Maps an offset to a table slot, decodes that entry once with keys derived from streamKey,
     * caches the result, and returns the cached String on every later call.
     */
    private static String decodeString(int offset, int streamKey) {
        // Only the low 16 bits of offset XOR 0xFFFFC7BC count. For example, -14408 is 0xFFFFC7B8,
        // and XOR gives 4; the seventeen offsets used in this class map one to one onto slots 0
        // through 16.
        int idx = (offset ^ 0xFFFFC7BC) & 0xFFFF;

        // Only the first call for each slot does the work; later calls return the interned value
        // straight from the cache.
        if (decodedStrings[idx] == null) {
            char[] encoded = encodedStrings[idx].toCharArray();
            int b;
            // The low eight bits of the entry's first character choose b from a fixed 256-entry
            // table, with default covering the value 255.
            switch (encoded[0] & 0xFF) {
                case 0:
                    b = 92;
                    break;
                case 1:
                    b = 162;
                    break;
                case 2:
                    b = 55;
                    break;
                case 3:
                    b = 96;
                    break;
                case 4:
                    b = 64;
                    break;
                case 5:
                    b = 124;
                    break;
                case 6:
                    b = 138;
                    break;
                case 7:
                    b = 140;
                    break;
                case 8:
                    b = 35;
                    break;
                case 9:
                    b = 180;
                    break;
                case 10:
                    b = 160;
                    break;
                case 11:
                    b = 190;
                    break;
                case 12:
                    b = 217;
                    break;
                case 13:
                    b = 117;
                    break;
                case 14:
                    b = 204;
                    break;
                case 15:
                    b = 90;
                    break;
                case 16:
                    b = 57;
                    break;
                case 17:
                    b = 48;
                    break;
                case 18:
                    b = 158;
                    break;
                case 19:
                    b = 181;
                    break;
                case 20:
                    b = 171;
                    break;
                case 21:
                    b = 94;
                    break;
                case 22:
                    b = 58;
                    break;
                case 23:
                    b = 231;
                    break;
                case 24:
                    b = 173;
                    break;
                case 25:
                    b = 184;
                    break;
                case 26:
                    b = 250;
                    break;
                case 27:
                    b = 226;
                    break;
                case 28:
                    b = 214;
                    break;
                case 29:
                    b = 134;
                    break;
                case 30:
                    b = 97;
                    break;
                case 31:
                    b = 77;
                    break;
                case 32:
                    b = 169;
                    break;
                case 33:
                    b = 60;
                    break;
                case 34:
                    b = 73;
                    break;
                case 35:
                    b = 210;
                    break;
                case 36:
                    b = 222;
                    break;
                case 37:
                    b = 177;
                    break;
                case 38:
                    b = 25;
                    break;
                case 39:
                    b = 34;
                    break;
                case 40:
                    b = 198;
                    break;
                case 41:
                    b = 105;
                    break;
                case 42:
                    b = 202;
                    break;
                case 43:
                    b = 195;
                    break;
                case 44:
                    b = 10;
                    break;
                case 45:
                    b = 144;
                    break;
                case 46:
                    b = 129;
                    break;
                case 47:
                    b = 219;
                    break;
                case 48:
                    b = 87;
                    break;
                case 49:
                    b = 44;
                    break;
                case 50:
                    b = 4;
                    break;
                case 51:
                    b = 29;
                    break;
                case 52:
                    b = 235;
                    break;
                case 53:
                    b = 218;
                    break;
                case 54:
                    b = 185;
                    break;
                case 55:
                    b = 237;
                    break;
                case 56:
                    b = 79;
                    break;
                case 57:
                    b = 53;
                    break;
                case 58:
                    b = 101;
                    break;
                case 59:
                    b = 172;
                    break;
                case 60:
                    b = 211;
                    break;
                case 61:
                    b = 51;
                    break;
                case 62:
                    b = 40;
                    break;
                case 63:
                    b = 41;
                    break;
                case 64:
                    b = 103;
                    break;
                case 65:
                    b = 200;
                    break;
                case 66:
                    b = 187;
                    break;
                case 67:
                    b = 14;
                    break;
                case 68:
                    b = 112;
                    break;
                case 69:
                    b = 32;
                    break;
                case 70:
                    b = 176;
                    break;
                case 71:
                    b = 2;
                    break;
                case 72:
                    b = 197;
                    break;
                case 73:
                    b = 145;
                    break;
                case 74:
                    b = 193;
                    break;
                case 75:
                    b = 156;
                    break;
                case 76:
                    b = 3;
                    break;
                case 77:
                    b = 30;
                    break;
                case 78:
                    b = 243;
                    break;
                case 79:
                    b = 212;
                    break;
                case 80:
                    b = 248;
                    break;
                case 81:
                    b = 179;
                    break;
                case 82:
                    b = 233;
                    break;
                case 83:
                    b = 38;
                    break;
                case 84:
                    b = 128;
                    break;
                case 85:
                    b = 153;
                    break;
                case 86:
                    b = 19;
                    break;
                case 87:
                    b = 84;
                    break;
                case 88:
                    b = 227;
                    break;
                case 89:
                    b = 50;
                    break;
                case 90:
                    b = 139;
                    break;
                case 91:
                    b = 47;
                    break;
                case 92:
                    b = 241;
                    break;
                case 93:
                    b = 224;
                    break;
                case 94:
                    b = 111;
                    break;
                case 95:
                    b = 28;
                    break;
                case 96:
                    b = 71;
                    break;
                case 97:
                    b = 143;
                    break;
                case 98:
                    b = 17;
                    break;
                case 99:
                    b = 70;
                    break;
                case 100:
                    b = 33;
                    break;
                case 101:
                    b = 207;
                    break;
                case 102:
                    b = 255;
                    break;
                case 103:
                    b = 12;
                    break;
                case 104:
                    b = 110;
                    break;
                case 105:
                    b = 27;
                    break;
                case 106:
                    b = 100;
                    break;
                case 107:
                    b = 109;
                    break;
                case 108:
                    b = 155;
                    break;
                case 109:
                    b = 209;
                    break;
                case 110:
                    b = 81;
                    break;
                case 111:
                    b = 65;
                    break;
                case 112:
                    b = 54;
                    break;
                case 113:
                    b = 152;
                    break;
                case 114:
                    b = 182;
                    break;
                case 115:
                    b = 166;
                    break;
                case 116:
                    b = 13;
                    break;
                case 117:
                    b = 149;
                    break;
                case 118:
                    b = 126;
                    break;
                case 119:
                    b = 189;
                    break;
                case 120:
                    b = 165;
                    break;
                case 121:
                    b = 106;
                    break;
                case 122:
                    b = 15;
                    break;
                case 123:
                    b = 254;
                    break;
                case 124:
                    b = 76;
                    break;
                case 125:
                    b = 45;
                    break;
                case 126:
                    b = 119;
                    break;
                case 127:
                    b = 132;
                    break;
                case 128:
                    b = 5;
                    break;
                case 129:
                    b = 242;
                    break;
                case 130:
                    b = 170;
                    break;
                case 131:
                    b = 148;
                    break;
                case 132:
                    b = 133;
                    break;
                case 133:
                    b = 247;
                    break;
                case 134:
                    b = 125;
                    break;
                case 135:
                    b = 206;
                    break;
                case 136:
                    b = 22;
                    break;
                case 137:
                    b = 116;
                    break;
                case 138:
                    b = 244;
                    break;
                case 139:
                    b = 249;
                    break;
                case 140:
                    b = 122;
                    break;
                case 141:
                    b = 56;
                    break;
                case 142:
                    b = 75;
                    break;
                case 143:
                    b = 183;
                    break;
                case 144:
                    b = 221;
                    break;
                case 145:
                    b = 175;
                    break;
                case 146:
                    b = 16;
                    break;
                case 147:
                    b = 146;
                    break;
                case 148:
                    b = 104;
                    break;
                case 149:
                    b = 164;
                    break;
                case 150:
                    b = 252;
                    break;
                case 151:
                    b = 246;
                    break;
                case 152:
                    b = 161;
                    break;
                case 153:
                    b = 154;
                    break;
                case 154:
                    b = 215;
                    break;
                case 155:
                    b = 74;
                    break;
                case 156:
                    b = 127;
                    break;
                case 157:
                    b = 157;
                    break;
                case 158:
                    b = 232;
                    break;
                case 159:
                    b = 8;
                    break;
                case 160:
                    b = 168;
                    break;
                case 161:
                    b = 251;
                    break;
                case 162:
                    b = 230;
                    break;
                case 163:
                    b = 178;
                    break;
                case 164:
                    b = 225;
                    break;
                case 165:
                    b = 93;
                    break;
                case 166:
                    b = 118;
                    break;
                case 167:
                    b = 114;
                    break;
                case 168:
                    b = 31;
                    break;
                case 169:
                    b = 188;
                    break;
                case 170:
                    b = 67;
                    break;
                case 171:
                    b = 85;
                    break;
                case 172:
                    b = 174;
                    break;
                case 173:
                    b = 7;
                    break;
                case 174:
                    b = 18;
                    break;
                case 175:
                    b = 167;
                    break;
                case 176:
                    b = 220;
                    break;
                case 177:
                    b = 135;
                    break;
                case 178:
                    b = 194;
                    break;
                case 179:
                    b = 196;
                    break;
                case 180:
                    b = 115;
                    break;
                case 181:
                    b = 66;
                    break;
                case 182:
                    b = 20;
                    break;
                case 183:
                    b = 228;
                    break;
                case 184:
                    b = 82;
                    break;
                case 185:
                    b = 89;
                    break;
                case 186:
                    b = 120;
                    break;
                case 187:
                    b = 130;
                    break;
                case 188:
                    b = 43;
                    break;
                case 189:
                    b = 9;
                    break;
                case 190:
                    b = 203;
                    break;
                case 191:
                    b = 59;
                    break;
                case 192:
                    b = 131;
                    break;
                case 193:
                    b = 78;
                    break;
                case 194:
                    b = 0;
                    break;
                case 195:
                    b = 236;
                    break;
                case 196:
                    b = 88;
                    break;
                case 197:
                    b = 69;
                    break;
                case 198:
                    b = 49;
                    break;
                case 199:
                    b = 91;
                    break;
                case 200:
                    b = 186;
                    break;
                case 201:
                    b = 108;
                    break;
                case 202:
                    b = 141;
                    break;
                case 203:
                    b = 216;
                    break;
                case 204:
                    b = 163;
                    break;
                case 205:
                    b = 113;
                    break;
                case 206:
                    b = 123;
                    break;
                case 207:
                    b = 240;
                    break;
                case 208:
                    b = 39;
                    break;
                case 209:
                    b = 72;
                    break;
                case 210:
                    b = 68;
                    break;
                case 211:
                    b = 80;
                    break;
                case 212:
                    b = 205;
                    break;
                case 213:
                    b = 191;
                    break;
                case 214:
                    b = 83;
                    break;
                case 215:
                    b = 245;
                    break;
                case 216:
                    b = 62;
                    break;
                case 217:
                    b = 142;
                    break;
                case 218:
                    b = 102;
                    break;
                case 219:
                    b = 107;
                    break;
                case 220:
                    b = 239;
                    break;
                case 221:
                    b = 21;
                    break;
                case 222:
                    b = 192;
                    break;
                case 223:
                    b = 150;
                    break;
                case 224:
                    b = 63;
                    break;
                case 225:
                    b = 11;
                    break;
                case 226:
                    b = 253;
                    break;
                case 227:
                    b = 238;
                    break;
                case 228:
                    b = 1;
                    break;
                case 229:
                    b = 199;
                    break;
                case 230:
                    b = 121;
                    break;
                case 231:
                    b = 201;
                    break;
                case 232:
                    b = 234;
                    break;
                case 233:
                    b = 37;
                    break;
                case 234:
                    b = 24;
                    break;
                case 235:
                    b = 99;
                    break;
                case 236:
                    b = 213;
                    break;
                case 237:
                    b = 26;
                    break;
                case 238:
                    b = 151;
                    break;
                case 239:
                    b = 98;
                    break;
                case 240:
                    b = 6;
                    break;
                case 241:
                    b = 23;
                    break;
                case 242:
                    b = 147;
                    break;
                case 243:
                    b = 137;
                    break;
                case 244:
                    b = 36;
                    break;
                case 245:
                    b = 86;
                    break;
                case 246:
                    b = 42;
                    break;
                case 247:
                    b = 208;
                    break;
                case 248:
                    b = 136;
                    break;
                case 249:
                    b = 223;
                    break;
                case 250:
                    b = 61;
                    break;
                case 251:
                    b = 52;
                    break;
                case 252:
                    b = 46;
                    break;
                case 253:
                    b = 229;
                    break;
                case 254:
                    b = 159;
                    break;
                default:
                    b = 95;
            }
            // key1 is the low byte of streamKey minus b, wrapped into 0..255. For example, a low
            // byte of 20 with b of 35 gives -15, which becomes 241.
            int key1 = (streamKey & 0xFF) - b;
            if (key1 < 0) {
                key1 += 256;
            }
            // key2 does the same with bits 8 to 15 of streamKey.
            int key2 = ((streamKey & 0xFFFF) >>> 8) - b;
            if (key2 < 0) {
                key2 += 256;
            }
            // Characters at even positions are XORed with key1 and those at odd positions with
            // key2, so the two halves follow separate key streams.
            for (int n = 0; n < encoded.length; n++) {
                if (n % 2 == 0) {
                    encoded[n] = ((char) (encoded[n] ^ key1));
                    // After each character, its key is rotated right by three within eight bits
                    // and XORed with the character just produced, so each output depends on all
                    // earlier ones in its half. For example, a key of 1 rotates to 32 before the
                    // XOR.
                    key1 = ((key1 >>> 3 | key1 << 5) ^ encoded[n]) & 0xFF;
                } else {
                    encoded[n] = ((char) (encoded[n] ^ key2));
                    key2 = ((key2 >>> 3 | key2 << 5) ^ encoded[n]) & 0xFF;
                }
            }

            // The result is interned, and the slot keeps it for the life of the class.
            decodedStrings[idx] = new String(encoded).intern();
        }

        return decodedStrings[idx];
    }
}
