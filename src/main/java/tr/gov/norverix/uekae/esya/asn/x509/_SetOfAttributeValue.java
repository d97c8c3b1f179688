/*
 * Holds an ASN.1 SET OF open-type values and converts it to and from BER, producing sorted output.
 * decode matches a SET tag, or uses the caller's length, and collects each tagged value in the
 * order received. encode first encodes every value alone into a scratch DER buffer and captures
 * the bytes. It then sorts those byte strings and writes them into the caller's buffer, followed
 * by the optional SET header. equals and hashCode compare entries by position, so the same values
 * received in different orders make unequal objects.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

public class _SetOfAttributeValue extends Asn1Type {

	static {
		// Ensure use of correct key
		Asn1Type.setKey(AsnKeyHolderB.key);
	}
	
	/**
	 * Null until set. encode and print dereference the array and every entry in it.
	 */
	public Asn1OpenType [] elements;

	public _SetOfAttributeValue () {
		elements = null;
	}

	public _SetOfAttributeValue (int numRecords) {
		elements = new Asn1OpenType [numRecords];
	}

	// Constructors
	public _SetOfAttributeValue (Asn1OpenType [] newElements) {
		super ();

		elements = newElements;
	}

	// Equality
	public boolean equals (Object obj) {
		boolean ret = false;

		if (this == obj) {
			ret = true;
		} else if (!(obj instanceof _SetOfAttributeValue)) {
			ret = false;
		} else {
			_SetOfAttributeValue val = (_SetOfAttributeValue) obj;

			// Null arrays on both sides are equal. Otherwise lengths must match and the entries
			// are compared pairwise in array order, not as an unordered set.
			if (elements == null && val.elements != null) {
				return false;
			} else if (elements != null && val.elements == null) {
				return false;
			} else if (elements == null && val.elements == null) {
				return true;
			} else if (elements.length != val.elements.length) {
				return false;
			} else {
				for (int i = 0; i < elements.length; i++) {
					if (elements [i] == null && val.elements [i] != null) {
						return false;
					} else if (val.elements [i] == null && elements [i] != null) {
						return false;
					} else if (val.elements [i] == null && elements [i] == null) {
						// Both null: treated as equal
					} else if (!elements [i].equals (val.elements [i])) {
						return false;
					}
				}

				return true;
			}
		}

		return ret;
	}

	public int hashCode()
	{
		int ret = 1;

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements [i] != null) {
					// Null entries are skipped, so {null, v} and {v} hash the same: 31 +
					// v.hashCode().
					ret = 31 * ret + elements [i].hashCode ();
				}
			}
		}

		return ret;
	}

	// Decode and Encode
	public void decode
		(Asn1BerDecodeBuffer _decodeBuffer, boolean explicit, int implicitLen)
		throws Asn1Exception, IOException {
		int len = implicitLen;

		// If explicit is false, the caller has read the tag, and implicitLen is the content
		// length.
		if (explicit) {
			// Match identifier octet and extract length of set
			len = matchTag (_decodeBuffer, Asn1Tag.SET);
		}

		LinkedList listElements = new LinkedList ();

		Asn1BerDecodeContext elemContext = new Asn1BerDecodeContext
			(_decodeBuffer, len);


		// Decode elements
		int i = 0;

		// Each value decodes with its own tag and length until the context has consumed len
		// octets. No sorting happens here, so array order matches wire order.
		while (!elemContext.expired ()) {
			Asn1OpenType element = new Asn1OpenType ();

			element.decode (_decodeBuffer, true, i);
			listElements.add (element);
		}

		elements = new Asn1OpenType [listElements.size ()];
		listElements.toArray (elements);
	  }

	public int encode (Asn1BerEncodeBuffer _encodeBuffer, boolean explicit)
		throws Asn1Exception {
		int dataLen = 0;

	// Encode each element into a separate DER buffer so they can be sorted.
		Asn1BerEncodeBuffer derBuffer = _encodeBuffer;
		// The caller's buffer is parked in derBuffer, and a fresh DER buffer is used as scratch so
		// that each value's bytes can be captured separately.
		_encodeBuffer = new Asn1DerEncodeBuffer();

		Asn1OctetString [] sortedElem =
			new Asn1OctetString [elements.length];

		// First encode elements into buffer
		for (int i = elements.length - 1; i >= 0; i--) {
			// dataLen is summed in this pass. The second pass writes the same bytes, so its return
			// values are not needed.
			dataLen += elements [i].encode (_encodeBuffer, true);
			// getMsgCopy takes just this value's bytes. The following reset clears the scratch
			// buffer so the next value starts empty.
			sortedElem [i] = new Asn1OctetString (_encodeBuffer.getMsgCopy ());

			_encodeBuffer.reset ();
		}

		// Switch back to the original buffer
		_encodeBuffer = derBuffer;

		// The captured encodings are ordered by Asn1OctetString's comparison, which gives the
		// sorted order DER uses for SET OF, whatever the array order was.
		Arrays.sort (sortedElem);

		for (int i = elements.length - 1; i >= 0; i--) {
			// With explicit false, only the raw octets are written, with no OCTET STRING wrapper.
			// Going from the last index down places sortedElem[0] first, because the buffer fills
			// from back to front.
			sortedElem [i].encode (_encodeBuffer, false);
		}

		if (explicit) {
			// Adds the SET tag and length ahead of the sorted contents, and counts their size in
			// the returned total.
			dataLen += _encodeBuffer.encodeTagAndLength (Asn1Tag.SET, dataLen);
		}

		return dataLen;
	}
	

	// Printing
	public void print (PrintStream _out, String _varName, int _level) {
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
		String varName =  _varName + "[" + i + "]";
		elements [i].print (_out, varName, _level);
			}
		}
	}

	private static Asn1Exception passException (Asn1Exception ex) {
		return ex;
	}

	private static final long serialVersionUID = 55L;
}
