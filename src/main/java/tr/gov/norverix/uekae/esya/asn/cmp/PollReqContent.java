/*
 * Keeps a SEQUENCE OF PollReqContent_element as an array and converts it to and from BER: decode
 * collects tagged elements until the enclosing length is consumed, encode writes them back and
 * returns the byte count, and print dumps each entry. decode and encode stop after their current
 * element whenever PKIStatusInfo.stopFlag() is true; print stops after its current one whenever
 * PKIStatusInfo.loopFlag() is false.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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
 * ASN.1 definition 'PollReqContent'.
 */
public class PollReqContent extends Asn1Type {
	/** Element type and constraints */
	public PollReqContent_element [] elements;

	public PollReqContent() { elements = null; }

	/**
	 * Slots start null, and each must be filled before encode or print reaches it.
	 */
	public PollReqContent(int numRecords) {
		elements = new PollReqContent_element[numRecords];
	}

	public PollReqContent(PollReqContent_element[] elements_) { elements = elements_; }

	/** Returns number of elements in set, sequence, or sequence-of. */
	public int getLength() { return elements.length; }

	public void decode
		(Asn1BerDecodeBuffer _decodeBuf,
		 boolean explicit,
		 int implicitLen)
	throws Asn1Exception, IOException {
		boolean stop = PKIStatusInfo.stopFlag();
		int len = implicitLen;

		if (explicit) { len = matchTag (_decodeBuf, Asn1Tag.SEQUENCE); }

		// Elements are gathered in a LinkedList first because their count is known only after the
		// content runs out; the array is sized from the list afterwards.
		LinkedList vec = new LinkedList ();
		Asn1BerDecodeContext context =
			new Asn1BerDecodeContext (_decodeBuf, len);

		for (int i = 0; ! context.expired (); ++i) {
			PollReqContent_element new_elem = new PollReqContent_element();
			new_elem.decode (_decodeBuf, true, 0);
			vec.add (new_elem);
			if (stop) {
				break;
			}
		}
		elements = new PollReqContent_element [vec.size ()];
		vec.toArray (elements);
	}

	public int encode (Asn1BerEncodeBuffer _bufRef, boolean explicit)
	throws Asn1Exception {
		boolean stop = PKIStatusInfo.stopFlag();
		int sublen = 0;

		for (int i = elements.length - 1; i >= 0; --i) {
			sublen += elements[i].encode (_bufRef, true);
			if (stop) {
				break;
			}
		}

		int explicitlen = 0;
		if (explicit) {
			explicitlen =
				_bufRef.encodeTagAndLength ((Asn1Tag.SEQUENCE), sublen);
		}
		return sublen + explicitlen;
	}

	public void print (PrintStream _out, String _varName, int _level) {
		boolean loop = PKIStatusInfo.loopFlag();
		if (elements == null) { return; }
		for (int i = 0; i < elements.length; ++i) {
			String v = _varName + '[' + i + "]";
			elements[i].print (_out, v, _level);
			if (! loop) {
				break;
			}
		}
	}
	static {
	    // Runs once when the class loads, passing AsnKeyHolder.KeyHolder to the inherited setKey
	    // before any instance exists.
	    setKey (AsnKeyHolder.KeyHolder);
	}
	private static final long serialVersionUID = 55L;
}
