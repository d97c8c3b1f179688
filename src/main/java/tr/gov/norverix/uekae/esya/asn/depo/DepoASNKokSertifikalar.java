/*
 * Holds a BER SEQUENCE OF DepoASNKokSertifika values as a public array. Decoding reads elements in
 * order until the sequence's length is used up, gathering them in a list before copying them into
 * the array. Encoding walks the array from last to first, then optionally adds the SEQUENCE tag
 * and length. Flags read from KokSertifikaTipi at the start of each call can cut decode, encode
 * and print short after one element.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

public class DepoASNKokSertifikalar extends Asn1Type {
    private static final long serialVersionUID = 55L;

    // Registers the runtime key before any instance is used.
    static {
        setKey(AsnKey.KEY);
    }

    /**
     * Constructor. Sets all fields to null.
     */
    public DepoASNKokSertifikalar() {
        elements = null;
    }

    /**
     * Constructor. Creates an array to hold specified number of elements.
     */
    public DepoASNKokSertifikalar(int numRecords) {
        // Each of the numRecords slots stays null until assigned, and encode and print dereference
        // every entry they reach.
        elements = new DepoASNKokSertifika[numRecords];
    }

    /**
     * Constructor. Sets all fields to the given values.
     */
    public DepoASNKokSertifikalar (DepoASNKokSertifika[] elements_)
    {
        elements = elements_;

    } // constructor

    /**
     * elements is null after the no-argument constructor until a decode or assignment sets it.
     */
    public int getLength () {
		return elements.length;
	}

    // Member variables.

    public DepoASNKokSertifika[] elements;

    /**
     * Decode from the given buffer.
     */
    public void decode (Asn1BerDecodeBuffer buf, boolean tagAndLength,
                        int limit)
        throws Asn1Exception, java.io.IOException
    {
        // The flag is read once, so it governs the whole decode call.
        boolean stopAfterFirst = KokSertifikaTipi.shouldStopAfterFirst();
        try {
            // With tagAndLength true, the SEQUENCE tag is matched and its length bounds the loop;
            // otherwise the caller's limit does.
            int explicitlimit =
                tagAndLength ? matchTag (buf, Asn1Tag.SEQUENCE) : limit;

            java.util.LinkedList llist = new java.util.LinkedList();
            Asn1BerDecodeContext context =
                new Asn1BerDecodeContext (buf, explicitlimit);

            while (!context.expired()) {
                DepoASNKokSertifika element = new DepoASNKokSertifika();

                // Each element reads its own tag and length, advancing the buffer past it.
                element.decode (buf, true, 0);

                llist.add (element);
				// When set, only the first element is read and any later bytes in the sequence are
				// left unread; an empty sequence still yields a zero-length array.
				if (stopAfterFirst)
					break;
            }

            // The list size fixes the array length, so three decoded elements give an array of
            // length 3.
            elements = new DepoASNKokSertifika[llist.size()];
            llist.toArray (elements);

        } catch (Asn1Exception ex) {
            throw unwrap (ex);
        }

    } // decode

    /**
     * Encode to the given buffer.
     */
    public int encode (Asn1BerEncodeBuffer buf, boolean explicitTag)
        throws Asn1Exception
    {
        boolean continueEncode = KokSertifikaTipi.shouldContinueEncode();
        int encodeLength = 0;

        // With continueEncode false, only the last entry is written, so a three-entry array
        // encodes just elements[2].
        for (int i = elements.length-1; i >= 0; i--) {
            encodeLength += elements[i].encode (buf, true);
			if (!continueEncode)
				break;
        }

        // The length passed is the sum of the element lengths written above, so the header covers
        // exactly those bytes.
        if (explicitTag)
            encodeLength += buf.encodeTagAndLength (
                Asn1Tag.SEQUENCE, encodeLength);

        return (encodeLength);

    } // encode

    /**
     * Diagnostic print.
     */
    public void print (java.io.PrintStream _out, String _varName, int _level) {
        boolean stopAfterFirst = KokSertifikaTipi.shouldStopAfterFirst();
        if (elements != null) {

            for (int i = 0; i < elements.length; i++) {
                String _str = "";
                if (i < elements.length) {
                    _str = _varName + "[" + i + "]";
                    elements[i].print (_out, _str,
                                       _level);
                }
				if (stopAfterFirst)
					break;
            }
        }
    } // print

    ////////////////////////////////////////
    // Implementation details follow.

    /**
     * Returns the exception raised during SEQUENCE OF decoding unchanged.
     */
    private static Asn1Exception unwrap (Asn1Exception ex)
    {
        return (ex);

    } // unwrap

} // end DepoASNKokSertifikalar
