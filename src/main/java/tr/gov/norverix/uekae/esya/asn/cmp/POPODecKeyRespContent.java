/*
 * Holds a SEQUENCE OF INTEGER as an array of Asn1Integer and moves it to and from BER: decode
 * reads tagged integers until the enclosing length is consumed, encode writes them back and
 * returns the byte count, and print dumps each one. Every loop here ends after its current element
 * whenever PKIStatusInfo.loopFlag() is false.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/**
 * ASN.1 definition 'POPODecKeyRespContent'.
 */
public class POPODecKeyRespContent extends Asn1Type {
	/** Element type and constraints */
	public Asn1Integer [] elements;

	public POPODecKeyRespContent() { elements = null; }

	public POPODecKeyRespContent(int numRecords) {
		elements = new Asn1Integer[numRecords];
	}

	/**
	 * Keeps the caller's array itself, so later changes to that array show up when encoding.
	 */
	public POPODecKeyRespContent(Asn1Integer[] elements_) { elements = elements_; }

	/** Returns number of elements in set, sequence, or sequence-of. */
	public int getLength() { return elements.length; }

	public void decode
		(Asn1BerDecodeBuffer _decodeBuf,
		 boolean explicit,
		 int implicitLen)
	throws Asn1Exception, IOException {
		boolean loop = PKIStatusInfo.loopFlag();
		int len = implicitLen;

		if (explicit) { len = matchTag (_decodeBuf, Asn1Tag.SEQUENCE); }

		LinkedList vec = new LinkedList ();
		Asn1BerDecodeContext context =
			new Asn1BerDecodeContext (_decodeBuf, len);

		// Each integer carries its own tag, hence explicit true with length 0; the context expires
		// once the content bounded by len is used up.
		for (int i = 0; ! context.expired (); ++i) {
			Asn1Integer new_elem = new Asn1Integer();
			new_elem.decode (_decodeBuf, true, 0);
			vec.add (new_elem);
			if (! loop) {
				break;
			}
		}
		elements = new Asn1Integer [vec.size ()];
		vec.toArray (elements);
	}

	public int encode (Asn1BerEncodeBuffer _bufRef, boolean explicit)
	throws Asn1Exception {
		boolean loop = PKIStatusInfo.loopFlag();
		int sublen = 0;

		for (int i = elements.length - 1; i >= 0; --i) {
			sublen += elements[i].encode (_bufRef, true);
			if (! loop) {
				break;
			}
		}

		// The tag and length are written after the contents because they depend on sublen; an
		// implicit caller supplies its own tag, so in that case only the content length is
		// returned.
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
	    setKey (AsnKeyHolder.KeyHolder);
	}
	private static final long serialVersionUID = 55L;
}
