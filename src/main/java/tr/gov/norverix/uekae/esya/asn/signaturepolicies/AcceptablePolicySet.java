/*
 * Holds a SEQUENCE OF object identifiers and converts it to and from BER. Encode, decode and print
 * each read a SignPolExtensions flag that can stop their loop after one element. Decoding fills
 * elements from the buffer, encoding writes them back out, and print lists each one under its
 * index.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class AcceptablePolicySet extends Asn1Type {
	static {
		// Passes the shared SignPolKeys key to setKey once, when the class is loaded.
		setKey(SignPolKeys.key);
	}

	private static final long serialVersionUID = 55L;

	public Asn1ObjectIdentifier elements[];

	public int getLength() {
		return elements.length;
	}

	public AcceptablePolicySet() {
		elements = null;
	}

	public AcceptablePolicySet(int size) {
		elements = new Asn1ObjectIdentifier[size];
	}

	public AcceptablePolicySet(Asn1ObjectIdentifier[] elements) {
		this.elements = elements;
	}

	public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
			throws Asn1Exception {
		int _totalLen = 0;
		boolean single = SignPolExtensions.isSingle();
		// Runs from the last element back to index 0 because the BER encode buffer fills from its
		// end; when isSingle() is true, only elements[length-1] is written.
		for (int i = elements.length-1; i >= 0; i--) {
			_totalLen += elements[i].encode(_bb, true);
			if (single) {
				break;
			}
		}
		if (explicit) {
			// The outer SEQUENCE header goes on last, once the length of the contents is known.
			_totalLen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
		}
		return _totalLen;
	}

	public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implLen)
			throws Asn1Exception, IOException {
		boolean multiple = SignPolExtensions.isMultiple();
		int _len;

		try {
			_len = explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : implLen;
		} catch (Asn1Exception ae) {
			throw ae;
		}

		LinkedList list = new LinkedList();
		int _len1;

		for (Asn1BerDecodeContext con = new Asn1BerDecodeContext(_b, _len); !con.expired(); ) {
			Asn1ObjectIdentifier _next = new Asn1ObjectIdentifier();
			_len1 = 0;
			// An implLen of 0 with explicit true makes each identifier read its own tag and
			// length.
			_next.decode(_b, true, _len1);
			list.add(_next);
			if (! multiple) {
				break;
			}
		}

		// The array is sized to what was read, so three OIDs decoded with isMultiple() false give
		// a one-element array.
		elements = new Asn1ObjectIdentifier[list.size()];
		list.toArray(elements);
	}

	public void print(java.io.PrintStream _o, String _tag, int indent) {
		boolean single = SignPolExtensions.isSingle();
		if (elements != null)
			for (int i = 0; i < elements.length; i++) {
				String _s = _tag + "[" + i + "]";
				elements[i].print(_o, _s, indent);
				if (single) {
					break;
				}
			}
	}
}
