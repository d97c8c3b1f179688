/*
 * Holds a SEQUENCE of two required INTEGERs, r and s, and converts it to and from BER through the
 * Asn1Type methods it overrides. decode reads r then s inside the SEQUENCE bounds and rejects an
 * extra INTEGER. encode writes s then r and can prefix the SEQUENCE header. print lists the set
 * members. Here decode reads validFlag and encode reads invalidFlag from _algorithmsValues, each
 * with its own test.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ECDSA_Sig_Value
  extends Asn1Type
{
  private static final long serialVersionUID = 55L;

  /**
   * Required members; null means not set, which encode rejects and which decode overwrites.
   */
  public Asn1Integer r;

  public Asn1Integer s;

  private static final String typeLabel;

  public ECDSA_Sig_Value() { init(); }

  /**
   * Stores the given references as they are; a null argument is accepted here and only fails when
   * encoding.
   */
  public ECDSA_Sig_Value(Asn1Integer val_r, Asn1Integer val_s)
  {
    this.r = val_r;

    this.s = val_s;
  }

  public ECDSA_Sig_Value(long val_r, long val_s) {
    this.r = new Asn1Integer(val_r);

    this.s = new Asn1Integer(val_s);
  }

  public void init()
  {
    this.r = null;

    this.s = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _aBuf, boolean explicit, int implLength) throws Asn1Exception, IOException {
    // a cleared runtime check flag is reported as a missing element
    int _valid = _algorithmsValues.validFlag();

    // When explicit is false the caller has already matched the SEQUENCE tag and must pass its
    // content length in implLength.
    implLength = explicit ? matchTag(_aBuf, Asn1Tag.SEQUENCE) : implLength;

    init();
    Asn1BerDecodeContext _dc = new Asn1BerDecodeContext(_aBuf, implLength);

    IntHolder _ih = new IntHolder();
    // Each position must hold universal primitive tag 2, INTEGER; a missing or differently tagged
    // element throws before anything is read into the field.
    if (_dc.matchElemTag((short)0, (short)0, 2, _ih, false)) {
      this.r = new Asn1Integer();
      this.r.decode(_aBuf, true, _ih.value);
      // The test follows the member's decode, so r is already filled and the buffer advanced when
      // this throws.
      if (_valid == 0) {
        throw new Asn1MissingRequiredException(_aBuf, "");
      }
    } else {
      throw new Asn1MissingRequiredException(_aBuf, "");
    }
    if (_dc.matchElemTag((short)0, (short)0, 2, _ih, false)) {
      this.s = new Asn1Integer();
      this.s.decode(_aBuf, true, _ih.value);
      if (_valid == 0) {
        throw new Asn1MissingRequiredException(_aBuf, "");
      }
    } else {
      throw new Asn1MissingRequiredException(_aBuf, "");
    }

    // After s, an INTEGER still inside the SEQUENCE would be a third member and is rejected; a
    // different trailing tag is not checked.
    if (!_dc.expired()) {
      Asn1Tag _tmpTag = _aBuf.peekTag();
      if (_tmpTag.equals((short)0, (short)0, 2)) {
        throw new Asn1SeqOrderException();
      }
    }
    return;
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _aBuf, boolean explicit) throws Asn1Exception {
    // a set runtime check flag is reported as a missing element
    int _invalid = _algorithmsValues.invalidFlag();

    // Encoding runs from the last member to the first, s then r, so the finished bytes read r then
    // s.
    int _enc_len = 0;
    if (this.s != null) {
      _enc_len += this.s.encode(_aBuf, true);
      if (_invalid != 0) {
        throw new Asn1MissingRequiredException("");
      }
    } else {
      throw new Asn1MissingRequiredException("");
    }
    if (this.r != null) {
      _enc_len += this.r.encode(_aBuf, true);
      if (_invalid != 0) {
        throw new Asn1MissingRequiredException("");
      }
    }
    else {
      throw new Asn1MissingRequiredException("");
    }

    // The SEQUENCE header needs the members' total length, so it is added last; e.g. members of 4
    // and 3 bytes give 7, and the header 30 07 makes the result 9.
    if (explicit) {
      _enc_len += _aBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _enc_len);
    }
    return _enc_len;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level)
  {
    // The header line is at _level, set members are one level deeper with empty names, and the
    // closing brace is back at _level.
    indent(_out, _level);
    _out.println(_varName + typeLabel);
    if (this.r != null) {
      this.r.print(_out, "", _level + 1);
    }
    if (this.s != null) {
      this.s.print(_out, "", _level + 1);
    }

    indent(_out, _level);
    _out.println("}");
  }

  static
  {
    // decodes the label used by print(); the first character is decoded before the length is checked
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    boolean decodeFirst = length <= 1;
    while (decodeFirst || index < length) {
      int mask;
      // The mask depends only on index % 7 and so repeats every seven characters; index 7, for
      // example, takes case 0 again.
      switch (index % 7) {
        case 0:
          mask = 58;
          break;
        case 1:
          mask = 12;
          break;
        case 2:
          mask = 56;
          break;
        case 3:
          mask = 6;
          break;
        case 4:
          mask = 101;
          break;
        case 5:
          mask = 34;
          break;
        default:
          mask = 101;
          break;
      }
      chars[index] = (char) (chars[index] ^ (68 ^ mask));
      index++;
      decodeFirst = false;
    }
    typeLabel = new String(chars).intern();
    setKey(RuntimeKey.key);
  }
}
