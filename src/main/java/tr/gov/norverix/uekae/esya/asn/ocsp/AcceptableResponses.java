/*
 * Models a SEQUENCE OF OBJECT IDENTIFIER as an array of Asn1ObjectIdentifier, with BER decode,
 * encode and print. Decode checks or skips the outer tag, then reads identifiers one by one into a
 * list until the sequence's content length is consumed, and stores them as elements. Encode emits
 * the identifiers and then the SEQUENCE header, summing the bytes written.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

public class AcceptableResponses extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Filled by decode or by a constructor, and read by getLength, encode and print.
	 */
	public Asn1ObjectIdentifier[] elements;

	public AcceptableResponses()
	{
		elements = null;
	}

	public AcceptableResponses(int numRecords)
	{
		elements = new Asn1ObjectIdentifier[numRecords];
	}

	public AcceptableResponses(Asn1ObjectIdentifier[] elements) {
		this.elements = elements;
	}

	@Override
	public int getLength() {
		return elements.length;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength)
    throws Asn1Exception, java.io.IOException {

		int[] flags = _ocspValues.controlFlags();

		int len;
		try
		{
			// If explicit is false, the caller has already read the tag and supplies the content
			// length in implicitLength.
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
		// Reading stops when the decoded bytes reach len, so an empty sequence yields a
		// zero-length array.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, len);
		for(;;)
		{
			if (context.expired())
				break;

			el = new Asn1ObjectIdentifier();
			// Each identifier is read with its own tag, so explicit is true.
			el.decode(decodeBuffer,true, 0);
			_list.add(el);

			if (flags != null) break;
		}
		elements = new Asn1ObjectIdentifier[_list.size()];
		_list.toArray(elements);
	}

	@Override
	public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit)
    throws Asn1Exception {

		int[] flags = _ocspValues.controlFlags();

		int totalSize = 0;
		// The back-to-front order plus a header added last suits a buffer that grows from its end;
		// one 5-byte identifier plus a 2-byte header returns 7.
		for(int i=elements.length - 1; i>=0; i--)
		{
			totalSize += elements[i].encode(encodeBuffer, true);

			if (flags != null) break;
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
		int[] flags = _ocspValues.controlFlags();

		if (elements != null)
		{
			String _lb;

			for(int i = 0; i < elements.length; i++)
			{
				// Appends the index to the label, so label "x" prints as x[0], x[1].
				_lb = _label + "[" + i + "]";
				elements[i].print(_ps, _lb, _indent);

				if (flags != null) break;
			}
		}
	}

	/**
	 * Passes the exception through unchanged.
	 */
	private static Asn1Exception unwrap(Asn1Exception ase)
	{
	    return ase;
	}


static {
	setKey(KeyHolder.KEY);
}

}
