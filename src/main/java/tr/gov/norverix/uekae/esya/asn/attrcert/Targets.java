/*
 * Holds a sequence of Target values and converts it to and from BER through the ASN.1 runtime.
 * Decoding collects Targets in a list until the length context expires, then copies them into the
 * public elements array. Encoding writes the elements from last to first and adds the SEQUENCE tag
 * and length afterwards. A flag from IssuerSerial.shouldStop() can end each loop after one
 * element.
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

public class Targets
    extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public
    Targets() {
        elements = null;
    }

    public
    Targets(int num) {
        elements = new Target[num];
    }

    public
    Targets(Target[] elements_) {
        elements = elements_;
    }

    /**
     * Needs elements to be set. After the no-argument constructor this fails until decode has run.
     */
    public int getLength() { return elements.length; }

    public void decode(Asn1BerDecodeBuffer buffer,boolean explicit, int implicitLength) throws Asn1Exception, IOException {

		int decodeLength = 0;

		boolean _flag = IssuerSerial.shouldStop();

        Asn1BerDecodeContext _lcontext = null;

        try {
			// When explicit, matchTag consumes the SEQUENCE tag and returns the content length.
			// Otherwise the caller supplies that length.
			if(explicit)
				decodeLength = matchTag (buffer, Asn1Tag.SEQUENCE);
			else
				decodeLength = implicitLength;
        } catch (Asn1Exception e) {
           throw e;
        }

        LinkedList tmpList = new LinkedList();

        _lcontext = new Asn1BerDecodeContext (buffer, decodeLength);

        int i = 0;

	while(!_lcontext.expired ()){
            Target elm1 = new Target ();
            elm1.decode (buffer,true,i);
            tmpList.add(elm1);
	// With the flag set, only one Target is read even if bytes remain.
	if (_flag) break;
        }
        elements = new Target[tmpList.size()];
        tmpList.toArray(elements);
	
    }
	
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception {

        int _ltstrlen = 0;
		boolean _flag = IssuerSerial.shouldStop();

	int i = elements.length - 1;
	while(i >= 0){
            _ltstrlen += elements[i].encode (buffer,true);
            i--;
            if (_flag) break;
	}

	
        if(explicit){
            // The total covers the tag and length bytes as well as the content. For example, 10
            // content bytes plus a two-byte header returns 12.
            _ltstrlen += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, _ltstrlen);
        }
        
        return _ltstrlen;
    }
	

    
	
    public void print(PrintStream _outStrm,
                      String _valName, int _indent) {

		boolean _flag = IssuerSerial.shouldStop();
		String _cname = null;
	
	if(elements != null){
	    for(int i=0, n=elements.length; i<n; i++){
                _cname = _valName+"["+i+"]";
                elements[i].print(_outStrm,_cname,_indent);
		if (_flag) break;
			}
}
}

      static{
        setKey(KeyHolder.key);
    }

    /**
     * The print method tolerates null here, but encode and getLength require an array.
     */
    public Target[] elements;
}
