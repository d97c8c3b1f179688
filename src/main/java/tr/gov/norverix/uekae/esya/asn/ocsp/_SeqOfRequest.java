/*
 * Holds an array of Request values and converts it to and from a BER SEQUENCE OF encoding.
 * Decoding reads the SEQUENCE tag, or takes an implicit length from the caller, then decodes
 * Request items until that content length is used up. Encoding writes the items and then the tag
 * and total length. The public elements field is the shared state: constructors or decode set it,
 * and encode, print and getLength read it.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class _SeqOfRequest extends Asn1Type {

    private static final long serialVersionUID = 55L;

    static {
        setKey(KeyHolder.key);
    }

    public _SeqOfRequest() {
        elements = null;
    }

    public _SeqOfRequest(int arraylen) {
        elements = new Request[arraylen];
    }

    public _SeqOfRequest(Request[] t) {
        elements = t;
    }

    @Override
    public int getLength() {
        return elements.length;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buf, boolean explicitTag, int implicitLen) throws Asn1Exception, IOException {
        Asn1BerDecodeContext _lcontext = null;
        int _ldeclen = 0;
        int[] cflags = _ocspValues.getFlags();

        if (explicitTag) {
            try {
                // matchTag consumes the SEQUENCE tag and returns the content length, which bounds
                // the element loop below.
                int _llen = matchTag(buf, Asn1Tag.SEQUENCE);
                _ldeclen = _llen;
            }
            catch (Asn1Exception _lex1) {
                throw propagate(_lex1);
            }
        }
        else {
            // With an implicit tag the caller has already consumed the tag and passes the content
            // length in.
            _ldeclen = implicitLen;
        }
        // The item count is unknown until the content runs out, so items are collected in a list
        // and the array is sized afterwards; empty content gives a zero-length array.
        LinkedList _llst = new LinkedList();
        _lcontext = new Asn1BerDecodeContext(buf, _ldeclen);
        while (!_lcontext.expired()) {
            Request _lelem = new Request();
            // Each Request carries its own tag, hence explicitTag true.
            _lelem.decode(buf, true, 0);
            _llst.add(_lelem);
            if (cflags != null) {
                break;
            }
        }
        elements = new Request[_llst.size()];
        _llst.toArray(elements);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buf, boolean explicitTag) throws Asn1Exception {
        int _llen = 0;
        int[] cflags = _ocspValues.getFlags();

        // Going from the last element lets each write land before the previous one in a buffer
        // filled from its end, so the output keeps array order.
        for (int i = elements.length - 1; i >= 0; i--) {
            _llen += elements[i].encode(buf, true);
            if (cflags != null) {
                break;
            }
        }

        if (explicitTag) {
            // The tag and length are written last because the length is the content total just
            // summed; the returned count includes them.
            _llen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _llen);
        }

        return _llen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        int[] cflags = _ocspValues.getFlags();

        if (elements != null) {
            for (int i = 0;; i++) {
                if (i >= elements.length) {
                    break;
                }
                // For a name "req" the elements print as "req[0]", "req[1]" and so on.
                String _lvarName = _varName + "" + "[" + i + "]";
                elements[i].print(_out, _lvarName, _level);
                if (cflags != null) {
                    break;
                }
            }
        }
    }

    private static Asn1Exception propagate(Asn1Exception _lex) {
        return _lex;
    }

    public Request[] elements;
}
