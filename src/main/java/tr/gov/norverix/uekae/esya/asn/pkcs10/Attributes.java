/*
 * Holds a PKCS #10 attribute set, a SET OF Attribute, and converts it between BER/DER bytes and
 * the elements array. decode reads Attribute values until the length context runs out and then
 * replaces elements. encode DER-encodes each element alone, sorts those encodings and writes them
 * ahead of the optional SET tag.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs10;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class Attributes extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public Attributes()
  {
    elements = null;
  }
  public Attributes(int count)
  {
    elements = new Attribute[count];
  }
  public Attributes(Attribute elements[])
  {
    this.elements = elements;
  }
  public void decode(Asn1BerDecodeBuffer buf, boolean mustMatchTag, int implLen)
        throws Asn1Exception, IOException
  {
    BaseASNWrapper arr[] = getAsnWrappers();
    try
    {
      // With mustMatchTag the SET tag and its length are read from the buffer; otherwise the
      // caller's implLen is used.
      int len = mustMatchTag ? matchTag(buf, Asn1Tag.SET) : implLen;
      LinkedList tmp = new LinkedList();
      Asn1BerDecodeContext con = new Asn1BerDecodeContext(buf, len);
      int num_read = 0;
      do
      {
        if(con.expired())
          break;
        Attribute tmp_el = new Attribute();
        tmp_el.decode(buf, true, num_read);
        tmp.add(tmp_el);
        if(arr != null)
          break;
      } while(true);
      // Elements are gathered in a list first because their count is only known once the set is
      // consumed; an empty set gives a zero-length array.
      elements = new Attribute[tmp.size()];
      tmp.toArray(elements);
      // An indefinite-length SET ends with an end-of-contents marker that must be consumed too.
      if(mustMatchTag && len == Asn1Type.INDEFINITE_LENGTH)
        matchTag(buf, Asn1Tag.EOC);
    }
    catch(Asn1Exception asn1_ex)
    {
      throw wrapException(asn1_ex);
    }
  }
  public int encode(Asn1BerEncodeBuffer buf, boolean explicitTagging)
        throws Asn1Exception
  {
    BaseASNWrapper arr[] = getAsnWrappers();
    int totLen = 0;
    Asn1BerEncodeBuffer out;
    out = buf;
    Asn1OctetString octetStr[];
    // Each element is encoded alone into a scratch DER buffer, reset after every copy, so its
    // bytes can be sorted against the others.
    buf = new Asn1DerEncodeBuffer();
    octetStr = new Asn1OctetString[elements.length];
    for(int i = elements.length - 1; i >= 0; i--)
    {
      totLen += elements[i].encode(buf, true);
      octetStr[i] = new Asn1OctetString(buf.getMsgCopy());
      buf.reset();
      if(arr != null)
      {
        break;
      }
    }
    buf = out;
    // DER requires SET OF components in sorted order of their encodings.
    Arrays.sort(octetStr);
    // The encode buffer fills from the end, so writing last to first leaves the sorted encodings
    // in order; they go out untagged, so totLen from the first pass still matches.
    for(int i = elements.length - 1; i >= 0; i--)
    {
      octetStr[i].encode(buf, false);
      if(arr != null)
      {
        break;
      }
    }
    if(explicitTagging)
      totLen += buf.encodeTagAndLength(Asn1Tag.SET, totLen);
    return totLen;
  }
  public void print(PrintStream out, String varName, int level)
  {
    BaseASNWrapper arr[] = getAsnWrappers();
    if(elements == null)
    {
      return;
    }
    for(int i = 0; i < elements.length; i++)
    {
      String elementNum = varName + "[" + i + "]";
      elements[i].print(out, elementNum, level);
      if(arr != null)
      {
        break;
      }
    }
  }
  public Attribute elements[];
  public static void setAsnWrappers(BaseASNWrapper asnWrappers[]) {
	Attributes.asnWrappers = asnWrappers;
	}

  public static BaseASNWrapper[] getAsnWrappers() {
  	return asnWrappers;
  	}

  private static com.objsys.asn1j.runtime.Asn1Exception wrapException(com.objsys.asn1j.runtime.Asn1Exception x) {
  	return x;
  	}

  private static BaseASNWrapper asnWrappers[];

  static {
  setKey(KeyHolder.KEY);
  setAsnWrappers(null);
  }
}
