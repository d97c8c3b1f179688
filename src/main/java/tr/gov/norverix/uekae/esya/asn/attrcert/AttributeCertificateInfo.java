/*
 * Holds the nine components of a BER-coded ASN.1 SEQUENCE and converts them to and from bytes
 * through the runtime's buffers. decode reads the components front to back and checks each
 * required one by its tag. encode writes them back to front and then wraps the total in a SEQUENCE
 * tag and length. Both consult a flag from IssuerSerial after each required component and fail
 * when it says so. print writes an indented tree of the non-null components. The missing-component
 * messages and the print labels all come from decodeString, which turns entries of a static table,
 * built once at class load, into cached strings.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * Seven components are required and two, issuerUniqueID and extensions, are optional. A null field
 * means the component is absent.
 */
public class AttributeCertificateInfo extends Asn1Type {
private static final long serialVersionUID = 55L;

public tr.gov.norverix.uekae.esya.asn.attrcert.AttCertVersion version;

public tr.gov.norverix.uekae.esya.asn.attrcert.Holder holder;

/**
 * Required. decode accepts it in either of two tag forms, chosen by peeking at the next tag.
 */
public tr.gov.norverix.uekae.esya.asn.attrcert.AttCertIssuer issuer;

public tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier signature;

public Asn1BigInteger serialNumber;

public tr.gov.norverix.uekae.esya.asn.attrcert.AttCertValidityPeriod attrCertValidityPeriod;

public tr.gov.norverix.uekae.esya.asn.attrcert._SeqOfAttribute attributes;

/**
 * Optional. It stays null when the input has no BIT STRING at this position, and encode writes
 * nothing for it while it is null.
 */
public Asn1BitString issuerUniqueID;

/**
 * Optional. It is recognised only as a universal SEQUENCE that follows the attributes and the
 * optional BIT STRING, and it is skipped by encode while null.
 */
public tr.gov.norverix.uekae.esya.asn.x509.Extensions extensions;

/**
 * Every component starts null, so encode fails until the seven required ones are set.
 */
public AttributeCertificateInfo () {
  init ();
}

/**
 * Stores each argument by reference. Any of them may be null here, because the required checks run
 * only in encode.
 */
public AttributeCertificateInfo (tr.gov.norverix.uekae.esya.asn.attrcert.AttCertVersion version_,
  tr.gov.norverix.uekae.esya.asn.attrcert.Holder holder_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertIssuer issuer_,
  tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier signature_,
  Asn1BigInteger serialNumber_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertValidityPeriod
    attrCertValidityPeriod_,
  tr.gov.norverix.uekae.esya.asn.attrcert._SeqOfAttribute attributes_,
  Asn1BitString issuerUniqueID_, tr.gov.norverix.uekae.esya.asn.x509.Extensions extensions_)
{
  version = version_;
  holder = holder_;
  issuer = issuer_;
  signature = signature_;
  serialNumber = serialNumber_;
  attrCertValidityPeriod = attrCertValidityPeriod_;
  attributes = attributes_;
  issuerUniqueID = issuerUniqueID_;
  extensions = extensions_;
}

/**
 * issuerUniqueID and extensions keep their default null, so encode omits them.
 */
public AttributeCertificateInfo (tr.gov.norverix.uekae.esya.asn.attrcert.AttCertVersion version_,
  tr.gov.norverix.uekae.esya.asn.attrcert.Holder holder_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertIssuer issuer_,
  tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier signature_,
  Asn1BigInteger serialNumber_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertValidityPeriod
    attrCertValidityPeriod_,
  tr.gov.norverix.uekae.esya.asn.attrcert._SeqOfAttribute attributes_)
{
  version = version_;
  holder = holder_;
  issuer = issuer_;
  signature = signature_;
  serialNumber = serialNumber_;
  attrCertValidityPeriod = attrCertValidityPeriod_;
  attributes = attributes_;
}

/**
 * Same as the nine-argument form, but wraps the numeric version in a new AttCertVersion.
 */
public AttributeCertificateInfo (long version_,
  tr.gov.norverix.uekae.esya.asn.attrcert.Holder holder_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertIssuer issuer_,
  tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier signature_,
  Asn1BigInteger serialNumber_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertValidityPeriod
    attrCertValidityPeriod_,
  tr.gov.norverix.uekae.esya.asn.attrcert._SeqOfAttribute attributes_,
  Asn1BitString issuerUniqueID_, tr.gov.norverix.uekae.esya.asn.x509.Extensions extensions_)
{
  version = new tr.gov.norverix.uekae.esya.asn.attrcert.AttCertVersion (version_);
  holder = holder_;
  issuer = issuer_;
  signature = signature_;
  serialNumber = serialNumber_;
  attrCertValidityPeriod = attrCertValidityPeriod_;
  attributes = attributes_;
  issuerUniqueID = issuerUniqueID_;
  extensions = extensions_;
}

/**
 * Numeric-version form of the seven-argument constructor. The two optional components stay null.
 */
public AttributeCertificateInfo (long version_,
  tr.gov.norverix.uekae.esya.asn.attrcert.Holder holder_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertIssuer issuer_,
  tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier signature_,
  Asn1BigInteger serialNumber_,
  tr.gov.norverix.uekae.esya.asn.attrcert.AttCertValidityPeriod
    attrCertValidityPeriod_,
  tr.gov.norverix.uekae.esya.asn.attrcert._SeqOfAttribute attributes_)
{
  version = new tr.gov.norverix.uekae.esya.asn.attrcert.AttCertVersion (version_);
  holder = holder_;
  issuer = issuer_;
  signature = signature_;
  serialNumber = serialNumber_;
  attrCertValidityPeriod = attrCertValidityPeriod_;
  attributes = attributes_;
}

/**
 * decode calls this before reading, so a reused instance keeps nothing from an earlier decode, and
 * optional parts missing from the input end up null.
 */
public void init() {
  version = null;
  holder = null;
  issuer = null;
  signature = null;
  serialNumber = null;
  attrCertValidityPeriod = null;
  attributes = null;
  issuerUniqueID = null;
  extensions = null;
}

/**
 * When _explicit is true, the outer SEQUENCE tag is read here and its length is used. Otherwise
 * the content length arrives in implicitLen. Components are read in fixed order. A required one
 * with the wrong tag raises Asn1MissingRequiredException carrying that component's message, and
 * errors from nested decodes are rethrown unchanged.
 */
public void decode(Asn1BerDecodeBuffer _bb, boolean _explicit, int implicitLen)
  throws Asn1Exception, java.io.IOException
{

  Asn1BerDecodeContext _dc;
  // while this flag is false, decoding stops with a missing-element error
  boolean  decodeFlag=IssuerSerial.decodeFlag() ;
  int _seqlen;

  if (_explicit) {
    try { _seqlen = matchTag (_bb, Asn1Tag.SEQUENCE); } catch (Asn1Exception e) { throw passThrough(e); }
  } else {
    _seqlen = implicitLen;
  }
  // The fields are cleared only after the outer tag matched, so a failed tag match leaves the
  // earlier field values in place.
  init();

  // The context limits matchElemTag and expired to the _seqlen content bytes of this SEQUENCE.
  _dc = new Asn1BerDecodeContext (_bb, _seqlen);
  IntHolder _lenHolder = new IntHolder();

  // Universal class, primitive form, tag number 2 is INTEGER, which is the encoding the version
  // must carry.
  if (!_dc.matchElemTag ((short)0, (short)0, 2, _lenHolder, false)) throw new Asn1MissingRequiredException (_bb, decodeString(-14655, -8263));
  try {
    version = new tr.gov.norverix.uekae.esya.asn.attrcert.AttCertVersion();
    version.decode (_bb, true, _lenHolder.value);
  } catch (Asn1Exception e) { throw passThrough(e); }
  if (!decodeFlag) {
    // Only this first flag check replaces the wrapper array through BaseASNWrapper before
    // throwing. The later checks just throw.
    BaseASNWrapper.setWrapperArray(new BaseASNWrapper[2]);
    throw new Asn1MissingRequiredException (_bb, decodeString(-14655, -8263));
  }

  // Universal constructed tag 16 is SEQUENCE. The holder, signature, validity period and
  // attributes are all matched this way.
  if (!_dc.matchElemTag ((short)0, Asn1Tag.CONS, 16, _lenHolder, false)) throw new Asn1MissingRequiredException (_bb, decodeString(-14645, -2147));
  try {
    holder = new tr.gov.norverix.uekae.esya.asn.attrcert.Holder();
    holder.decode (_bb, true, _lenHolder.value);
  } catch (Asn1Exception e) { throw passThrough(e); }
  if (!decodeFlag) throw new Asn1MissingRequiredException (_bb, decodeString(-14645, -2147));

  // The issuer is the one required component with two accepted forms, so the next tag is peeked
  // instead of matched. A universal SEQUENCE or a context-specific constructed [0] (class 128) is
  // accepted. Any other tag, or an already exhausted sequence, is reported as a missing issuer.
  if (!_dc.expired()) {
    Asn1Tag _tag = _bb.peekTag();
    if (_tag.equals ((short)0, Asn1Tag.CONS, 16) || _tag.equals ((short)128, Asn1Tag.CONS, 0)) {
      try {
        issuer = new tr.gov.norverix.uekae.esya.asn.attrcert.AttCertIssuer();
        issuer.decode (_bb, true, _lenHolder.value);
      } catch (Asn1Exception e) { throw passThrough(e); }
    } else {throw new Asn1MissingRequiredException (_bb, decodeString(-14652, -1477));}

    if (!decodeFlag) throw new Asn1MissingRequiredException (_bb, decodeString(-14652, -1477));
  } else {throw new Asn1MissingRequiredException (_bb, decodeString(-14652, -1477));}

  if (!_dc.matchElemTag ((short)0, Asn1Tag.CONS, 16, _lenHolder, false)) throw new Asn1MissingRequiredException (_bb, decodeString(-14643, 20966));
  try {
    signature = new tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier();
    signature.decode (_bb, true, _lenHolder.value);
  } catch (Asn1Exception e) { throw passThrough(e); }
  if (!decodeFlag) throw new Asn1MissingRequiredException (_bb, decodeString(-14643, 20966));

  // The serial number is a second INTEGER. Because it shares tag 2 with the version, only the
  // fixed order of the matches tells the two apart.
  if (!_dc.matchElemTag ((short)0, (short)0, 2, _lenHolder, false)) throw new Asn1MissingRequiredException (_bb, decodeString(-14644, -20446));
  try {
    serialNumber = new Asn1BigInteger();
    serialNumber.decode (_bb, true, _lenHolder.value);
  } catch (Asn1Exception e) { throw passThrough(e); }
  if (!decodeFlag) throw new Asn1MissingRequiredException (_bb, decodeString(-14644, -20446));

  if (!_dc.matchElemTag ((short)0, Asn1Tag.CONS, 16, _lenHolder, false)) throw new Asn1MissingRequiredException (_bb, decodeString(-14646, -24416));
  try {
    attrCertValidityPeriod = new tr.gov.norverix.uekae.esya.asn.attrcert.AttCertValidityPeriod();
    attrCertValidityPeriod.decode (_bb, true, _lenHolder.value);
  } catch (Asn1Exception e) { throw passThrough(e); }
  if (!decodeFlag) throw new Asn1MissingRequiredException (_bb, decodeString(-14646, -24416));

  if (!_dc.matchElemTag ((short)0, Asn1Tag.CONS, 16, _lenHolder, false)) throw new Asn1MissingRequiredException (_bb, decodeString(-14635, -11822));
  try {
    attributes = new tr.gov.norverix.uekae.esya.asn.attrcert._SeqOfAttribute();
    attributes.decode (_bb, true, _lenHolder.value);
  } catch (Asn1Exception e) { throw passThrough(e); }
  if (!decodeFlag) throw new Asn1MissingRequiredException (_bb, decodeString(-14635, -11822));

  // Optional BIT STRING, universal tag 3. When the next tag differs, nothing is read and the field
  // stays null from init.
  try {
    if (_dc.matchElemTag ((short)0, (short)0, 3, _lenHolder, false)) {
      issuerUniqueID = new Asn1BitString();
      issuerUniqueID.decode (_bb, true, _lenHolder.value);
    }
  } catch (Asn1Exception e) { throw passThrough(e); }

  // Since attributes already consumed the previous SEQUENCE, a further universal SEQUENCE here is
  // taken as the extensions.
  try {
    if (_dc.matchElemTag ((short)0, Asn1Tag.CONS, 16, _lenHolder, false)) {
      extensions = new tr.gov.norverix.uekae.esya.asn.x509.Extensions();
      extensions.decode (_bb, true, _lenHolder.value);
    }
  } catch (Asn1Exception e) { throw passThrough(e); }

  // Leftover content is checked only against the three tag types this sequence uses. An INTEGER,
  // SEQUENCE or BIT STRING after the last component means elements came out of order, and
  // Asn1SeqOrderException is raised. Any other trailing tag is left unread without error.
  if (!_dc.expired()) {
    Asn1Tag _tag = _bb.peekTag();
    try {
      if (_tag.equals ((short)0, (short)0, 2)
          || _tag.equals ((short)0, Asn1Tag.CONS, 16)
          || _tag.equals ((short)0, (short)0, 3)) {
        throw new Asn1SeqOrderException();
      }
    } catch (Asn1Exception e) { throw passThrough(e); }
  }
}

/**
 * Components are written last to first, and the SEQUENCE tag and length are added after them over
 * the accumulated count, so the buffer fills from its end and reads in field order. The return
 * value counts every byte added. For example, 120 content bytes return 120 when _explicit is
 * false, or 122 with an explicit tag whose one-byte length fits.
 */
public int encode(Asn1BerEncodeBuffer _bb, boolean _explicit) throws Asn1Exception {
  // while this flag is set, encoding stops with a missing-element error
  boolean  encodeFlag=IssuerSerial.encodeFlag() ;
  int _bytes = 0;

  // Optional components are simply skipped when null. Each required one below throws with the same
  // message key its decode check uses.
  if (extensions != null) {
    _bytes += extensions.encode (_bb, true);
  }
  if (issuerUniqueID != null) {
    _bytes += issuerUniqueID.encode (_bb, true);
  }
  if (attributes != null) {
    _bytes += attributes.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14635, -11822));}
  // The flag is checked after each component is written, so with the flag set, attributes, the
  // first required component encoded, has already put its bytes in the buffer when the error is
  // thrown.
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14635, -11822));

  if (attrCertValidityPeriod != null) {
    _bytes += attrCertValidityPeriod.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14646, -24416));}
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14646, -24416));

  if (serialNumber != null) {
    _bytes += serialNumber.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14644, -20446));}
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14644, -20446));

  if (signature != null) {
    _bytes += signature.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14643, 20966));}
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14643, 20966));

  if (issuer != null) {
    _bytes += issuer.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14652, -1477));}
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14652, -1477));

  if (holder != null) {
    _bytes += holder.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14645, -2147));}
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14645, -2147));

  if (version != null) {
    _bytes += version.encode (_bb, true);
  } else { throw new Asn1MissingRequiredException (decodeString(-14655, -8263));}
  if (encodeFlag) throw new Asn1MissingRequiredException (decodeString(-14655, -8263));

  // With _explicit false, no tag is written and only the content length is returned.
  if (_explicit) {
    _bytes += _bb.encodeTagAndLength (Asn1Tag.SEQUENCE, _bytes);
  }
  return _bytes;
}

/**
 * Writes a header line with _varName, then each non-null component one level deeper under its own
 * label, and ends with an indented empty line. Absent optional parts produce no output.
 */
public void print(java.io.PrintStream _out, String _varName, int _level) {
  indent (_out, _level);
  _out.println (_varName + decodeString(-14641, 17546));
  if (version != null) version.print (_out, decodeString(-14651, 899), _level + 1);
  if (holder != null) holder.print (_out, decodeString(-14649, 20959), _level + 1);
  if (issuer != null) issuer.print (_out, decodeString(-14656, -26116), _level + 1);
  if (signature != null) signature.print (_out, decodeString(-14648, -14527), _level + 1);
  if (serialNumber != null) serialNumber.print (_out, decodeString(-14653, -21033), _level + 1);
  if (attrCertValidityPeriod != null) attrCertValidityPeriod.print (_out, decodeString(-14650, -2365), _level + 1);
  if (attributes != null) attributes.print (_out, decodeString(-14642, 31568), _level + 1);
  if (issuerUniqueID != null) issuerUniqueID.print (_out, decodeString(-14647, -32124), _level + 1);
  if (extensions != null) extensions.print (_out, decodeString(-14654, -25489), _level + 1);
  indent (_out, _level);
  _out.println ("");
}
 /**
  * Returns its argument unchanged, so each throw passThrough(e) rethrows the same exception object
  * with the stack trace it already carries.
  */
 private static Asn1Exception passThrough(Asn1Exception p_ex)
 {return p_ex;}
 /**
  * Filled once by the static initializer, one entry per string, and read by decodeString by index.
  */
 private static final String[] encodedStrings;
 /**
  * Cache for decodeString with the same 17 slots. An entry stays null until it is first requested.
  */
 private static final String[]  decodedStrings;
 // the encoded strings are stored as length-prefixed chunks in two source strings,
 // each chunk xored with a per-source key and a 7-value mask
 static
 {
   // count advances by one per chunk, so the two sources together may yield at most 17 chunks.
   String[] encoded = new String[17];
   int count = 0;
   String source = "";
   int sourceLength = source.length();
   // The first chunk length is fixed here. Every later length is read from the character that
   // follows the previous chunk.
   char chunkLength = 7;
   // Starts at -1 because the loop pre-increments it to step over a length character. For the
   // first chunk that step lands on index 0.
   int position = -1;
   int key = 67;
   boolean secondSource = false;
   while (true) {
       // Java evaluates ++position before position + chunkLength, so the chunk spans chunkLength
       // characters starting just past the length character.
       char[] data = source.substring(++position, position + chunkLength).toCharArray();
       int i = 0;
       do {
           // Each character is xored with key combined with one of seven mask values chosen by i %
           // 7, so the mask pattern repeats every seven characters of a chunk.
           data[i] ^= (char) (key ^ (i % 7 == 0 ? 88 : i % 7 == 1 ? 116 : i % 7 == 2 ? 68 : i % 7 == 3 ? 49 : i % 7 == 4 ? 24 : i % 7 == 5 ? 37 : 60));
           i++;
       } while (i < data.length);
       encoded[count++] = new String(data).intern();
       // position now points at the next length character. While it is still inside the source,
       // that character becomes the next chunk length.
       if ((position += chunkLength) < sourceLength) {
           chunkLength = source.charAt(position);
           continue;
       }
       // When the first source is used up, the loop restarts on the second with its own first
       // length and key. After the second source it stops.
       if (secondSource) break;
       source = "";
       sourceLength = source.length();
       chunkLength = 22;
       position = -1;
       key = 92;
       secondSource = true;
   }
   encodedStrings = encoded;
   decodedStrings = new String[17];
   setKey(KeyHolder.KEY);
 }

/**
 * Maps key to a slot by xoring it with -14651 and keeping the low 16 bits. For example, -14651
 * gives slot 0 and -14655 gives slot 4. Every key passed in must therefore land in 0 to 16. The
 * first call for a slot transforms its table entry and caches the result, and later calls return
 * the cached string.
 */
private static String decodeString(int key, int tableKey) {
   int index = (key ^ -14651 ) & 0xffff;
   if (decodedStrings[index] == null)
   {
      char[] data = encodedStrings[index].toCharArray();
      int b;
      // The low byte of the first table character picks b from a fixed 256-way table. The value
      // 255 falls through to the default.
      switch (data[0]&255)
      {
             case 0: b= 242; break;
             case 1: b= 226; break;
             case 2: b= 108; break;
             case 3: b= 247; break;
             case 4: b= 102; break;
             case 5: b= 200; break;
             case 6: b=  50; break;
             case 7: b= 179; break;
             case 8: b= 158; break;
             case 9: b= 235; break;
             case 10: b=   8; break;
             case 11: b=  87; break;
             case 12: b=  56; break;
             case 13: b= 193; break;
             case 14: b=  82; break;
             case 15: b=  27; break;
             case 16: b=  57; break;
             case 17: b=  83; break;
             case 18: b=  66; break;
             case 19: b= 138; break;
             case 20: b= 123; break;
             case 21: b=  54; break;
             case 22: b=  84; break;
             case 23: b= 129; break;
             case 24: b=  28; break;
             case 25: b=  12; break;
             case 26: b= 134; break;
             case 27: b= 169; break;
             case 28: b= 210; break;
             case 29: b= 255; break;
             case 30: b= 125; break;
             case 31: b= 254; break;
             case 32: b= 202; break;
             case 33: b= 104; break;
             case 34: b=  14; break;
             case 35: b= 214; break;
             case 36: b=  63; break;
             case 37: b= 239; break;
             case 38: b= 229; break;
             case 39: b= 182; break;
             case 40: b= 213; break;
             case 41: b= 118; break;
             case 42: b=   3; break;
             case 43: b= 192; break;
             case 44: b=  52; break;
             case 45: b= 236; break;
             case 46: b=  97; break;
             case 47: b= 133; break;
             case 48: b= 215; break;
             case 49: b=   2; break;
             case 50: b=  40; break;
             case 51: b=  24; break;
             case 52: b=  47; break;
             case 53: b= 141; break;
             case 54: b=  39; break;
             case 55: b= 183; break;
             case 56: b=  25; break;
             case 57: b= 171; break;
             case 58: b= 150; break;
             case 59: b= 120; break;
             case 60: b=  98; break;
             case 61: b=  59; break;
             case 62: b=  11; break;
             case 63: b= 142; break;
             case 64: b=  62; break;
             case 65: b= 173; break;
             case 66: b= 204; break;
             case 67: b= 177; break;
             case 68: b=  10; break;
             case 69: b= 225; break;
             case 70: b=  44; break;
             case 71: b= 238; break;
             case 72: b= 143; break;
             case 73: b=  13; break;
             case 74: b=  37; break;
             case 75: b=  30; break;
             case 76: b=  36; break;
             case 77: b= 140; break;
             case 78: b=  31; break;
             case 79: b=  80; break;
             case 80: b= 243; break;
             case 81: b=  35; break;
             case 82: b= 211; break;
             case 83: b=  94; break;
             case 84: b= 232; break;
             case 85: b= 139; break;
             case 86: b= 167; break;
             case 87: b= 160; break;
             case 88: b= 175; break;
             case 89: b= 159; break;
             case 90: b=  78; break;
             case 91: b=  85; break;
             case 92: b= 114; break;
             case 93: b= 233; break;
             case 94: b=  58; break;
             case 95: b=  53; break;
             case 96: b= 145; break;
             case 97: b=  73; break;
             case 98: b= 106; break;
             case 99: b= 230; break;
             case 100: b=  93; break;
             case 101: b= 251; break;
             case 102: b=  72; break;
             case 103: b= 197; break;
             case 104: b=  71; break;
             case 105: b= 172; break;
             case 106: b= 246; break;
             case 107: b=  92; break;
             case 108: b= 201; break;
             case 109: b= 240; break;
             case 110: b= 136; break;
             case 111: b= 199; break;
             case 112: b= 122; break;
             case 113: b=  86; break;
             case 114: b= 127; break;
             case 115: b= 185; break;
             case 116: b= 245; break;
             case 117: b= 224; break;
             case 118: b= 228; break;
             case 119: b= 156; break;
             case 120: b= 170; break;
             case 121: b= 101; break;
             case 122: b=  67; break;
             case 123: b=  48; break;
             case 124: b= 184; break;
             case 125: b= 206; break;
             case 126: b= 209; break;
             case 127: b= 119; break;
             case 128: b= 181; break;
             case 129: b=  81; break;
             case 130: b=  89; break;
             case 131: b= 219; break;
             case 132: b= 109; break;
             case 133: b= 248; break;
             case 134: b=  46; break;
             case 135: b= 234; break;
             case 136: b= 208; break;
             case 137: b= 217; break;
             case 138: b= 174; break;
             case 139: b=  61; break;
             case 140: b= 253; break;
             case 141: b= 130; break;
             case 142: b= 249; break;
             case 143: b=  38; break;
             case 144: b=  65; break;
             case 145: b= 131; break;
             case 146: b= 194; break;
             case 147: b=   4; break;
             case 148: b=  17; break;
             case 149: b= 164; break;
             case 150: b= 103; break;
             case 151: b=   7; break;
             case 152: b= 191; break;
             case 153: b= 180; break;
             case 154: b= 155; break;
             case 155: b= 220; break;
             case 156: b=  34; break;
             case 157: b= 117; break;
             case 158: b= 207; break;
             case 159: b=  76; break;
             case 160: b= 250; break;
             case 161: b= 137; break;
             case 162: b=  55; break;
             case 163: b=  74; break;
             case 164: b= 205; break;
             case 165: b= 178; break;
             case 166: b=  42; break;
             case 167: b=  32; break;
             case 168: b= 252; break;
             case 169: b= 166; break;
             case 170: b=   0; break;
             case 171: b= 163; break;
             case 172: b=   9; break;
             case 173: b=  16; break;
             case 174: b= 231; break;
             case 175: b= 146; break;
             case 176: b= 165; break;
             case 177: b=  15; break;
             case 178: b=  33; break;
             case 179: b=  26; break;
             case 180: b=  95; break;
             case 181: b= 186; break;
             case 182: b=   5; break;
             case 183: b=  96; break;
             case 184: b= 149; break;
             case 185: b= 196; break;
             case 186: b=  69; break;
             case 187: b= 121; break;
             case 188: b=  19; break;
             case 189: b=  64; break;
             case 190: b= 112; break;
             case 191: b= 107; break;
             case 192: b=  20; break;
             case 193: b= 218; break;
             case 194: b= 223; break;
             case 195: b= 126; break;
             case 196: b= 132; break;
             case 197: b= 221; break;
             case 198: b= 241; break;
             case 199: b= 161; break;
             case 200: b= 227; break;
             case 201: b= 144; break;
             case 202: b=  41; break;
             case 203: b= 153; break;
             case 204: b= 203; break;
             case 205: b=  79; break;
             case 206: b= 216; break;
             case 207: b=  91; break;
             case 208: b=  51; break;
             case 209: b= 128; break;
             case 210: b=  99; break;
             case 211: b=  22; break;
             case 212: b= 148; break;
             case 213: b= 222; break;
             case 214: b= 115; break;
             case 215: b= 237; break;
             case 216: b=  77; break;
             case 217: b= 111; break;
             case 218: b= 176; break;
             case 219: b=  88; break;
             case 220: b= 105; break;
             case 221: b= 110; break;
             case 222: b=  49; break;
             case 223: b=  75; break;
             case 224: b=  21; break;
             case 225: b= 162; break;
             case 226: b= 195; break;
             case 227: b= 151; break;
             case 228: b=  60; break;
             case 229: b=  43; break;
             case 230: b= 147; break;
             case 231: b= 198; break;
             case 232: b=  70; break;
             case 233: b= 190; break;
             case 234: b= 212; break;
             case 235: b= 154; break;
             case 236: b= 168; break;
             case 237: b= 152; break;
             case 238: b=  18; break;
             case 239: b=  68; break;
             case 240: b=  23; break;
             case 241: b= 244; break;
             case 242: b= 189; break;
             case 243: b=   1; break;
             case 244: b= 188; break;
             case 245: b= 100; break;
             case 246: b= 157; break;
             case 247: b=  45; break;
             case 248: b=  29; break;
             case 249: b= 135; break;
             case 250: b= 116; break;
             case 251: b=   6; break;
             case 252: b= 113; break;
             case 253: b= 187; break;
             case 254: b= 124; break;
             default:          b=  90;

             }
   // The starting keys are the two low bytes of tableKey minus b, wrapped into 0 to 255. For
   // tableKey -8263, the low byte is 185 and the second byte is 223, giving 185 - b and 223 - b,
   // each plus 256 if negative. A single addition suffices because b never exceeds 255.
   int ni = (tableKey & 255) - b;
   if (ni < 0) {
      ni += 256;
   }
   int nj = ((tableKey & 0xffff) >>> 8) - b;
   if (nj < 0) {
      nj += 256;
   }
   	// Even positions use ni and odd positions use nj, so the two running keys alternate. After
   	// each character, its key becomes the old key rotated right by three bits within a byte, xored
   	// with the character just produced, then masked to 8 bits. Because each key depends on earlier
   	// output, characters must be processed in order, and the first character is transformed too,
   	// even though its raw value chose b.
   	for (int i = 0; i < data.length; i++)
	{
	    switch (i % 2)
	    			{
	    	case 0:
	    	    data[i] ^=  ni;
	    	    ni = ((( ((ni >>>3) | (ni<<5))  )^ (data[i]) ) & 0xff);
	    	    break;

	    	case 1:
	    	    data[i] ^=  nj;
	    	    nj =((( ((nj >>>3) | (nj<<5))  )^ (data[i]))& 0xff);
	    	    break;

	    			}
	}
	// Stored in the cache so that later calls for this slot skip the transform. Interning lets
	// equal results share a single instance.
	decodedStrings[index] = new String(data).intern();

  }

  return decodedStrings[index];

}
}
