package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

/**
 * ASN.1 SEQUENCE OF CommitmentRule, laid out like CertificateTrustTrees.
 */
public class CommitmentRules extends Asn1Type {
	static private final long serialVersionUID = 55L;

    static {
        setKey(SignPolKeys.key);
    }

	/**
	 * Null after the no-argument constructor. Encode and getLength need it non-null; print does
	 * not.
	 */
	public CommitmentRule elements[];

	public CommitmentRules() {
      elements = null;
	}

	public CommitmentRules(int n) {
      elements = new CommitmentRule[n];
	}

	public CommitmentRules(CommitmentRule[] v) {
	    elements = v;
	}

	@Override
	public int getLength() { return elements.length; }

	/**
	 * Decoding BER encoded SEQUENCE type.
	 * @param bb BER decode buffer.
	 * @param explicit whether an explicit SEQUENCE tag is expected.
	 * @param implicit_length length used when no explicit tag is read.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer bb, boolean explicit, int implicit_length)
	  throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        // the loop below stops after one pass unless this flag is set
        boolean continueLoop = SignPolExtensions.continueFlag();
        int asn1v_length;
        try {
	    asn1v_length = explicit ? matchTag (bb, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE) : implicit_length;
		} catch (Asn1Exception e) {
		// Rethrows the same exception unchanged.
		throw passException(e);
		}
	    int asn1v_bytecnt = 0;
	    java.util.LinkedList asn1v_list = new java.util.LinkedList();
	    com.objsys.asn1j.runtime.Asn1BerDecodeContext _sq_cxt =
	        new com.objsys.asn1j.runtime.Asn1BerDecodeContext (bb, asn1v_length);
      while (!_sq_cxt.expired()) {
      	CommitmentRule tmp = new CommitmentRule();
      	// Explicit is true, so each rule reads its own tag and length and the zero length is
      	// ignored.
      	tmp.decode(bb, true, asn1v_bytecnt);
          asn1v_list.add(tmp);
          if (!continueLoop) break;
      }
      // An empty sequence yields a zero-length array, not null.
      elements = new CommitmentRule[asn1v_list.size()];
      asn1v_list.toArray(elements);
	}

    /**
	 * Encoding BER type.
	 * @param bb BER encode buffer.
	 * @param explicit whether an explicit SEQUENCE tag is written.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer bb, boolean explicit)
	  throws com.objsys.asn1j.runtime.Asn1Exception {
		// the loop below stops after one pass when this flag is set
		boolean stop = SignPolExtensions.stopFlag();
        int _bytes = 0;
        // Rules are encoded last to first because the buffer grows backward. The tag and length
        // follow the contents for the same reason.
        for (int i = elements.length - 1; i >= 0; --i) {
              _bytes += elements[i].encode(bb, true);
              // This loop is governed by stopFlag, while the decode loop uses continueFlag.
              if (stop) break;
        }
        if (explicit){
        	_bytes += bb.encodeTagAndLength (Asn1Tag.SEQUENCE, _bytes);
        }
        // The count includes the tag and length bytes only when explicit is true.
        return _bytes;
	}

	/**
	 * Prints type to a print stream in ASN.1 text form.
	 * @param ps Print stream.
	 * @param varName name of the instance.
	 * @param indent indentation level.
	 */
	@Override
	public void print(java.io.PrintStream ps, String varName, int indent) {
        // When this flag is set, printing ends after the first element.
        boolean stop = SignPolExtensions.stopFlag();
        if (elements != null) {
            for (int i = 0; i < elements.length; ++i) {
                String tmp = varName + "[" + i + "]";
                elements[i].print (ps, tmp, indent);
                if (stop) break;
            }
        }
	}

	private static Asn1Exception passException (Asn1Exception e)
	{
		return e;
	}

}
