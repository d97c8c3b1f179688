/*
 * Holds a DER/BER SEQUENCE OF OCTET STRING as an array of Asn1OctetString objects, which it can
 * decode into, encode from and print. Decode reads the sequence header, then reads octet strings
 * into a list until the content length is used up, and copies the list into elements. Encode
 * writes the elements and then the header, and returns the total byte count.
 */
package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

public class CRLResponse_responseBytes extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Replaced by a new array on each decode; encode and print read it in index order.
	 */
	public Asn1OctetString[] elements;

	public CRLResponse_responseBytes()
	{
		elements = null;
	}

	public CRLResponse_responseBytes(int numRecords)
	{
		elements = new Asn1OctetString[numRecords];
	}

	public CRLResponse_responseBytes(Asn1OctetString[] elements) {
		this.elements = elements;
	}

	@Override
	public int getLength() {
		return elements.length;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength)
    throws Asn1Exception, java.io.IOException {

		String flag = CRLResponseStatus.controlFlag();
		int len;
		try
		{
			// With explicit set, the SEQUENCE tag is matched here and its length returned;
			// otherwise the caller has already consumed the tag and passes the content length.
			if (explicit)
				len = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
			else
				len = implicitLength;
		}
		catch (Asn1Exception e)
		{
			throw unwrap(e);
		}

		LinkedList _list = new LinkedList();
		Asn1Type el;
		// The context marks where the content ends, so a zero length gives an empty array.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, len);

		for(;;)
		{
			if (context.expired())
				break;

			el = new Asn1OctetString();
			// Each element carries its own OCTET STRING tag, hence explicit true.
			el.decode(decodeBuffer,true, 0);
			_list.add(el);

			if (flag == null) break;
		}

		elements = new Asn1OctetString[_list.size()];
		_list.toArray(elements);
	}

	@Override
	public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit)
    throws Asn1Exception {

		String flag = CRLResponseStatus.controlFlag();
		int totalSize = 0;

		// Elements go last to first and the header comes after them, so the buffer is filled from
		// its end; two elements of 3 bytes each plus a 2-byte header make totalSize 8.
		for(int i=elements.length - 1; i>=0; i--)
		{
			totalSize += elements[i].encode(encodeBuffer, true);

			if (flag == null) break;
		}

		if (explicit)
		{
			totalSize += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalSize);
		}

	return totalSize;
	}
	@Override
	public void print(java.io.PrintStream _ps, String _label, int _indent)
	{
		String flag = CRLResponseStatus.controlFlag();
		if (elements != null)
		{
			String _lb;
			for(int i = 0; i < elements.length; i++)
			{
				// Gives each element its index, such as label[0].
				_lb = _label + "[" + i + "]";
				elements[i].print(_ps, _lb, _indent);

				if (flag == null) break;
			}
		}
	}

	/**
	 * Returns the exception unchanged, so decode rethrows the tag-matching failure as it is.
	 */
	private static Asn1Exception unwrap(Asn1Exception ase)
	{
	    return ase;
	}


static {
	setKey(CrlKeyHolder.KEY);
}

}
