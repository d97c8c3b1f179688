/*
 * Models the PKIHeader SEQUENCE as twelve public fields and converts it to and from BER with the
 * asn1j runtime. decode reads a required version INTEGER and two required GeneralName values, then
 * up to nine optional context-tagged elements [0] to [8] in tag order. It fails if one of these
 * known elements appears after the ones it has already passed. encode writes the same fields last
 * to first, so the SEQUENCE header goes in front at the end, and print dumps them in declaration
 * order. Labels and error texts come from decryptString, which builds them lazily from a 16-slot
 * table filled by the static initializer. Two static flags on PKIStatusInfo, read once per call,
 * can make decode or encode fail with a missing-element error even when the data is there.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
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
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class PKIHeader extends Asn1Type {

  private static final long serialVersionUID = 55L;


  /**
   * Version number, and the first element of the SEQUENCE. It is read as a universal INTEGER (tag
   * 2), and encode fails if it is null.
   */
  public PKIHeader_pvno pvno;
  /**
   * Required: encode throws when it is null, and decode throws when no GeneralName tag follows the
   * version.
   */
  public GeneralName sender;
  /**
   * Required in the same way as sender. It is read and written directly after sender.
   */
  public GeneralName recipient;
  /**
   * This and every field below it are optional, and null means absent. Each is carried under its
   * own context tag, [0] for this one up to [8] for generalInfo.
   */
  public Asn1GeneralizedTime messageTime;
  public AlgorithmIdentifier protectionAlg;
  public Asn1OctetString senderKID;
  public Asn1OctetString recipKID;
  public Asn1OctetString transactionID;
  public Asn1OctetString senderNonce;
  public Asn1OctetString recipNonce;
  public PKIFreeText freeText;
  /**
   * encode adds no [8] tag around this value, unlike the other optional fields, so producing that
   * tag is left to PKIHeader_generalInfo.encode.
   */
  public PKIHeader_generalInfo generalInfo;


  // Constructors
  public PKIHeader() {
    // Every field starts null, so an instance made this way cannot be encoded until pvno, sender
    // and recipient are set.
    init();
  }

  /**
   * Stores the references exactly as given. Any optional argument may be null to leave that
   * element out of the encoding.
   */
  public PKIHeader(
    PKIHeader_pvno pvno_, GeneralName sender_,
    GeneralName recipient_, Asn1GeneralizedTime messageTime_,
    AlgorithmIdentifier protectionAlg_, Asn1OctetString senderKID_,
    Asn1OctetString recipKID_, Asn1OctetString transactionID_,
    Asn1OctetString senderNonce_, Asn1OctetString recipNonce_,
    PKIFreeText freeText_, PKIHeader_generalInfo generalInfo_) {
    // The same objects are shared with the caller, so later changes to them show up in this
    // header.
    pvno = pvno_;
    sender = sender_;
    recipient = recipient_;
    messageTime = messageTime_;
    protectionAlg = protectionAlg_;
    senderKID = senderKID_;
    recipKID = recipKID_;
    transactionID = transactionID_;
    senderNonce = senderNonce_;
    recipNonce = recipNonce_;
    freeText = freeText_;
    generalInfo = generalInfo_;
  }

  /**
   * Sets only the three required elements. The optional fields keep Java's default of null and are
   * skipped by encode and print.
   */
  public PKIHeader(PKIHeader_pvno pvno_, GeneralName sender_, GeneralName recipient_) {
    pvno = pvno_;
    sender = sender_;
    recipient = recipient_;
  }

  /**
   * Wraps each plain value in a runtime type. The time and all five octet-string fields therefore
   * always end up as objects, never null, and encode writes every one of them.
   */
  public PKIHeader(long pvno_, GeneralName sender_,
    GeneralName recipient_,
    String messageTime_, AlgorithmIdentifier protectionAlg_,
    byte[] senderKID_, byte[] recipKID_,
    byte[] transactionID_, byte[] senderNonce_,
    byte[] recipNonce_, PKIFreeText freeText_,
    PKIHeader_generalInfo generalInfo_) {
    // The long is wrapped here, so the version goes through PKIHeader_pvno's own encode and
    // decode.
    pvno = new PKIHeader_pvno(pvno_);
    sender = sender_;
    recipient = recipient_;
    messageTime = new Asn1GeneralizedTime(messageTime_);
    protectionAlg = protectionAlg_;
    senderKID = new Asn1OctetString(senderKID_);
    recipKID = new Asn1OctetString(recipKID_);
    transactionID = new Asn1OctetString(transactionID_);
    senderNonce = new Asn1OctetString(senderNonce_);
    recipNonce = new Asn1OctetString(recipNonce_);
    freeText = freeText_;
    generalInfo = generalInfo_;
  }

  /**
   * The shortest way to build a header that encode will accept, as long as sender and recipient
   * are non-null.
   */
  public PKIHeader(long pvno_, GeneralName sender_,
    GeneralName recipient_) {
    pvno = new PKIHeader_pvno(pvno_);
    sender = sender_;
    recipient = recipient_;
  }

  // Member Functions
  public void init() {
    // decode calls this before reading, so an optional field kept from an earlier decode does not
    // survive when the new input lacks it.
    pvno = null;
    sender = null;
    recipient = null;
    messageTime = null;
    protectionAlg = null;
    senderKID = null;
    recipKID = null;
    transactionID = null;
    senderNonce = null;
    recipNonce = null;
    freeText = null;
    generalInfo = null;
  }

  /**
   * With explicit set, the universal SEQUENCE tag is read here and its length is used. Otherwise
   * the caller has already read the tag and passes the content length as implicitLength.
   */
  public void decode(Asn1BerDecodeBuffer buf,
    boolean explicit, int implicitLength)
    throws Asn1Exception, IOException {
    // The flag is sampled once at entry. If it is true, decode fails right after the version is
    // read.
    boolean decodeTrapped = PKIStatusInfo.isDecodeTrapped();
    int asnLength;
    Asn1BerDecodeContext context;
    Asn1Tag elemTag;

    try {
      if (explicit) {
        asnLength = matchTag(buf, Asn1Tag.SEQUENCE);
      } else {
        asnLength = implicitLength;
      }
    } catch (Asn1Exception e) {
      // checkException returns its argument unchanged, so the runtime's own exception reaches the
      // caller.
      throw checkException(e);
    }

    // Initialize with default values
    init();

    // The context limits matching to the asnLength content bytes. expired() reports when those
    // bytes are used up, which is how missing required elements are detected.
    context = new Asn1BerDecodeContext(buf, asnLength);

    IntHolder lengthHolder = new IntHolder();
    try {
      // The version must come first as a universal INTEGER. On a match, the tag and length are
      // consumed and the length is stored in lengthHolder.
      if (context.matchElemTag((short)0x00, (short)0x00,
        2, lengthHolder, false)) {
        pvno = new PKIHeader_pvno();
        pvno.decode(buf, true, lengthHolder.value);
        // Even a version that is present and valid is rejected while the flag is set, with the
        // same error as an absent version.
        if (decodeTrapped) {
          BaseASNWrapper.processArray(new BaseASNWrapper[2]);
          throw new Asn1MissingRequiredException(buf, decryptString(7519, 15250));
        }
      } else {
        // No INTEGER tag at the start of the content means the required version is missing.
        throw new Asn1MissingRequiredException(buf, decryptString(7519, 15250));
      }

      // The content ended after the version, so the required sender is missing.
      if (context.expired()) {
        throw new Asn1MissingRequiredException(buf, decryptString(7508, 29988));
      }
      // The tag is only peeked, not consumed, so GeneralName.decode can read it itself. Tags [0],
      // [3], [4] and [5] are accepted as constructed, and [1], [2], [6], [7] and [8] as primitive.
      elemTag = buf.peekTag();
      if (!(elemTag.equals((short)0x80, Asn1Tag.CONS, 0) ||
        elemTag.equals((short)0x80, (short)0x00, 1) ||
        elemTag.equals((short)0x80, (short)0x00, 2) ||
        elemTag.equals((short)0x80, Asn1Tag.CONS, 3) ||
        elemTag.equals((short)0x80, Asn1Tag.CONS, 4) ||
        elemTag.equals((short)0x80, Asn1Tag.CONS, 5) ||
        elemTag.equals((short)0x80, (short)0x00, 6) ||
        elemTag.equals((short)0x80, (short)0x00, 7) ||
        elemTag.equals((short)0x80, (short)0x00, 8))) {
        // Any other tag at this point is reported as a missing sender rather than an unknown
        // element.
        throw new Asn1MissingRequiredException(buf, decryptString(7504, -20864));
      }
      // GeneralName.decode reads the tag that was just peeked and fills in the chosen alternative.
      sender = new GeneralName();
      sender.decode(buf, true, lengthHolder.value);

      // The content ended after sender, so the required recipient is missing.
      if (context.expired()) {
        throw new Asn1MissingRequiredException(buf, decryptString(7513, -25090));
      }
      // The same set of nine tags is checked here as for sender.
      elemTag = buf.peekTag();
      if (!(elemTag.equals((short)0x80, Asn1Tag.CONS, 0) ||
        elemTag.equals((short)0x80, (short)0x00, 1) ||
        elemTag.equals((short)0x80, (short)0x00, 2) ||
        elemTag.equals((short)0x80, Asn1Tag.CONS, 3) ||
        elemTag.equals((short)0x80, Asn1Tag.CONS, 4) ||
        elemTag.equals((short)0x80, Asn1Tag.CONS, 5) ||
        elemTag.equals((short)0x80, (short)0x00, 6) ||
        elemTag.equals((short)0x80, (short)0x00, 7) ||
        elemTag.equals((short)0x80, (short)0x00, 8))) {
        throw new Asn1MissingRequiredException(buf, decryptString(7510, -1151));
      }
      recipient = new GeneralName();
      recipient.decode(buf, true, lengthHolder.value);

      // Optional [0]. When the tag does not match, nothing is consumed and the next optional tag
      // is tried against the same bytes.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 0, lengthHolder, true)) {
        // The byte count is taken before and after the inner decode. This checks that the [0]
        // wrapper's length equals what the time value actually used.
        int start = buf.getByteCount();
        messageTime = new Asn1GeneralizedTime(true);
        messageTime.decode(buf, true, lengthHolder.value);
        int end = buf.getByteCount();
        int diff = end - start;
        // Example: a [0] length of 17 with an inner decode that uses 15 bytes gives diff 15, which
        // is not 17, so decode throws. With indefinite length there is no count to compare, so the
        // check is skipped.
        if (diff != lengthHolder.value &&
          lengthHolder.value != Asn1Type.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      } // if (context.matchElemTag(

      // Optional [1] holding the protection algorithm, checked against its wrapper length in the
      // same way as messageTime.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 1, lengthHolder, true)) {
        int start = buf.getByteCount();
        protectionAlg = new AlgorithmIdentifier();
        protectionAlg.decode(buf, true, lengthHolder.value);
        int end = buf.getByteCount();
        int diff = end - start;
        if (diff != lengthHolder.value &&
          lengthHolder.value != Asn1Type.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      } // if (context.matchElemTag(

      // Optional [2]. Unlike the neighbouring fields, the consumed bytes are not compared with the
      // wrapper length here.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 2, lengthHolder, true)) {
        senderKID = new Asn1OctetString();
        senderKID.decode(buf, true, lengthHolder.value);
      } // if (context.matchElemTag(

      // Optional [3], also decoded without the length comparison.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 3, lengthHolder, true)) {
        recipKID = new Asn1OctetString();
        recipKID.decode(buf, true, lengthHolder.value);
      } // if (context.matchElemTag(

      // Optional [4]. A length mismatch here throws Asn1InvalidLengthException, as it does for
      // [0].
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 4, lengthHolder, true)) {
        int start = buf.getByteCount();
        transactionID = new Asn1OctetString();
        transactionID.decode(buf, true, lengthHolder.value);
        int end = buf.getByteCount();
        int diff = end - start;
        if (diff != lengthHolder.value &&
          lengthHolder.value != Asn1Type.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      } // if (context.matchElemTag(

      // Optional [5], decoded and length-checked like transactionID.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 5, lengthHolder, true)) {
        int start = buf.getByteCount();
        senderNonce = new Asn1OctetString();
        senderNonce.decode(buf, true, lengthHolder.value);
        int end = buf.getByteCount();
        int diff = end - start;
        if (diff != lengthHolder.value &&
          lengthHolder.value != Asn1Type.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      } // if (context.matchElemTag(

      // Optional [6], decoded and length-checked like transactionID.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 6, lengthHolder, true)) {
        int start = buf.getByteCount();
        recipNonce = new Asn1OctetString();
        recipNonce.decode(buf, true, lengthHolder.value);
        int end = buf.getByteCount();
        int diff = end - start;
        if (diff != lengthHolder.value &&
          lengthHolder.value != Asn1Type.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      } // if (context.matchElemTag(

      // Optional [7]. The text is decoded by PKIFreeText and then length-checked.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 7, lengthHolder, true)) {
        int start = buf.getByteCount();
        freeText = new PKIFreeText();
        freeText.decode(buf, true, lengthHolder.value);
        int end = buf.getByteCount();
        int diff = end - start;
        if (diff != lengthHolder.value &&
          lengthHolder.value != Asn1Type.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      } // if (context.matchElemTag(

      // Optional [8]. Unlike [0] to [7], this call passes false as its last argument, and no
      // length comparison follows.
      if (context.matchElemTag(
        (short)0x80, Asn1Tag.CONS, 8, lengthHolder, false)) {
        generalInfo = new PKIHeader_generalInfo();
        generalInfo.decode(buf, true, lengthHolder.value);
      } // if (context.matchElemTag(

      // A known element after the last one means the elements were out of order
      if (context.expired() == false) {
        // The tag is only peeked. A tag outside this list is left unread without an error, so
        // unknown trailing elements are tolerated.
        elemTag = buf.peekTag();
        if (elemTag.equals((short)0x00, (short)0x00, 2) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 0) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 1) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 2) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 3) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 4) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 5) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 6) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 7) ||
          elemTag.equals((short)0x80, Asn1Tag.CONS, 8)) {
          // Example: a [2] element appearing after [5] has already been read still matches this
          // list, so decode throws here.
          throw new Asn1SeqOrderException();
        }
      }// if (context.expired() == false)
    } catch (Asn1Exception e) {
      throw checkException(e);
    }

  } // decode

  /**
   * Returns the number of bytes written. The buffer is filled back to front, so fields are written
   * last to first and each tag and length goes after its content in the code.
   */
  public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
    throws Asn1Exception {
    // The flag is sampled once. When it is false, encode throws at recipient after writing the
    // optional fields and the recipient.
    boolean encodeAllowed = PKIStatusInfo.isEncodeAllowed();
    int totalCount = 0;

    if (generalInfo != null) {
      // Only the value's own encoding is counted here, because no [8] tag is added at this level.
      totalCount += generalInfo.encode(buf, true);
    } // if (generalInfo != null)

    if (freeText != null) {
      // The content is written first, and its size becomes the length of the [7] wrapper put in
      // front of it. Example: 12 content bytes plus a 2-byte tag and length add 14 to totalCount.
      int size = freeText.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 7, size);
    } // if (freeText != null)

    // Same wrapping as freeText, using tag [6].
    if (recipNonce != null) {
      int size = recipNonce.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 6, size);
    } // if (recipNonce != null)

    if (senderNonce != null) {
      int size = senderNonce.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 5, size);
    } // if (senderNonce != null)

    // Same wrapping, using tag [4]. The order of the blocks, [8] down to [0], is what puts the
    // elements in ascending tag order in the output.
    if (transactionID != null) {
      int size = transactionID.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 4, size);
    } // if (transactionID != null)

    if (recipKID != null) {
      int size = recipKID.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 3, size);
    } // if (recipKID != null)

    if (senderKID != null) {
      int size = senderKID.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 2, size);
    } // if (senderKID != null)

    if (protectionAlg != null) {
      int size = protectionAlg.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 1, size);
    } // if (protectionAlg != null)

    if (messageTime != null) {
      int size = messageTime.encode(buf, true);

      totalCount += size;
      totalCount += buf.encodeTagAndLength((short)0x80,
        Asn1Tag.CONS, 0, size);
    } // if (messageTime != null)

    // Written without a wrapper, so the tag comes from the GeneralName alternative itself.
    if (recipient != null) {
      totalCount += recipient.encode(buf, true);
      // A throw here leaves the bytes already written in buf, so the caller should not reuse that
      // buffer's contents.
      if (!encodeAllowed) {
        throw new Asn1MissingRequiredException(decryptString(7513, -25090));
      }
    } else {
      // A null recipient is fatal, whatever the flag says.
      throw new Asn1MissingRequiredException(decryptString(7513, -25090));
    }

    // sender is written after recipient so that it ends up in front of recipient in the output.
    if (sender != null) {
      totalCount += sender.encode(buf, true);
      if (!encodeAllowed) {
        throw new Asn1MissingRequiredException(decryptString(7508, 29988));
      }
    } else {
      throw new Asn1MissingRequiredException(decryptString(7508, 29988));
    }

    // The version is written last and therefore ends up first in the SEQUENCE. A null version
    // throws.
    if (pvno != null) {
      totalCount += pvno.encode(buf, true);
      if (!encodeAllowed) {
        throw new Asn1MissingRequiredException(decryptString(7517, 17728));
      }
    } else {
      throw new Asn1MissingRequiredException(decryptString(7517, 17728));
    }


    // The SEQUENCE tag and length cover everything written above. Example: 40 content bytes get a
    // 2-byte header, so 42 is returned. With explicit false, the caller adds its own tag.
    if (explicit) {
      totalCount += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalCount);
    }
    return totalCount;
  } // encode

  /**
   * Prints a heading line, then each non-null field one level deeper in declaration order, then a
   * blank line at the original level. Null fields are skipped silently.
   */
  public void print(PrintStream outBuffer,
    String elemName, int indentLevel) {
    try {
      indent(outBuffer, indentLevel);
      outBuffer.println(elemName + decryptString(7507, 19073));
      if (pvno != null)
        pvno.print(outBuffer, decryptString(7517, 17728), indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      // Each field sits in its own try block, and each catch rethrows the original exception
      // unchanged.
      throw checkException(e);
    }

    try {
      if (sender != null)
        sender.print(outBuffer, decryptString(7508, 29988), indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (recipient != null)
        recipient.print(outBuffer, decryptString(7513, -25090), indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (messageTime != null)
        messageTime.print(outBuffer, decryptString(7514, -23758),
          indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (protectionAlg != null)
        protectionAlg.print(outBuffer, decryptString(7506, -5879),
          indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (senderKID != null)
        senderKID.print(outBuffer, decryptString(7505, 15299), indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (recipKID != null)
        recipKID.print(outBuffer, decryptString(7518, -6572), indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (transactionID != null)
        transactionID.print(outBuffer, decryptString(7511, -2552),
          indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (senderNonce != null)
        senderNonce.print(outBuffer, decryptString(7516, -18845),
          indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (recipNonce != null)
        recipNonce.print(outBuffer, decryptString(7509, 10453),
          indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (freeText != null)
        freeText.print(outBuffer, decryptString(7515, -11859), indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }

    try {
      if (generalInfo != null)
        generalInfo.print(outBuffer, decryptString(7512, 23130),
          indentLevel + 1);
    } catch (Asn1MissingRequiredException e) {
      throw checkException(e);
    }


    // The closing line is written at the caller's indent level, not the field level.
    indent(outBuffer, indentLevel);
    outBuffer.println("");
  }

  /**
   * Returns the given exception as it is. Every catch block in this class rethrows what it
   * receives.
   */
  private static Asn1Exception checkException(Asn1Exception asn1Exc)
  {
    return asn1Exc;
  }

  /**
   * Holds 16 entries produced by the static initializer. decryptString turns each one into a label
   * or message the first time it is needed.
   */
  private static final String[] encryptedStrings;

  /**
   * Same size as encryptedStrings. A null slot means that entry has not been built yet.
   */
  private static final String[] decryptedCache;

  // Decodes an entry of encryptedStrings on first use and caches it
  private static String decryptString(int id, int seed)
  {
    // The ids used in this class run from 7504 to 7519. Since 0x1d50 is 7504, the XOR gives
    // indexes 0 to 15, for example 7519 gives 15, which fits both 16-slot arrays.
    int index = (id ^ 0x1d50) & 0xffff;
    // The check is not synchronized, so two threads may both build the same entry. The result is
    // the same and interned, so either write is fine.
    if (decryptedCache[index] == null) {
      char[] cs = encryptedStrings[index].toCharArray();
      int offset;
      // The low byte of the first char chooses a start offset from the table. The default branch
      // covers 255, so every value gets one.
      switch (cs[0] & 0xff) {
      case 0: offset = 145; break;
      case 1: offset = 229; break;
      case 2: offset = 211; break;
      case 3: offset = 94; break;
      case 4: offset = 132; break;
      case 5: offset = 203; break;
      case 6: offset = 98; break;
      case 7: offset = 196; break;
      case 8: offset = 249; break;
      case 9: offset = 179; break;
      case 10: offset = 43; break;
      case 11: offset = 111; break;
      case 12: offset = 162; break;
      case 13: offset = 55; break;
      case 14: offset = 134; break;
      case 15: offset = 37; break;
      case 16: offset = 139; break;
      case 17: offset = 2; break;
      case 18: offset = 207; break;
      case 19: offset = 169; break;
      case 20: offset = 231; break;
      case 21: offset = 6; break;
      case 22: offset = 146; break;
      case 23: offset = 239; break;
      case 24: offset = 136; break;
      case 25: offset = 77; break;
      case 26: offset = 92; break;
      case 27: offset = 215; break;
      case 28: offset = 243; break;
      case 29: offset = 74; break;
      case 30: offset = 187; break;
      case 31: offset = 184; break;
      case 32: offset = 66; break;
      case 33: offset = 79; break;
      case 34: offset = 39; break;
      case 35: offset = 248; break;
      case 36: offset = 180; break;
      case 37: offset = 75; break;
      case 38: offset = 30; break;
      case 39: offset = 135; break;
      case 40: offset = 78; break;
      case 41: offset = 40; break;
      case 42: offset = 173; break;
      case 43: offset = 35; break;
      case 44: offset = 52; break;
      case 45: offset = 80; break;
      case 46: offset = 167; break;
      case 47: offset = 149; break;
      case 48: offset = 36; break;
      case 49: offset = 85; break;
      case 50: offset = 33; break;
      case 51: offset = 212; break;
      case 52: offset = 161; break;
      case 53: offset = 230; break;
      case 54: offset = 202; break;
      case 55: offset = 166; break;
      case 56: offset = 188; break;
      case 57: offset = 181; break;
      case 58: offset = 63; break;
      case 59: offset = 70; break;
      case 60: offset = 113; break;
      case 61: offset = 140; break;
      case 62: offset = 234; break;
      case 63: offset = 53; break;
      case 64: offset = 32; break;
      case 65: offset = 224; break;
      case 66: offset = 71; break;
      case 67: offset = 69; break;
      case 68: offset = 150; break;
      case 69: offset = 50; break;
      case 70: offset = 251; break;
      case 71: offset = 100; break;
      case 72: offset = 233; break;
      case 73: offset = 246; break;
      case 74: offset = 178; break;
      case 75: offset = 171; break;
      case 76: offset = 110; break;
      case 77: offset = 217; break;
      case 78: offset = 106; break;
      case 79: offset = 31; break;
      case 80: offset = 147; break;
      case 81: offset = 67; break;
      case 82: offset = 235; break;
      case 83: offset = 15; break;
      case 84: offset = 5; break;
      case 85: offset = 102; break;
      case 86: offset = 189; break;
      case 87: offset = 124; break;
      case 88: offset = 90; break;
      case 89: offset = 42; break;
      case 90: offset = 22; break;
      case 91: offset = 65; break;
      case 92: offset = 9; break;
      case 93: offset = 109; break;
      case 94: offset = 19; break;
      case 95: offset = 186; break;
      case 96: offset = 59; break;
      case 97: offset = 44; break;
      case 98: offset = 226; break;
      case 99: offset = 242; break;
      case 100: offset = 205; break;
      case 101: offset = 170; break;
      case 102: offset = 62; break;
      case 103: offset = 138; break;
      case 104: offset = 27; break;
      case 105: offset = 51; break;
      case 106: offset = 172; break;
      case 107: offset = 183; break;
      case 108: offset = 89; break;
      case 109: offset = 194; break;
      case 110: offset = 127; break;
      case 111: offset = 216; break;
      case 112: offset = 24; break;
      case 113: offset = 48; break;
      case 114: offset = 104; break;
      case 115: offset = 200; break;
      case 116: offset = 58; break;
      case 117: offset = 28; break;
      case 118: offset = 130; break;
      case 119: offset = 182; break;
      case 120: offset = 209; break;
      case 121: offset = 237; break;
      case 122: offset = 61; break;
      case 123: offset = 174; break;
      case 124: offset = 88; break;
      case 125: offset = 120; break;
      case 126: offset = 83; break;
      case 127: offset = 73; break;
      case 128: offset = 4; break;
      case 129: offset = 245; break;
      case 130: offset = 198; break;
      case 131: offset = 3; break;
      case 132: offset = 20; break;
      case 133: offset = 54; break;
      case 134: offset = 86; break;
      case 135: offset = 121; break;
      case 136: offset = 18; break;
      case 137: offset = 165; break;
      case 138: offset = 254; break;
      case 139: offset = 164; break;
      case 140: offset = 247; break;
      case 141: offset = 115; break;
      case 142: offset = 236; break;
      case 143: offset = 199; break;
      case 144: offset = 159; break;
      case 145: offset = 197; break;
      case 146: offset = 101; break;
      case 147: offset = 29; break;
      case 148: offset = 14; break;
      case 149: offset = 82; break;
      case 150: offset = 47; break;
      case 151: offset = 17; break;
      case 152: offset = 244; break;
      case 153: offset = 96; break;
      case 154: offset = 206; break;
      case 155: offset = 152; break;
      case 156: offset = 23; break;
      case 157: offset = 118; break;
      case 158: offset = 45; break;
      case 159: offset = 99; break;
      case 160: offset = 228; break;
      case 161: offset = 204; break;
      case 162: offset = 175; break;
      case 163: offset = 112; break;
      case 164: offset = 238; break;
      case 165: offset = 221; break;
      case 166: offset = 21; break;
      case 167: offset = 193; break;
      case 168: offset = 148; break;
      case 169: offset = 213; break;
      case 170: offset = 131; break;
      case 171: offset = 158; break;
      case 172: offset = 153; break;
      case 173: offset = 11; break;
      case 174: offset = 223; break;
      case 175: offset = 49; break;
      case 176: offset = 114; break;
      case 177: offset = 119; break;
      case 178: offset = 240; break;
      case 179: offset = 12; break;
      case 180: offset = 56; break;
      case 181: offset = 16; break;
      case 182: offset = 185; break;
      case 183: offset = 222; break;
      case 184: offset = 214; break;
      case 185: offset = 10; break;
      case 186: offset = 87; break;
      case 187: offset = 64; break;
      case 188: offset = 192; break;
      case 189: offset = 252; break;
      case 190: offset = 210; break;
      case 191: offset = 57; break;
      case 192: offset = 225; break;
      case 193: offset = 13; break;
      case 194: offset = 129; break;
      case 195: offset = 116; break;
      case 196: offset = 154; break;
      case 197: offset = 143; break;
      case 198: offset = 253; break;
      case 199: offset = 156; break;
      case 200: offset = 255; break;
      case 201: offset = 195; break;
      case 202: offset = 163; break;
      case 203: offset = 241; break;
      case 204: offset = 103; break;
      case 205: offset = 128; break;
      case 206: offset = 220; break;
      case 207: offset = 125; break;
      case 208: offset = 141; break;
      case 209: offset = 93; break;
      case 210: offset = 8; break;
      case 211: offset = 26; break;
      case 212: offset = 84; break;
      case 213: offset = 68; break;
      case 214: offset = 227; break;
      case 215: offset = 123; break;
      case 216: offset = 97; break;
      case 217: offset = 201; break;
      case 218: offset = 157; break;
      case 219: offset = 151; break;
      case 220: offset = 176; break;
      case 221: offset = 218; break;
      case 222: offset = 168; break;
      case 223: offset = 1; break;
      case 224: offset = 208; break;
      case 225: offset = 137; break;
      case 226: offset = 177; break;
      case 227: offset = 122; break;
      case 228: offset = 133; break;
      case 229: offset = 38; break;
      case 230: offset = 46; break;
      case 231: offset = 117; break;
      case 232: offset = 107; break;
      case 233: offset = 0; break;
      case 234: offset = 7; break;
      case 235: offset = 95; break;
      case 236: offset = 155; break;
      case 237: offset = 81; break;
      case 238: offset = 41; break;
      case 239: offset = 91; break;
      case 240: offset = 142; break;
      case 241: offset = 105; break;
      case 242: offset = 232; break;
      case 243: offset = 191; break;
      case 244: offset = 25; break;
      case 245: offset = 126; break;
      case 246: offset = 144; break;
      case 247: offset = 72; break;
      case 248: offset = 34; break;
      case 249: offset = 60; break;
      case 250: offset = 108; break;
      case 251: offset = 219; break;
      case 252: offset = 190; break;
      case 253: offset = 76; break;
      case 254: offset = 250; break;
      default: offset = 160; break;
      }
      // The two per-parity keys come from seed with the offset subtracted. The low byte of seed
      // feeds even positions and the next byte feeds odd ones, each wrapped into 0 to 255.
      int evenKey = (seed & 0xff) - offset;
      if (evenKey < 0)
        evenKey += 256;
      // Masking with 0xffff first keeps negative seeds in range before the shift.
      int oddKey = ((seed & 0xffff) >>> 8) - offset;
      if (oddKey < 0)
        oddKey += 256;
      // Even and odd positions use separate running keys, so each char depends on the earlier
      // chars of the same parity.
      for (int pos = 0; pos < cs.length; pos++)
      {
        if (pos % 2 == 0)
        {
          cs[pos] = (char) (cs[pos] ^ evenKey);
          // The key is rotated right by 3 within 8 bits and mixed with the char just produced. The
          // & 0xff keeps it a single byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[pos]) & 0xff;
        }
        else
        {
          cs[pos] = (char) (cs[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[pos]) & 0xff;
        }
      }
      // The finished entry is interned and cached, so later calls return the same String without
      // building it again.
      decryptedCache[index] = new String(cs).intern();
    }
    return decryptedCache[index];
  }

  // Unpacks the string table from length-prefixed chunks
  static {
    // Sixteen slots, matching the index range that decryptString can produce.
    String[] thestrings = new String[16];
    int count = 0;
    String thestring = "";
    int len = thestring.length();
    int start = -1;
    // num holds the length of the next chunk. Once a chunk has been read, the char right after it
    // gives the length of the following chunk.
    char num = '\006';
    int key = 51;
    int keyType = -1;
    key:
    for (;;) {
      start++;
      String substring = thestring.substring(start, start + num);
      char keyarr[] = substring.toCharArray();
      int chunklen = keyarr.length;
      int i = 0;
      do {
        char o;
        // The mask repeats every 7 chars and is combined with the current key, so the same char
        // decodes differently at different places in a chunk.
        switch (i % 7) {
        case 0:
          o = 'X';
          break;
        case 6:
          o = 'c';
          break;
        case 1:
          o = ';';
          break;
        case 2:
          o = 23;
          break;
        case 3:
          o = 21;
          break;
        case 4:
          o = 'J';
          break;
        case 5:
          o = 'Z';
          break;
        default:
          o = 'c';
          break;
        }

        keyarr[i] = (char) ((keyarr[i] ^ (key ^ o)));
        i++;
      } while (i < chunklen);
      String val = new String(keyarr).intern();
      // keyType -1 marks the first source. When it runs out, the loop moves to a second source
      // with key 35, first chunk length 8 and keyType 0, and stops when that source is used up.
      switch (keyType) {
      case 0:
        // Entries are filled in the order they are read, and count is the next free slot.
        thestrings[count++] = val;
        start += num;
        if (start < len) {
          num = thestring.charAt(start);
          continue key;
        }
        break key;
      default:
        thestrings[count++] = val;
        start += num;
        if (start < len) {
          num = thestring.charAt(start);
          continue key;
        } else {
          thestring = "";
          len = thestring.length();
          start = -1;
          num = '\010';
          key = 35;
          keyType = 0;
          continue key;
        }
      }
    }
    // The cache is made the same size as the table and starts empty, so every entry is built
    // lazily on first use.
    encryptedStrings = thestrings;
    decryptedCache = new String[16];
    setKey(AsnKeyHolder.key);
  }

}
