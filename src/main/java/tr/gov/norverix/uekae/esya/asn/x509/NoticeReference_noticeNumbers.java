/*
 * Holds an ASN.1 SEQUENCE OF INTEGER as an array of Asn1Integer and converts it to and from BER.
 * decode reads INTEGERs until the sequence's content length is used up, gathering them in a list
 * before copying them to the array. encode writes the elements from last to first and adds the
 * SEQUENCE header only when explicit is set. equals and hashCode compare the elements slot by
 * slot.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;
import java.util.LinkedList;

public class NoticeReference_noticeNumbers extends Asn1Type {

	private static final long serialVersionUID = 55L;


	/**
	 * Stays null until a sized or valued constructor or decode sets it; getLength and encode read
	 * it without a null check.
	 */
	public Asn1Integer[]			elements = null;

	static {
		setKey(KeyHolder.key);
	}

	public NoticeReference_noticeNumbers()
	{
	}

	public NoticeReference_noticeNumbers
		(
		int numElements
		)
	{
		// Every slot starts null and must be filled before encode, which encodes each element.
		elements = new Asn1Integer[numElements];
	}

	public NoticeReference_noticeNumbers
		(
		Asn1Integer[] values
		)
	{
		elements = values;
	}

	public int getLength()
	{
		return (elements.length);
	}

	public boolean equals(Object objPtr)
	{
		if (this == objPtr)
			return true;
		if (!(objPtr instanceof NoticeReference_noticeNumbers))
			return false;

		Asn1Integer[] ref = ((NoticeReference_noticeNumbers)objPtr).elements;

		// Two null arrays count as equal, but a null array never equals a non-null one.
		if ((elements == null) && (ref != null))
			return (false);

		if ((elements != null) && (ref == null))
			return (false);

		if ((elements == null) && (ref == null))
			return (true);

		if (elements.length != ref.length)
			return (false);

		for (int i = 0; i < elements.length; i++) {
			if ((elements[i] == null) && (ref[i] != null))
				return (false);

			if ((elements[i] != null) && (ref[i] == null))
				return (false);

			if ((elements[i] == null) && (ref[i] == null))
				continue;

			if (!elements[i].equals(ref[i]))
				return (false);
		}
		return (true);
	}

	public int hashCode()
	{
		// Null slots add nothing to the hash, so hashes 5 and 7 give 31*(31*1+5)+7 = 1123.
		int result = 1;

		if (elements != null)
			for (int i = 0; i < elements.length; i++)
				if (elements[i] != null)
					result = 31*result + elements[i].hashCode();

		return (result);
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, java.io.IOException
	{
		int decodeLength = -1;

		// With explicit set, matchTag consumes the SEQUENCE tag and returns its content length;
		// otherwise the caller supplies that length.
		if (explicit)
			decodeLength = matchTag(buffer, Asn1Tag.SEQUENCE);
		else
			decodeLength = implicitLength;

		LinkedList accum = new LinkedList();
		Asn1BerDecodeContext context =
			new Asn1BerDecodeContext(buffer, decodeLength);

		// Empty content ends the loop at once and leaves a zero-length array.
		while (!context.expired()) {
			Asn1Integer element = new Asn1Integer();
			element.decode(buffer, true, 0);
			accum.add(element);
		}
		elements = new Asn1Integer[accum.size()];
		accum.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception
	{
		int totalLength = 0;

		// Encoding runs backwards, with the header written after the content once totalLength is
		// known, so elements go in last to first.
		for (int i = elements.length-1; i >= 0; i--) {
			totalLength += elements[i].encode(buffer, true);
		}

		if (explicit)
			totalLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);

		return (totalLength);
	}

	public void print(PrintStream ps, String varName, int tab)
	{
		if (elements != null)
			for (int i = 0; i < elements.length; i++) {
				// Each element is labelled by index, so varName "n" prints as "n[0]", "n[1]" and
				// so on.
				String newVar = varName + "[" + i + "]";
				elements[i].print(ps, newVar, tab);
			}
	}

}
