/*
 * Represents an ASN.1 SET OF SecurityCategory as a public array, decoded from BER and encoded in
 * DER form. decode reads a SET header, or uses a length given by the caller, and collects tagged
 * elements until the content is used up. encode first DER-encodes each element into its own
 * scratch buffer and keeps the bytes. It then sorts those encodings and writes them to the
 * caller's buffer, adding an optional SET header. A flag from IssuerSerial can cut each loop short
 * after one element.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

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

public class _SetOfSecurityCategory extends Asn1Type
{

	public _SetOfSecurityCategory()
	{
		elements = null;
	}

	public _SetOfSecurityCategory(int numRecords)
	{
		elements = new SecurityCategory[numRecords];
	}

	public _SetOfSecurityCategory(SecurityCategory elements_[])
	{
		elements = elements_;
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
			// The explicit form expects the SET tag here rather than SEQUENCE, and matchTag
			// returns the length of the content that follows.
			if(explicit)
				decodeLength = super.matchTag(_buf, Asn1Tag.SET);
			else
				decodeLength = implicitLength;
		}
		catch(Asn1Exception _ex)
		{
			throw passThrough(_ex);
		}
		_list = new LinkedList();
		Asn1BerDecodeContext _lcontext = new Asn1BerDecodeContext(_buf, decodeLength);
		while(!_lcontext.expired())
		{
			SecurityCategory _elem = new SecurityCategory();
			_elem.decode(_buf, true, 0);
			_list.add(_elem);
			if(stop)
				break;
		}

		// Elements keep the order in which they arrived on the wire, because decode does not sort
		// them.
		elements = new SecurityCategory[_list.size()];
		_list.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer _outerBuf, boolean explicit)
		throws Asn1Exception
	{
		// totalLength is counted only in the first pass. The second pass writes exactly those same
		// bytes, so they are not counted again.
		int totalLength = 0;
		// each element is DER-encoded separately so the encodings can be sorted
		Asn1BerEncodeBuffer _buf = new Asn1DerEncodeBuffer();
		boolean keepGoing = IssuerSerial.keepLooping();
		Asn1OctetString encoded[] = new Asn1OctetString[elements.length];
		for(int i = elements.length - 1; i >= 0; i--)
		{
			totalLength += elements[i].encode(_buf, true);
			// Copies this element's bytes out before reset clears the scratch buffer for the next
			// element.
			Asn1OctetString _octStr = new Asn1OctetString(_buf.getMsgCopy());
			encoded[i] = _octStr;
			_buf.reset();
			if(!keepGoing)
				break;
		}

		_buf = _outerBuf;
		// Sorting puts the encodings into the order that the Asn1OctetString comparison defines,
		// so the SET content does not depend on array order.
		Arrays.sort(encoded);
		for(int i = elements.length - 1; i >= 0; i--)
		{
			// With explicit false, only the stored bytes are written, without any OCTET STRING tag
			// or length. Going from the last index down into the back-filled buffer puts
			// encoded[0] first.
			encoded[i].encode(_buf, false);
			if(!keepGoing)
				break;
		}

		if(explicit)
			totalLength += _buf.encodeTagAndLength(Asn1Tag.SET, totalLength);
		return totalLength;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		boolean stop = IssuerSerial.stopLooping();
		if(elements != null)
		{
			for(int i = 0; i < elements.length; i++)
			{
				String _s = _varName + "[" + i + "]";
				elements[i].print(_out, _s, _level);
				if(stop)
					break;
			}

		}
	}

	/**
	 * Hands back the same exception object, so the decode catch block rethrows the original error.
	 */
	private static Asn1Exception passThrough(Asn1Exception theException)
	{
		return theException;
	}

	static
	{
		setKey(KeyHolder.key);
	}

	private static final long serialVersionUID = 55L;
	public SecurityCategory elements[];
}
