package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/**
 * Holds a SEQUENCE OF OtherCertID as a plain array, which decode replaces wholesale.
 */
public class CompleteCertificateRefs extends Asn1Type {

  static {
    setKey(KeyTable.key);
  }

  private static final long serialVersionUID = 55L;

  public OtherCertID elements[];

  public CompleteCertificateRefs() {
    elements = null;
  }

  /**
   * Slots start as null and must all be set before encode or print.
   */
  public CompleteCertificateRefs(final int num) {
    elements = new OtherCertID[num];
  }

  public CompleteCertificateRefs(final OtherCertID newVal[]) {
    elements = newVal;
  }

  /**
   * Throws NullPointerException on an instance from the no-argument constructor that has not been
   * decoded.
   */
  public int getLength() {
    return elements.length;
  }

  /**
   * \brief Decodes this message element from the supplied BER binary decode
   * buffer.
   * 
   * This method decodes the type and length of this ASN.1 element if required
   * and then decodes the contained elements.
   * 
   * @param buffer
   *          The decode buffer to decode from.
   * @param explicit
   *          A boolean value flagging whether to decode the ASN.1 type and
   *          length.  If true, decodes the ASN.1 tag and length, otherwise
   *          skips decoding those and just decodes the contents.
   * @param implicitLength
   *          The length of the contents of this ASN.1 element in the message
   *          buffer, used when the tag and length are not decoded here.
   * 
   * @exception IOException
   *              An I/O error occurred reading from the decode buffer.
   * @exception Asn1Exception
   *              The ASN.1 tag is not the expected value.
   */
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
    int implicitLength) throws Asn1Exception, IOException {

    int inLoop = CMSVersion.loopFlag();
    int listLen = 0;
    if (explicit) {
      try {
        // matchTag yields the content length, which replaces implicitLength and bounds the loop
        // below.
        implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
      } catch (Asn1Exception e) {
        throw identityException(e);
      }
    }

    LinkedList list = new LinkedList();
    // The context expires once implicitLength bytes are consumed, so a zero length yields an empty
    // array.
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
    while (!context.expired()) {
      OtherCertID val = new OtherCertID();
      // Each element reads its own tag and length.
      val.decode(buffer, true, listLen);
      list.add(val);
      // a zero flag stops after a single element
      if (inLoop == 0)
        break;
    }

    elements = new OtherCertID[list.size()];
    list.toArray(elements);
  }

  /**
   * \brief Encodes this type into the supplied BER binary encode buffer.
   * 
   * @param buffer
   *          The encode buffer to encode into.
   * @param explicit
   *          Whether to encode the SEQUENCE tag and length.
   * @return
   *          The number of encoded bytes.
   * @exception Asn1Exception
   *              The encoding process encountered invalid data.
   */
  public int encode(Asn1BerEncodeBuffer buffer,
    boolean explicit) throws Asn1Exception {

    int inLoop = CMSVersion.loopFlag();
    int i, size = 0;
    // Elements go in from the last back to the first, since the encode buffer fills toward its
    // start; this leaves them in array order.
    i = elements.length - 1;
    while (i >= 0) {
      size += elements[i].encode(buffer, true);
      i--;
      // With a zero loop flag only the last element is encoded, e.g. elements[2] of three.
      if (inLoop == 0)
        break;
    }
    if (explicit) {
      // The SEQUENCE header is written after the contents because its length is their byte total.
      size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
    }
    return size;
  }

  /**
   * \brief prints the contents of this and all sub-elements of this
   * type.
   */
  public void print(PrintStream _out, String _varName,
    int _level) {

    int stop = CMSVersion.stopFlag();
    if (elements != null) {
      for (int i = 0; i < elements.length; i++) {
        String elemName = _varName + "[" + i + "]";
        elements[i].print(_out, elemName, _level);
        // A non-zero stop flag prints only the first element.
        if (stop != 0)
          break;
      }
    }
  }

  /**
   * Returns the exception unchanged, so a tag mismatch propagates as thrown.
   */
  private static Asn1Exception identityException(Asn1Exception e) {
    return e;
  }
}
