package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

/**
 * SEQUENCE OF ESYASimAnahtari; elements stays null after the no-arg constructor until decode
 * assigns it.
 */
public class ESYASimAnahtarlari extends Asn1Type
{
    private static final long serialVersionUID = 55l;

    public ESYASimAnahtari[] elements;

    public ESYASimAnahtarlari()
    {
        super();
        this.elements = null;
    }

    public ESYASimAnahtarlari(final int numRecords)
    {
        this.elements = new ESYASimAnahtari[numRecords];
    }

    public ESYASimAnahtarlari(final ESYASimAnahtari[] elements_)
    {
        this.elements = elements_;
    }

    public int getLength()
    {
        // Throws NullPointerException while elements is null.
        return this.elements.length;
    }

    /**
     * Decodes a sequence of ESYASimAnahtari elements from the given buffer.
     *
     * @param buffer - the buffer from which data is decoded
     * @param explicit - whether the SEQUENCE tag is expected in the buffer
     * @param implLen - length used when the tag is implicit
     * @exception Asn1Exception
     * @exception java.io.IOException
     */

    public void decode(final Asn1BerDecodeBuffer buffer, final boolean explicit, final int implLen) throws Asn1Exception,
            java.io.IOException
    {
        final int breakFlag = _esyaValues.getBreakFlag();
        int decodeLength, dataLength;

        if (explicit)
        {
            try
            {
                decodeLength = matchTag(buffer, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception ae)
            {
                throw passException(ae);
            }
        }
        else
        {
            decodeLength = implLen;
        } // if explicit

        dataLength = decodeLength;

        final LinkedList list = new LinkedList();
        // The sub-context bounds the loop to dataLength bytes from the current position; each pass
        // consumes one element.
        final Asn1BerDecodeContext subContext = new Asn1BerDecodeContext(buffer, dataLength);
        int i = 0;

        while (!subContext.expired())
        {
            final ESYASimAnahtari element = new ESYASimAnahtari();
            // Each element carries its own tag, so it is decoded with explicit set to true.
            element.decode(buffer, true, i);
            list.add(element);

            // stop after the first element when the break flag is set
            if (breakFlag != 0)
            {
                break;
            }
        }

        // An empty SEQUENCE gives a zero-length array, not null.
        this.elements = new ESYASimAnahtari[list.size()];
        list.toArray(this.elements);
    } // decode

    /**
     * Encodes the elements, last to first, to the specified buffer.
     *
     * @param buffer - the buffer to which encoded data is written
     * @param explicit - whether the SEQUENCE tag and length are written
     * @return number of encoded bytes
     * @exception Asn1Exception - thrown by encoding methods or a Core runtime library
     */

    public int encode(final Asn1BerEncodeBuffer buffer, final boolean explicit) throws Asn1Exception
    {
        final int breakFlag = _esyaValues.getBreakFlag();

        int len = 0;
        int i;

        // Walking from the last element keeps the original order, because the encode buffer is
        // filled from its end toward its start.
        for (i = this.elements.length - 1; i >= 0; i--)
        {
            len += this.elements[i].encode(buffer, true);

            // stop after the first element when the break flag is set
            if (breakFlag != 0)
            {
                break;
            }
        }

        // The tag and length go in only after the contents, since len must be known first. For
        // example, elements of 10 and 12 bytes give len 22, and a one-byte tag plus one-byte
        // length make 24.
        if (explicit)
        {
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        }

        return len;

    } // encode

    /**
     * Print value of this class.
     *
     * @param _out  - output stream to which the value will be printed
     * @param _varName - variable name
     * @param _level - indent level
     */
    public void print(final java.io.PrintStream _out, final String _varName, final int _level)
    {
        final int loopFlag = _esyaValues.getLoopFlag();

        // A null array prints nothing.
        if (this.elements == null)
        {
            return;
        } // if null

        for (int i = 0; i < this.elements.length; i++)
        {
            // For example, _varName "keys" and i 2 give "keys[2]".
            final String name = _varName + "[" + i + ']';
            this.elements[i].print(_out, name, _level);

            // continue past the first element only while the loop flag is set
            if (loopFlag == 0)
            {
                break;
            }
        } // for i
    } // print

    private static Asn1Exception passException(final Asn1Exception ae)
    {
        return ae;
    }

    /**
     * Set encoding/decoding key for this sequence
     *
     */
    static
    {
        // Runs once when the class loads, before any instance exists.
        setKey(KeyHolder.key);
    } // static

} // ESYASimAnahtarlari
