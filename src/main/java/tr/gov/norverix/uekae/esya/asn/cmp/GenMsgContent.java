/*
 * Holds a sequence of InfoTypeAndValue entries and converts it to and from BER. Decoding reads
 * entries until the enclosing length is used up, gathers them in a list, then copies them into the
 * array. Encoding writes entries last to first, then can prefix a SEQUENCE tag and length. When
 * the flag from PKIStatusInfo.loopBreakFlag() is true, the decode, encode and print loops each
 * stop after one element.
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

public class GenMsgContent extends Asn1Type {

    public InfoTypeAndValue elements[];
    private static final long serialVersionUID = 55L;

    static {
        // set the ASN.1 runtime key
        Asn1Type.setKey(AsnKeyHolder.KeyHolder);
    }

    public GenMsgContent() {
        elements = null;
    }

    public GenMsgContent(int numRecords) {
        elements = new InfoTypeAndValue[numRecords];
    }

    public GenMsgContent(InfoTypeAndValue elements_[]) {
        elements = elements_;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        boolean stopLoop = PKIStatusInfo.loopBreakFlag();
        try {
            // When explicit, matchTag consumes the SEQUENCE tag and returns its content length;
            // otherwise the caller's implicitLength bounds the content.
            implicitLength = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        } catch (Asn1Exception exception) {
            throw passException(exception);
        }
        java.util.LinkedList list = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
        int j = 0;
        do {
            // Checked before each read, so empty content gives a zero-length array rather than a
            // failed decode.
            if (context.expired()) {
                break;
            }
            InfoTypeAndValue value = new InfoTypeAndValue();
            // With explicit set to true, each element matches its own tag; j stays 0 throughout.
            value.decode(buffer, true, j);
            list.add(value);
        } while (!stopLoop);
        elements = new InfoTypeAndValue[list.size()];
        list.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int len = 0;
        boolean stopLoop = PKIStatusInfo.loopBreakFlag();
        // Goes backwards because the encode buffer fills from its end, which keeps the output in
        // array order; elements must be non-null here.
        for (int j = elements.length - 1; j >= 0; j--) {
            len += elements[j].encode(buffer, true);
            if (stopLoop) {
                break;
            }
        }

        if (explicit) {
            // len holds only the content bytes until now; for example, elements of 10 and 12 bytes
            // give 22, and the tag and short-form length add 2, returning 24.
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        }
        return len;
    }

    public int getLength() {
        // Gives the number of entries, not a byte count.
        return elements.length;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        boolean stopLoop = PKIStatusInfo.loopBreakFlag();
        if (elements != null) {
            for (int j = 0; j < elements.length; j++) {
                String elementName = _varName + "[" + j + "]";
                elements[j].print(_out, elementName, _level);
                if (stopLoop) {
                    break;
                }
            }

        }
    }

    private static Asn1Exception passException(Asn1Exception exception) {
        return exception;
    }

}
