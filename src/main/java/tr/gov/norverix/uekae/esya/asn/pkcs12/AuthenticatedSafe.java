/*
 * Holds a PKCS #12 authenticated safe, a SEQUENCE OF ContentInfo, and converts it between BER
 * bytes and the elements array. decode reads ContentInfo values until the length context expires.
 * encode writes them last to first into the back-filled buffer and adds the SEQUENCE tag when
 * explicit tagging is asked for.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;

public class AuthenticatedSafe extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public AuthenticatedSafe()
  {
    elements = null;
  }
  public AuthenticatedSafe(int count)
  {
    elements = new ContentInfo[count];
  }
  public AuthenticatedSafe(ContentInfo elements[])
  {
    this.elements = elements;
  }
  /**
   * Throws NullPointerException when elements is null, as after the no-argument constructor.
   */
  public int getLength()
  {
    return elements.length;
  }
  public void decode(Asn1BerDecodeBuffer buf, boolean mustMatchTag, int implLen)
        throws Asn1Exception, IOException
  {
    String flags[] = PKCS12Attribute.getFlags();
    try
    {
      // Reads the SEQUENCE tag and length when mustMatchTag is set; otherwise implLen from the
      // caller is used.
      int len = mustMatchTag ? matchTag(buf, Asn1Tag.SEQUENCE) : implLen;
      LinkedList tmp = new LinkedList();
      Asn1BerDecodeContext con = new Asn1BerDecodeContext(buf, len);
      int num_read = 0;
      do
      {
        if(con.expired())
          break;
        ContentInfo tmp_el = new ContentInfo();
        tmp_el.decode(buf, true, num_read);
        tmp.add(tmp_el);
        if(flags == null)
          break;
      } while(true);
      // The list size becomes the array size, so an empty sequence yields a zero-length array
      // rather than null.
      elements = new ContentInfo[tmp.size()];
      tmp.toArray(elements);
      // indefinite-length encoding ends with an end-of-contents tag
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
    String flags[] = PKCS12Attribute.getFlags();
    int totLen = 0;
    // Unlike a SET, order is kept: writing from the last element backwards into the back-filled
    // buffer yields elements[0] first.
    for(int i = elements.length - 1; i >= 0; i--)
    {
      totLen += elements[i].encode(buf, true);
      if(flags == null)
      {
        break;
      }
    }
    // totLen so far covers only the contents; the tag and length header is added on top.
    if(explicitTagging)
      totLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totLen);
    return totLen;
  }
  public void print(PrintStream out, String varName, int level)
  {
    String flags[] = PKCS12Attribute.getFlags();
    if(elements == null)
    {
      return;
    }
    for(int i = 0; i < elements.length; i++)
    {
      String elementNum = varName + "[" + i + "]";
      elements[i].print(out, elementNum, level);
      if(flags == null)
      {
        break;
      }
    }
  }

  public ContentInfo elements[];

  private static com.objsys.asn1j.runtime.Asn1Exception wrapException(com.objsys.asn1j.runtime.Asn1Exception x) {
  	return x;
  	}

  static {
  setKey(TypeKeys.KEY);
  }
}
