/*
 * Models an ASN.1 SEQUENCE of two required GeneralName values, service and ident, followed by an
 * optional OCTET STRING, authInfo, and converts it to and from BER with the asn1j runtime. decode
 * reads the three fields front to back inside a length-bounded context. encode writes them back to
 * front (authInfo, ident, service) and only then prefixes the SEQUENCE header, as the asn1j BER
 * encode buffer is filled from its end. Both paths read a flag from IssuerSerial once and check it
 * after each required field. Error messages and print labels come from decodeString, which unmasks
 * entries of a six-slot table that the static initializer builds once at class load, and caches
 * each result.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class SvceAuthInfo extends Asn1Type {

  private static final long serialVersionUID = 55L;

  /**
   * Required first element; decode either sets it or throws, and encode throws when it is null.
   */
  public GeneralName service;

  /**
   * Required second element, handled the same way as service.
   */
  public GeneralName ident;

  /**
   * Optional trailing element; null means absent, so encode omits it and decode leaves it null
   * when the next element is not an OCTET STRING.
   */
  public Asn1OctetString authInfo;

  /**
   * Leaves every field null, ready for decode to fill.
   */
  public SvceAuthInfo() {
    init();
  }

  public SvceAuthInfo(GeneralName service_, GeneralName ident_,
                      Asn1OctetString authInfo_) {
    this.service = service_;
    this.ident = ident_;
    this.authInfo = authInfo_;
  }

  /**
   * authInfo stays null, so encode writes only the two required elements.
   */
  public SvceAuthInfo(GeneralName service_, GeneralName ident_) {
    this.service = service_;
    this.ident = ident_;
  }

  /**
   * Wraps the raw bytes in an Asn1OctetString so encode can treat it like any other element.
   */
  public SvceAuthInfo(GeneralName service_, GeneralName ident_,
                      byte[] authInfo_) {
    this.service = service_;
    this.ident = ident_;

    this.authInfo = new Asn1OctetString(authInfo_);
  }

  /**
   * decode calls this before reading, so an object reused for a second decode does not keep an
   * authInfo from the first input when the new input lacks one.
   */
  public void init() {

    service = null;
    ident = null;
    authInfo = null;
  }

  /**
   * When explicit is true the outer SEQUENCE tag is matched here and its content length used;
   * otherwise the caller supplies that length in implicitLength.
   */
  @Override
  public void decode(Asn1BerDecodeBuffer buf, boolean explicit,
                     int implicitLength) throws Asn1Exception, IOException {

    // Read once so both required fields see the same value; when it is true each required field
    // throws right after being decoded.
    boolean disabled = IssuerSerial.isDecodeDisabled();
    int decodedLength = implicitLength;

    if (explicit) {
      decodedLength = matchTag(buf, Asn1Tag.SEQUENCE);
    }

    init();

    // Bounds the reads to decodedLength bytes so expired() reports when the sequence content is
    // used up; a zero-length sequence therefore fails at the service check.
    Asn1BerDecodeContext context =
      new Asn1BerDecodeContext(buf, decodedLength);
    IntHolder lenHolder = new IntHolder();

    //Req. Service
    if (!context.expired()) {
      // Only peeks, leaving the tag in the buffer for GeneralName.decode to read.
      Asn1Tag tag = buf.peekTag();

      // Accepts the nine context-specific tags [0] through [8] (class 128), constructed for 0, 3,
      // 4 and 5 and primitive for the rest; any other tag means the required service is missing.
      if (tag.equals((short) 128, Asn1Tag.CONS, 0)
        || tag.equals((short) 128, (short) 0, 1)
        || tag.equals((short) 128, (short) 0, 2)
        || tag.equals((short) 128, Asn1Tag.CONS, 3)
        || tag.equals((short) 128, Asn1Tag.CONS, 4)
        || tag.equals((short) 128, Asn1Tag.CONS, 5)
        || tag.equals((short) 128, (short) 0, 6)
        || tag.equals((short) 128, (short) 0, 7)
        || tag.equals((short) 128, (short) 0, 8)) {
        service = new GeneralName();
        // lenHolder still holds 0 here, since no matchElemTag call has filled it yet.
        service.decode(buf, true, lenHolder.value);
        if (disabled) {
          throw new Asn1MissingRequiredException(buf,decodeString(-19895, 32375));
        }
      } else {
        throw new Asn1MissingRequiredException(buf,decodeString(-19895, 32375));
      }
    } else {
      throw new Asn1MissingRequiredException(buf,decodeString(-19895, 32375));
    }

    //Req. Ident
    if (!context.expired()) {
      Asn1Tag tag = buf.peekTag();

      // Same nine tags as for service; ident must follow service directly, with nothing in
      // between.
      if (tag.equals((short) 128, Asn1Tag.CONS, 0)
        || tag.equals((short) 128, (short) 0, 1)
        || tag.equals((short) 128, (short) 0, 2)
        || tag.equals((short) 128, Asn1Tag.CONS, 3)
        || tag.equals((short) 128, Asn1Tag.CONS, 4)
        || tag.equals((short) 128, Asn1Tag.CONS, 5)
        || tag.equals((short) 128, (short) 0, 6)
        || tag.equals((short) 128, (short) 0, 7)
        || tag.equals((short) 128, (short) 0, 8)) {
        ident = new GeneralName();
        ident.decode(buf, true, lenHolder.value);
        if (disabled) {
          throw new Asn1MissingRequiredException(buf,decodeString(-19889, -21105));
        }
      } else {
        throw new Asn1MissingRequiredException(buf,decodeString(-19889, -21105));
      }
    } else {
      throw new Asn1MissingRequiredException(buf,decodeString(-19889, -21105));
    }

    //Optional AuthInfo
    if (context.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
      authInfo = new Asn1OctetString();
      authInfo.decode(buf, true, lenHolder.value);
    }

    // A second OCTET STRING after the optional one cannot belong to this sequence, so it raises a
    // sequence-order error; any other remaining tag is not checked here.
    if (!context.expired()) {
      Asn1Tag tag = buf.peekTag();

      if (tag.equals((short) 0, (short) 0, 4)) {
        throw new Asn1SeqOrderException();
      }
    }
  }

  /**
   * Returns the bytes written, including the SEQUENCE header when explicit is true; for example 30
   * content bytes give 32, since the tag takes one byte and a length under 128 one more.
   */
  @Override
  public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
    throws Asn1Exception {

    // Read once; when false, each required field throws right after its bytes are written.
    boolean enabled = IssuerSerial.isEncodeEnabled();
    int len = 0;

    // Goes in first because the buffer fills from the end, so the last element of the sequence
    // must be written first.
    if (authInfo != null) {
      len += authInfo.encode(buf, true);
    }

    if (ident != null) {
      len += ident.encode(buf, true);
      if (!enabled) {
        throw new Asn1MissingRequiredException(decodeString(-19889, -21105));
      }
    } else {
      throw new Asn1MissingRequiredException(decodeString(-19889, -21105));
    }
    // Written last so it ends up first in the output, matching the order decode expects.
    if (service != null) {
      len += service.encode(buf, true);
      if (!enabled) {
        throw new Asn1MissingRequiredException(decodeString(-19895, 32375));
      }
    } else {
      throw new Asn1MissingRequiredException(decodeString(-19895, 32375));
    }

    // The header needs len, the content length, which is known only after all elements are
    // written.
    if (explicit) {
      len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  /**
   * Writes varName with a header label at the given indent level, then each non-null field one
   * level deeper, and ends with an indented blank line; absent fields print nothing.
   */
  @Override
  public void print(PrintStream ps, String varName, int level) {

    indent(ps, level);
    ps.println(varName+decodeString(-19893, 2284));

    if (service != null) {
      service.print(ps, decodeString(-19896,-9202), level + 1);
    }

    if (ident != null) {
      ident.print(ps, decodeString(-19894, 13688), level + 1);
    }

    if (authInfo != null) {
      authInfo.print(ps, decodeString(-19890, 32640), level + 1);
    }

    indent(ps, level);
    ps.println("");
  }

  /**
   * Filled once by the static initializer with six entries, indexed by the value decodeString
   * derives from its first argument.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache with the same size and indices as encodedStrings; a null slot means not yet
   * computed.
   */
  private static final String[] decodedStrings;

  // unmasks and caches the table entry selected by index, keyed by len
  private static String decodeString(int index, int len) {
    // Flips the low bits against a fixed pattern and keeps 16 bits; for example -19895
    // (0xFFFFB249) gives 3, and every call site in this class lands in 0 to 5, within the six-slot
    // tables.
    index = ( index ^ 0xffffb24a ) & 0xffff;
    // A slot is computed only on its first use; later calls return the cached string directly.
    if( decodedStrings[index] == null ) {
      char[] chars = encodedStrings[index].toCharArray();
      int off;
      // The low byte of the first, still masked, character picks one of 256 offsets, with 255
      // falling to default; that character is itself unmasked below as position 0.
      switch( chars[0] & 0xff ) {
      case 0: off = 115; break;
      case 1: off = 222; break;
      case 2: off = 11; break;
      case 3: off = 125; break;
      case 4: off = 245; break;
      case 5: off = 104; break;
      case 6: off = 79; break;
      case 7: off = 12; break;
      case 8: off = 36; break;
      case 9: off = 10; break;
      case 10: off = 169; break;
      case 11: off = 206; break;
      case 12: off = 57; break;
      case 13: off = 229; break;
      case 14: off = 250; break;
      case 15: off = 175; break;
      case 16: off = 186; break;
      case 17: off = 43; break;
      case 18: off = 49; break;
      case 19: off = 99; break;
      case 20: off = 96; break;
      case 21: off = 181; break;
      case 22: off = 141; break;
      case 23: off = 192; break;
      case 24: off = 179; break;
      case 25: off = 35; break;
      case 26: off = 147; break;
      case 27: off = 224; break;
      case 28: off = 37; break;
      case 29: off = 216; break;
      case 30: off = 195; break;
      case 31: off = 232; break;
      case 32: off = 253; break;
      case 33: off = 60; break;
      case 34: off = 111; break;
      case 35: off = 78; break;
      case 36: off = 241; break;
      case 37: off = 235; break;
      case 38: off = 103; break;
      case 39: off = 238; break;
      case 40: off = 146; break;
      case 41: off = 240; break;
      case 42: off = 85; break;
      case 43: off = 140; break;
      case 44: off = 163; break;
      case 45: off = 74; break;
      case 46: off = 55; break;
      case 47: off = 58; break;
      case 48: off = 149; break;
      case 49: off = 196; break;
      case 50: off = 128; break;
      case 51: off = 23; break;
      case 52: off = 22; break;
      case 53: off = 80; break;
      case 54: off = 171; break;
      case 55: off = 20; break;
      case 56: off = 233; break;
      case 57: off = 63; break;
      case 58: off = 228; break;
      case 59: off = 207; break;
      case 60: off = 191; break;
      case 61: off = 53; break;
      case 62: off = 227; break;
      case 63: off = 75; break;
      case 64: off = 100; break;
      case 65: off = 17; break;
      case 66: off = 91; break;
      case 67: off = 0; break;
      case 68: off = 162; break;
      case 69: off = 212; break;
      case 70: off = 172; break;
      case 71: off = 27; break;
      case 72: off = 18; break;
      case 73: off = 201; break;
      case 74: off = 226; break;
      case 75: off = 209; break;
      case 76: off = 83; break;
      case 77: off = 61; break;
      case 78: off = 137; break;
      case 79: off = 211; break;
      case 80: off = 237; break;
      case 81: off = 199; break;
      case 82: off = 129; break;
      case 83: off = 59; break;
      case 84: off = 84; break;
      case 85: off = 88; break;
      case 86: off = 202; break;
      case 87: off = 254; break;
      case 88: off = 159; break;
      case 89: off = 30; break;
      case 90: off = 139; break;
      case 91: off = 34; break;
      case 92: off = 138; break;
      case 93: off = 200; break;
      case 94: off = 92; break;
      case 95: off = 113; break;
      case 96: off = 204; break;
      case 97: off = 117; break;
      case 98: off = 38; break;
      case 99: off = 248; break;
      case 100: off = 166; break;
      case 101: off = 65; break;
      case 102: off = 13; break;
      case 103: off = 246; break;
      case 104: off = 39; break;
      case 105: off = 205; break;
      case 106: off = 134; break;
      case 107: off = 144; break;
      case 108: off = 105; break;
      case 109: off = 46; break;
      case 110: off = 208; break;
      case 111: off = 21; break;
      case 112: off = 236; break;
      case 113: off = 2; break;
      case 114: off = 4; break;
      case 115: off = 50; break;
      case 116: off = 230; break;
      case 117: off = 102; break;
      case 118: off = 167; break;
      case 119: off = 44; break;
      case 120: off = 130; break;
      case 121: off = 126; break;
      case 122: off = 93; break;
      case 123: off = 6; break;
      case 124: off = 114; break;
      case 125: off = 116; break;
      case 126: off = 178; break;
      case 127: off = 19; break;
      case 128: off = 252; break;
      case 129: off = 54; break;
      case 130: off = 203; break;
      case 131: off = 251; break;
      case 132: off = 188; break;
      case 133: off = 127; break;
      case 134: off = 121; break;
      case 135: off = 107; break;
      case 136: off = 185; break;
      case 137: off = 177; break;
      case 138: off = 161; break;
      case 139: off = 52; break;
      case 140: off = 76; break;
      case 141: off = 155; break;
      case 142: off = 184; break;
      case 143: off = 90; break;
      case 144: off = 5; break;
      case 145: off = 135; break;
      case 146: off = 244; break;
      case 147: off = 64; break;
      case 148: off = 1; break;
      case 149: off = 180; break;
      case 150: off = 122; break;
      case 151: off = 82; break;
      case 152: off = 28; break;
      case 153: off = 41; break;
      case 154: off = 131; break;
      case 155: off = 219; break;
      case 156: off = 154; break;
      case 157: off = 156; break;
      case 158: off = 15; break;
      case 159: off = 26; break;
      case 160: off = 8; break;
      case 161: off = 239; break;
      case 162: off = 223; break;
      case 163: off = 62; break;
      case 164: off = 170; break;
      case 165: off = 16; break;
      case 166: off = 150; break;
      case 167: off = 71; break;
      case 168: off = 25; break;
      case 169: off = 174; break;
      case 170: off = 151; break;
      case 171: off = 112; break;
      case 172: off = 24; break;
      case 173: off = 45; break;
      case 174: off = 66; break;
      case 175: off = 225; break;
      case 176: off = 242; break;
      case 177: off = 106; break;
      case 178: off = 255; break;
      case 179: off = 136; break;
      case 180: off = 160; break;
      case 181: off = 187; break;
      case 182: off = 157; break;
      case 183: off = 214; break;
      case 184: off = 3; break;
      case 185: off = 67; break;
      case 186: off = 198; break;
      case 187: off = 81; break;
      case 188: off = 189; break;
      case 189: off = 95; break;
      case 190: off = 176; break;
      case 191: off = 118; break;
      case 192: off = 168; break;
      case 193: off = 31; break;
      case 194: off = 249; break;
      case 195: off = 69; break;
      case 196: off = 73; break;
      case 197: off = 68; break;
      case 198: off = 40; break;
      case 199: off = 119; break;
      case 200: off = 215; break;
      case 201: off = 33; break;
      case 202: off = 158; break;
      case 203: off = 97; break;
      case 204: off = 108; break;
      case 205: off = 145; break;
      case 206: off = 48; break;
      case 207: off = 133; break;
      case 208: off = 243; break;
      case 209: off = 247; break;
      case 210: off = 72; break;
      case 211: off = 210; break;
      case 212: off = 153; break;
      case 213: off = 123; break;
      case 214: off = 190; break;
      case 215: off = 183; break;
      case 216: off = 231; break;
      case 217: off = 142; break;
      case 218: off = 221; break;
      case 219: off = 51; break;
      case 220: off = 94; break;
      case 221: off = 152; break;
      case 222: off = 193; break;
      case 223: off = 86; break;
      case 224: off = 148; break;
      case 225: off = 98; break;
      case 226: off = 218; break;
      case 227: off = 14; break;
      case 228: off = 164; break;
      case 229: off = 173; break;
      case 230: off = 70; break;
      case 231: off = 110; break;
      case 232: off = 165; break;
      case 233: off = 29; break;
      case 234: off = 47; break;
      case 235: off = 213; break;
      case 236: off = 32; break;
      case 237: off = 109; break;
      case 238: off = 124; break;
      case 239: off = 77; break;
      case 240: off = 143; break;
      case 241: off = 42; break;
      case 242: off = 56; break;
      case 243: off = 87; break;
      case 244: off = 120; break;
      case 245: off = 101; break;
      case 246: off = 234; break;
      case 247: off = 197; break;
      case 248: off = 132; break;
      case 249: off = 9; break;
      case 250: off = 220; break;
      case 251: off = 194; break;
      case 252: off = 217; break;
      case 253: off = 7; break;
      case 254: off = 182; break;
      default: off = 89; break;
      }
      // Two 8-bit starting keys come from the low and high bytes of len, each minus off, wrapped
      // into 0..255; for example with off 115 and len 32375 (0x7E77), key1 is 0x77 - 115 = 4 and
      // key2 is 0x7E - 115 = 11.
      int key1 = ( len & 0xff ) - off; if( key1 < 0 ) key1 += 256;
      int key2 = ( ( len & 0xffff ) >>> 8 ) - off; if( key2 < 0 ) key2 += 256;
      // Even positions use key1 and odd ones key2, so the two keys evolve independently.
      for( int i=0; i<chars.length; i++ )
        if( ( i % 2 ) == 0 ) {
          chars[i] = (char)( chars[i] ^ key1 );
          // Rotates key1 right by 3 within 8 bits and mixes in the just-unmasked character, so
          // each even character's key depends on all earlier even characters; a wrong len spoils
          // the whole string, not only its first character.
          key1 = ( ( key1 >>> 3 ) | ( key1 << 5 ) ) ^ chars[i]; key1 = key1 & 0xff;
        } else {
          chars[i] = (char)( chars[i] ^ key2 );
          // Same update for the odd-position chain.
          key2 = ( ( key2 >>> 3 ) | ( key2 << 5 ) ) ^ chars[i]; key2 = key2 & 0xff;
        }
      // Interning lets repeated lookups share one String instance.
      decodedStrings[index] = new String( chars ).intern();
    }
    return decodedStrings[index];
  }

  // unpacks the masked string table used by decodeString
  static {
    // Sized for exactly six segments across both packed strings, matching decodedStrings.
    String[] strs = new String[6];
    int count = 0;
    String s = "";
    int sLength = s.length();
    // The first segment's length is fixed at 5; each later one is read from the character that
    // precedes that segment.
    int segLength = 5;
    // Starts at -1 because the loop increments pos before each segment, which also steps over the
    // length character after the previous segment.
    int pos = -1;
    int mask = 64;
    boolean lastPart = false;
    while( true ) {
      pos++;
      char[] cs = s.substring( pos, pos + segLength ).toCharArray();
      int j = 0;
      do {
        int k;
        // The XOR key for a character cycles through seven constants by its position within the
        // segment, combined with mask.
        switch( j % 7 ) {
        case 0: k = 76; break;
        case 1: k = 48; break;
        case 2: k = 99; break;
        case 3: k = 93; break;
        case 4: k = 45; break;
        case 5: k = 63; break;
        default: k = 69; break;
        }
        cs[j] = (char)( cs[j] ^ ( mask ^ k ) );
        j++;
      } while( j < cs.length );
      strs[count++] = new String( cs ).intern();
      // pos now points just past the segment; if it is still inside s, that character gives the
      // next segment's length.
      pos += segLength;
      if( pos < sLength ) {
        segLength = s.charAt( pos );
        continue;
      }
      // Second pass done: both packed strings have been consumed.
      if( lastPart )
        break;
      // the rest of the table is packed in a second string with another mask
      s = "";
      sLength = s.length();
      // The second string opens with an 8-character segment and uses mask 55 instead of 64.
      segLength = 8;
      pos = -1;
      mask = 55;
      lastPart = true;
    }
    encodedStrings = strs;
    decodedStrings = new String[6];
    setKey(KeyHolder.KEY);
  }
}
