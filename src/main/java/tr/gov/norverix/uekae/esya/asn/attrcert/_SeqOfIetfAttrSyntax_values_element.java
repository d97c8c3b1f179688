/*
 * Holds an ASN.1 SEQUENCE OF IetfAttrSyntax_values_element values in a public array and moves them
 * to and from BER. decode finds the content length, either from the SEQUENCE header or from the
 * caller, and decodes one tagged element after another until that length is consumed. encode emits
 * the elements and returns the byte count, optionally prefixed by a SEQUENCE header. print labels
 * each element with its index. Flags read from IssuerSerial can end each loop after one element.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class _SeqOfIetfAttrSyntax_values_element extends Asn1Type
{

	public _SeqOfIetfAttrSyntax_values_element()
	{
		elements = null;
	}

	/**
	 * Creates numRecords null slots, which must all be filled before encode or print calls methods
	 * on them.
	 */
	public _SeqOfIetfAttrSyntax_values_element(int numRecords)
	{
		elements = new IetfAttrSyntax_values_element[numRecords];
	}

	public _SeqOfIetfAttrSyntax_values_element(IetfAttrSyntax_values_element elements_[])
	{
		elements = elements_;
	}

	/**
	 * A null elements array, as left by the no-argument constructor, makes this throw
	 * NullPointerException.
	 */
	public int getLength()
	{
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		// loop-control flag shared through IssuerSerial
		boolean stop = IssuerSerial.stopLooping();
		LinkedList _list;
		int decodeLength;
		try
		{
			// Implicit decoding trusts implicitLength as the content size, because no header is
			// read here.
			if(explicit)
				decodeLength = super.matchTag(_buf, Asn1Tag.SEQUENCE);
			else
				decodeLength = implicitLength;
		}
		catch(Asn1Exception _ex)
		{
			throw passThrough(_ex);
		}
		_list = new LinkedList();
		// Each element is decoded with its own tag, and the context reports expiry once
		// decodeLength bytes past this point have been read.
		Asn1BerDecodeContext _lcontext = new Asn1BerDecodeContext(_buf, decodeLength);
		while(!_lcontext.expired())
		{
			IetfAttrSyntax_values_element _elem = new IetfAttrSyntax_values_element();
			_elem.decode(_buf, true, 0);
			_list.add(_elem);
			if(stop)
				break;
		}

		elements = new IetfAttrSyntax_values_element[_list.size()];
		_list.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
		throws Asn1Exception
	{
		boolean keepGoing = IssuerSerial.keepLooping();
		int totalLength = 0;
		// The back-filled buffer is written from the last index down, so element 0 ends up first
		// in the encoding.
		for(int i = elements.length - 1; i >= 0; i--)
		{
			totalLength += elements[i].encode(_buf, true);
			if(!keepGoing)
				break;
		}

		// Example: three 5-byte elements give 15. Adding a one-byte tag and a one-byte length
		// gives a return value of 17.
		if(explicit)
			totalLength += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
		return totalLength;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		boolean keepGoing = IssuerSerial.keepLooping();
		if(elements != null)
		{
			// Names take the form varName[i], so a nested value prints with a path such as
			// values[2].
			for(int i = 0; i < elements.length; i++)
			{
				String _s = _varName + "[" + i + "]";
				elements[i].print(_out, _s, _level);
				if(!keepGoing)
					break;
			}

		}
	}

	private static Asn1Exception passThrough(Asn1Exception theException)
	{
		return theException;
	}

	static
	{
		setKey(KeyHolder.key);
	}

	private static final long serialVersionUID = 55L;
	public IetfAttrSyntax_values_element elements[];
}
