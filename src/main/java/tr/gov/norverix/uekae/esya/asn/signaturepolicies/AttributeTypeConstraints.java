/*
 * Holds an ASN.1 SEQUENCE OF object identifiers and converts it to and from BER. decode reads
 * identifiers until the sequence length is used up, and encode writes them back with an optional
 * SEQUENCE tag and length. The shared elements array must be filled by decode or a constructor
 * before encode or getLength run.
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

public class AttributeTypeConstraints extends com.objsys.asn1j.runtime.Asn1Type {

    static {
        setKey(SignPolKeys.key);
    }

    public Asn1ObjectIdentifier elements[];

    public AttributeTypeConstraints() {elements=null;}
    public AttributeTypeConstraints(int num_records) {elements=new Asn1ObjectIdentifier[num_records];}
    public AttributeTypeConstraints(Asn1ObjectIdentifier[] v) {elements = v;}
    public int getLength() {return elements.length;}


    /**
     * When _explicit is false, the tag has already been read and _len gives the content length.
     */
    public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _len) throws Asn1Exception, IOException {
        int len = -1;
        if (_explicit)
            try { len = matchTag(_buf, Asn1Tag.SEQUENCE);} catch(Asn1Exception e) {throw passThrough(e);}
        else
            len = _len;
        LinkedList v = new LinkedList();
        // The context ends the loop once len bytes have been consumed, and each element carries
        // its own tag.
        Asn1BerDecodeContext xc = new Asn1BerDecodeContext(_buf, len);
        while (! xc.expired()) {
            Asn1ObjectIdentifier t = new Asn1ObjectIdentifier();
            t.decode(_buf, true, 0);
            v.add(t);
        }
        elements = new Asn1ObjectIdentifier[v.size()];
        v.toArray(elements);
    }



    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
        int index, size=0;
        // The buffer fills backwards, so writing the last element first leaves the elements in
        // their original order.
        for(index=elements.length - 1;index >= 0;index--)
            size += elements[index].encode(_buf, true);

        if (_explicit)
            size+= _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        return size;
    }



    public void print(PrintStream _out, String _varName, int _level) {
        // A null array prints nothing.
        if (elements != null)
            for(int i=0;i < elements.length;i++) {
                String v = _varName + '[' + i + ']';
                elements[i].print(_out, v, _level);
            }

    }

    private static final long serialVersionUID = 55L;
    private static Asn1Exception passThrough(Asn1Exception e) {return e;}

}
