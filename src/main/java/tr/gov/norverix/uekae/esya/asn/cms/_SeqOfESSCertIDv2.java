package tr.gov.norverix.uekae.esya.asn.cms;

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
 * Holds the elements of a BER SEQUENCE OF ESSCertIDv2; getLength needs elements to be non-null.
 */
public class _SeqOfESSCertIDv2 extends Asn1Type {

	public ESSCertIDv2[] elements;

	public _SeqOfESSCertIDv2() {
		elements = null;
	}

	/**
	 * Slots start null; encode and print call methods on every element they reach.
	 */
	public _SeqOfESSCertIDv2(int n) {
		elements = new ESSCertIDv2[n];
	}

	public _SeqOfESSCertIDv2(ESSCertIDv2[] that) {
		elements = that;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer _abuf, boolean _explicit,
			int _length) throws Asn1Exception, IOException {
		int flag = CMSVersion.continueFlag();
		int _totLen;

		// Decode the type if explicit then create a BER decoder buffer for the
		// value contents
		try {
			_totLen = _explicit ? matchTag(_abuf, Asn1Tag.SEQUENCE) : _length;
		} catch (Asn1Exception _ex) {
			throw rethrow(_ex);
		}

		LinkedList<Object> _list = new LinkedList<Object>();
		Asn1BerDecodeContext _decodeCtxt = new Asn1BerDecodeContext(_abuf,
				_totLen);
		ESSCertIDv2 _nextElement;

		// Iterate while more data
		while (!_decodeCtxt.expired()) {
			// Decode next element
			_nextElement = new ESSCertIDv2();
			// Each element is decoded with its own tag, so the length argument 0 is unused.
			_nextElement.decode(_abuf, true, 0);
			_list.add(_nextElement);
			// When flag is zero the loop ends after one element.
			if (flag == 0) {
				break;
			}			
		} // while

		try {
			elements = new ESSCertIDv2[_list.size()];
			_list.toArray(elements);

			// Read and discard containing EOC octets if indefinite length
			// encoding
			if (_explicit && _totLen == Asn1Type.INDEFINITE_LENGTH) {
				// The closing EOC octets of indefinite-length content are read only when this
				// method also read the opening header.
				matchTag(_abuf, Asn1Tag.EOC);
			}
		} catch (Asn1Exception _ex) {
			throw rethrow(_ex);
		}
	}

	public int encode(Asn1BerEncodeBuffer _abuf, boolean _explicit)
			throws Asn1Exception {
		int flag=CMSVersion.stopFlag();
		int _totLen = 0;
		for (int i = elements.length - 1; i >= 0; i--) {
			int elemLen;
			// Reverse order suits the buffer, which fills from the end.
			elemLen = elements[i].encode(_abuf, true);
			_totLen += elemLen;
			if (flag!=0) {
				break;
			}				
		}

		// If required (explicit encoding), encode to outer buffer then
		// include length and tag.
		if (_explicit) {
			_totLen += _abuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totLen);
		}
		return _totLen;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		int flag = CMSVersion.continueFlag();
		if (elements == null) {
			return;
		}
		for (int i = 0; i < elements.length; i++) {
			String v = _varName + "[" + i + "]";
			elements[i].print(_out, v, _level);
			// When flag is zero only elements[0] is printed.
			if (flag == 0) {
				break;
			}				
		}
	} // print

	// Returns the exception unchanged so that callers can throw it
	private static Asn1Exception rethrow(Asn1Exception e) {
		return e;
	}

	private static final long serialVersionUID = 55;

	static {
		setKey(KeyHolder.key);

	}

} // END OF CLASS _SeqOfESSCertIDv2
