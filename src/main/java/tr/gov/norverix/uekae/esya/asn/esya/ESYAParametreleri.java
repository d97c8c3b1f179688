/*
 * Represents an ASN.1 SEQUENCE OF ESYAParametre values and converts them to and from BER. decode
 * reads elements until the sequence's content bytes are used up and stores them in elements.
 * encode writes the elements back and adds the SEQUENCE header when explicit. encode and getLength
 * expect elements to be non-null.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

public class ESYAParametreleri extends Asn1Type {
    private static final long serialVersionUID = 55L;

	static {
		// Runs once at class load, before any instance is created.
		setKey(KeyHolder.KEY);
	}

    public ESYAParametreleri() { elements = null; }
    public ESYAParametreleri(int n) { this.elements = new ESYAParametre[n]; }
    public ESYAParametreleri(ESYAParametre[] value) { this.elements = value; }
    public int getLength() {
    	return elements.length;
    }
    public  ESYAParametre[] elements = null;
    public void decode (Asn1BerDecodeBuffer _buf, boolean _explicit, int implicitLen)
        throws Asn1Exception, java.io.IOException
    {
        int _tlvByteCount = 0;

        Asn1BerDecodeContext _decodeContext;

        try {
            if (_explicit) {
                // matchTag consumes the SEQUENCE tag and returns its content length; in implicit
                // mode the caller has already read the tag and passes that length instead.
                _tlvByteCount = matchTag (_buf, Asn1Tag.SEQUENCE);
            }
            else {
                _tlvByteCount = implicitLen;
            }
        }
        catch (Asn1Exception ex) {
            throw passThroughException(ex);
        }
        java.util.LinkedList vec = new java.util.LinkedList();

        _decodeContext = new Asn1BerDecodeContext (_buf, _tlvByteCount);

        ESYAParametre msg;
        // The context ends the loop once the content bytes are consumed, so an empty sequence
        // yields a zero-length array.
        while (!_decodeContext.expired ()) {
        	msg = new ESYAParametre();
            // Each element carries its own tag, so it is decoded explicitly.
            msg.decode (_buf, true, 0);
            vec.add(msg);

        }

        elements = new ESYAParametre[vec.size()];
        vec.toArray(elements);


    }

    public int encode (Asn1BerEncodeBuffer _buf, boolean _explicit)
        throws Asn1Exception
    {
        int _totalBytes = 0;

        // The BER encode buffer is filled back to front, so starting from the last element leaves
        // them in forward order. For example, with three elements, index 2 is written first and
        // ends up last.
        for (int i_=elements.length-1; i_ >= 0; i_--) {
            _totalBytes += elements[i_].encode (_buf, true);
        }

        if (_explicit) {
            // The length counts only the elements' bytes; the tag and length are placed in front
            // of them afterwards.
            _totalBytes += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalBytes);
        }


        return _totalBytes;
    }

    /**
     * Print out all the values in this value in ASN.1 form.
     */
    public void print (java.io.PrintStream _out, String _varName, int _level)
    {
    	if(elements != null)
        {
        	for(int i = 0; i < elements.length; i++)
        	{
        	    String element_varName = _varName + "[" + i + "]";
        	    elements[i].print(_out, element_varName, _level);
        	}

        }

    }

    private static Asn1Exception passThroughException(Asn1Exception ex) {
        return ex;
    }
}
