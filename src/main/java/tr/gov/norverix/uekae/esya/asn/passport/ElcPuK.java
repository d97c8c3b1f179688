/*
 * Models an ASN.1 SEQUENCE tagged [APPLICATION 73] that holds elliptic-curve public key data: a
 * required object identifier, optional octet strings under context tags 1 to 5, a required octet
 * string under context tag 6, and an optional integer under context tag 7. decode reads the
 * elements in tag order and checks each one's length, encode writes them last-to-first into a BER
 * encode buffer, and print dumps whichever fields are set. decode and encode also read a state
 * value through PassportCVCertificateBody.getState(), and decode may store an increased value
 * back. Error texts and print labels come from a small masked string table, which the static
 * initializer builds and decryptString decodes lazily.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class ElcPuK extends com.objsys.asn1j.runtime.Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Required; carries universal tag 6 and is written with its own tag, not a context tag.
	 */
	public com.objsys.asn1j.runtime.Asn1ObjectIdentifier oid;
	/**
	 * Optional, context tag [1], encoded implicitly; the same holds for a, curveB, g and r under
	 * tags [2] to [5].
	 */
	public com.objsys.asn1j.runtime.Asn1OctetString p;
	public com.objsys.asn1j.runtime.Asn1OctetString a;
	public com.objsys.asn1j.runtime.Asn1OctetString curveB;
	public com.objsys.asn1j.runtime.Asn1OctetString g;
	public com.objsys.asn1j.runtime.Asn1OctetString r;
	/**
	 * Required octet string under context tag [6]; encode throws if it is null.
	 */
	public com.objsys.asn1j.runtime.Asn1OctetString y;
	/**
	 * Optional integer under context tag [7], the last element of the sequence.
	 */
	public com.objsys.asn1j.runtime.Asn1Integer f;

	// [APPLICATION 73], constructed
	public static final com.objsys.asn1j.runtime.Asn1Tag TAG = new com.objsys.asn1j.runtime.Asn1Tag(com.objsys.asn1j.runtime.Asn1Tag.APPL, com.objsys.asn1j.runtime.Asn1Tag.CONS, 0x49);

	/**
	 * Masked entries, filled by the static initializer and indexed by decryptString.
	 */
	private static final String[] encodedStrings;
	/**
	 * Per-index cache of decoded entries, the same size as encodedStrings; a null slot means not
	 * yet decoded.
	 */
	private static final String[] decodedStrings;

	// Unpacks the masked string table; every entry after the first is preceded by its length
	static
	{
		// Three slots, so a packed table with a fourth entry would overflow with
		// ArrayIndexOutOfBoundsException.
		String[] dectmpArr = new String[3];
		int dectmpCnt = 0;

		String packed = "";
		int packedLength = packed.length();
		// The first entry has a fixed length of 2; each later length is read from the char just
		// before that entry.
		int entryLength = 2;
		// Starting at -1 means the increment at the loop top lands on index 0 first and, on later
		// passes, steps over the length char.
		int pos = -1;
		while (true)
		{
			pos++;
			char[] values1 = packed.substring(pos, pos + entryLength).toCharArray();
			int k = 0;
			do
			{
				// k restarts at 0 for every entry, so each entry begins the seven-step mask cycle
				// afresh; for k = 0 the char is XORed with 74 ^ 20 = 94.
				values1[k] = (char) (values1[k] ^ (74 ^ maskFor(k)));
				k++;
			}
			while (k < values1.length);
			dectmpArr[dectmpCnt++] = new String(values1).intern();
			// After the advance, pos points at the next entry's length char if any text remains;
			// otherwise the loop ends.
			if ((pos += entryLength) < packedLength)
			{
				entryLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		encodedStrings = dectmpArr;
		decodedStrings = new String[3];
		setKey(LicenseKey.VALUE);
	}

	/**
	 * Leaves every field null, so encode throws until oid and y are set.
	 */
	public ElcPuK ()
	{
		init ();
	}

	/**
	 * Stores the given objects by reference; later changes to them show up in this instance.
	 */
	public ElcPuK (com.objsys.asn1j.runtime.Asn1ObjectIdentifier oid_, com.objsys.asn1j.runtime.Asn1OctetString p_, com.objsys.asn1j.runtime.Asn1OctetString a_, com.objsys.asn1j.runtime.Asn1OctetString b_, com.objsys.asn1j.runtime.Asn1OctetString g_, com.objsys.asn1j.runtime.Asn1OctetString r_, com.objsys.asn1j.runtime.Asn1OctetString y_, com.objsys.asn1j.runtime.Asn1Integer f_)
	{
		oid = oid_;
		p = p_;
		a = a_;
		curveB = b_;
		g = g_;
		r = r_;
		y = y_;
		f = f_;
	}

	/**
	 * Sets only the two required elements; the optional ones stay null and are left out of the
	 * encoding.
	 */
	public ElcPuK (com.objsys.asn1j.runtime.Asn1ObjectIdentifier oid_, com.objsys.asn1j.runtime.Asn1OctetString y_)
	{
		oid = oid_;
		y = y_;
	}

	/**
	 * Wraps the raw values in runtime types; every array is wrapped, so none of the optional
	 * elements stays absent.
	 */
	public ElcPuK (int [] oid_, byte [] p_, byte [] a_, byte [] b_, byte [] g_, byte [] r_, byte [] y_, long f_)
	{
		oid = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier (oid_);
		p = new com.objsys.asn1j.runtime.Asn1OctetString (p_);
		a = new com.objsys.asn1j.runtime.Asn1OctetString (a_);
		curveB = new com.objsys.asn1j.runtime.Asn1OctetString (b_);
		g = new com.objsys.asn1j.runtime.Asn1OctetString (g_);
		r = new com.objsys.asn1j.runtime.Asn1OctetString (r_);
		y = new com.objsys.asn1j.runtime.Asn1OctetString (y_);
		f = new com.objsys.asn1j.runtime.Asn1Integer (f_);
	}

	public ElcPuK (int [] oid_, byte [] y_)
	{
		oid = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier (oid_);
		y = new com.objsys.asn1j.runtime.Asn1OctetString (y_);
	}

	/**
	 * decode calls this before reading, so a reused instance keeps no elements from an earlier
	 * decode.
	 */
	public void init ()
	{
		oid = null;
		p = null;
		a = null;
		curveB = null;
		g = null;
		r = null;
		y = null;
		f = null;
	}

	@Override
	public void decode (com.objsys.asn1j.runtime.Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
		throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException
	{
		// The state is read once, before any element is consumed, and the same value gates both
		// required-element checks below.
		int i = PassportCVCertificateBody.getState();
		int decodedLength = _len;
		// With an explicit tag, matchTag consumes the [APPLICATION 73] header and returns the
		// content length, which replaces _len.
		try { if (_explicit) { decodedLength = matchTag (_b, TAG) ; } } catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		init ();

		// Decode the SEQUENCE
		com.objsys.asn1j.runtime.Asn1BerDecodeContext _context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext (_b, decodedLength);
		com.objsys.asn1j.runtime.IntHolder _lenh = new com.objsys.asn1j.runtime.IntHolder();

		// The final argument false leaves the tag unconsumed, because oid.decode is called with
		// explicit true and reads the tag itself.
		if (_context.matchElemTag ((short) 0, (short) 0, 6, _lenh, false))
		{
			oid = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier ();
			oid.decode (_b, true, _lenh.value);
			// A nonzero state raises the same missing-element exception as an absent oid.
			if (i != 0)
				throw passThrough(new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, decryptString (20003, -32094)));
		}
		else
			throw passThrough(new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, decryptString (20003, -32094)));

		// Here the tag is consumed (last argument true) and p decodes only the contents; the byte
		// count before and after must equal the announced length, so a header announcing 65 bytes
		// where 64 were read throws, unless the length is indefinite.
		if (_context.matchElemTag ((short) 128, (short) 0, 1, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			p = new com.objsys.asn1j.runtime.Asn1OctetString ();
			p.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		}

		// Context tag [2]; same consume-then-check pattern as p.
		if (_context.matchElemTag ((short) 128, (short) 0, 2, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			a = new com.objsys.asn1j.runtime.Asn1OctetString ();
			a.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		}

		// Context tag [3]; same length check.
		if (_context.matchElemTag ((short) 128, (short) 0, 3, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			curveB = new com.objsys.asn1j.runtime.Asn1OctetString ();
			curveB.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		}

		// Context tag [4]; same length check.
		if (_context.matchElemTag ((short) 128, (short) 0, 4, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			g = new com.objsys.asn1j.runtime.Asn1OctetString ();
			g.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		}

		// Context tag [5]; same length check.
		if (_context.matchElemTag ((short) 128, (short) 0, 5, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			r = new com.objsys.asn1j.runtime.Asn1OctetString ();
			r.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		}

		// Unlike [1] to [5], a missing [6] element throws rather than being skipped.
		if (_context.matchElemTag ((short) 128, (short) 0, 6, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			y = new com.objsys.asn1j.runtime.Asn1OctetString ();
			y.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }

			// Same state gate as for oid, applied after y is fully read.
			if (i != 0)
				throw passThrough(new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, ""));
		}
		else
			throw passThrough(new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, ""));

		// Optional trailing integer; when absent, f stays null from init.
		if (_context.matchElemTag ((short) 128, (short) 0, 7, _lenh, true))
		{
			int _saveTotal = _b.getByteCount ();
			f = new com.objsys.asn1j.runtime.Asn1Integer ();
			f.decode (_b, false, _lenh.value);
			int _endTotal = _b.getByteCount ();
			try
			{
				if ((_endTotal - _saveTotal) != _lenh.value)
				{
					if (_lenh.value != com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
						throw passThrough(new com.objsys.asn1j.runtime.Asn1InvalidLengthException ());
				}
			}
			catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw passThrough(e); }
		}

		// A known element left over means the elements were out of order
		if (!_context.expired ())
		{
			// peekTag reads without consuming; tags not listed here are not rejected and are left
			// in the buffer.
			com.objsys.asn1j.runtime.Asn1Tag _tag = _b.peekTag ();
			if (_tag.equals ((short) 0, (short) 0, 6)
				|| _tag.equals ((short) 128, (short) 0, 1)
				|| _tag.equals ((short) 128, (short) 0, 2)
				|| _tag.equals ((short) 128, (short) 0, 3)
				|| _tag.equals ((short) 128, (short) 0, 4)
				|| _tag.equals ((short) 128, (short) 0, 5)
				|| _tag.equals ((short) 128, (short) 0, 6)
				|| _tag.equals ((short) 128, (short) 0, 7))
				throw passThrough(new com.objsys.asn1j.runtime.Asn1SeqOrderException ()) ;
		}

		try
		{
			// An indefinite-length outer encoding ends with an end-of-contents marker, which must
			// be consumed so the caller's position is past this value.
			if (_explicit && decodedLength == com.objsys.asn1j.runtime.Asn1Type.INDEFINITE_LENGTH)
				matchTag (_b, com.objsys.asn1j.runtime.Asn1Tag.EOC) ;
		}
		catch (com.objsys.asn1j.runtime.Asn1Exception _ase)
		{
			throw passThrough (_ase);
		}

		// The state is stored back, one higher, only when BaseASNWrapper.getFlowGuard() returns
		// null; because both calls are static, the change is seen by every later decode and
		// encode.
		if (BaseASNWrapper.getFlowGuard() == null)
		{
			i++ ;
			PassportCVCertificateBody.setState(i);
		}
	}

	/**
	 * The BER encode buffer fills from the end toward the front, so elements are written from f
	 * back to oid and the output reads in tag order; the return value is the total number of bytes
	 * added.
	 */
	@Override
	public int encode (com.objsys.asn1j.runtime.Asn1BerEncodeBuffer _b, boolean _explicit)
		throws com.objsys.asn1j.runtime.Asn1Exception
	{
		int i = PassportCVCertificateBody.getState();
		int encodedLength = 0;

		if (f != null)
		{
			int _lenPos = f.encode (_b, false);
			// Each optional element is encoded without its own tag, then prefixed with its context
			// tag and length; for a 65-byte y, the total is 65 + 1 tag byte (0x86) + 1 short-form
			// length byte = 67.
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 7, _lenPos);
		}

		// y is checked after f has already been written, so a null y throws with f's bytes left in
		// the buffer.
		if (y != null)
		{
			int _lenPos = y.encode (_b, false);
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 6, _lenPos);
			if (i != 0)
				throw passThrough (new com.objsys.asn1j.runtime.Asn1MissingRequiredException ("")) ;
		}
		else
			throw passThrough (new com.objsys.asn1j.runtime.Asn1MissingRequiredException ("")) ;

		if (r != null)
		{
			int _lenPos = r.encode (_b, false);
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 5, _lenPos);
		}

		if (g != null)
		{
			int _lenPos = g.encode (_b, false);
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 4, _lenPos);
		}

		if (curveB != null)
		{
			int _lenPos = curveB.encode (_b, false);
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 3, _lenPos);
		}

		if (a != null)
		{
			int _lenPos = a.encode (_b, false);
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 2, _lenPos);
		}

		if (p != null)
		{
			int _lenPos = p.encode (_b, false);
			encodedLength += _lenPos + _b.encodeTagAndLength ((short) 128, (short) 0, 1, _lenPos);
		}

		if (oid != null)
		{
			// Encoded with explicit true, so the universal tag and length are written by oid
			// itself and included in the returned count.
			encodedLength += oid.encode (_b, true);
			if (i != 0)
				throw passThrough (new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decryptString (20003, -32094))) ;
		}
		else
			throw passThrough (new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decryptString (20003, -32094))) ;

		// Tag number 73 is above 30, so the outer tag takes the two-byte high-tag form 0x7F 0x49
		// before the length.
		if (_explicit)
			encodedLength += _b.encodeTagAndLength (TAG, encodedLength);
		return encodedLength;
	}

	@Override
	public void print (java.io.PrintStream _out, String _varName, int _level)
	{
		indent (_out, _level);
		// Nested fields are printed one level deeper than the header, and the closing line returns
		// to the caller's level.
		_out.println (_varName + decryptString (20002, 18356));
		if (oid != null)
			oid.print (_out, decryptString (20000, -26101), _level + 1);

		if (p != null)
			p.print (_out, "", _level + 1);

		if (a != null)
			a.print (_out, "", _level + 1);

		if (curveB != null)
			curveB.print (_out, "", _level + 1);

		if (g != null)
			g.print (_out, "", _level + 1);

		if (r != null)
			r.print (_out, "", _level + 1);

		if (y != null)
			y.print (_out, "", _level + 1);

		if (f != null)
			f.print (_out, "", _level + 1);

		indent (_out, _level);
		_out.println ("");
	}

	/**
	 * Returns its argument unchanged, so every throw site reads as "throw passThrough(...)".
	 */
	private static com.objsys.asn1j.runtime.Asn1Exception passThrough(com.objsys.asn1j.runtime.Asn1Exception e){ return e; }

	// Mask applied to the packed string table, chosen by position
	private static int maskFor(int position)
	{
		switch (position % 7)
		{
			case 0: return 20;
			case 1: return 100;
			case 2: return 42;
			case 3: return 95;
			case 4: return 84;
			case 5: return 76;
			default: return 31;
		}
	}

	// Decodes a table entry once and caches it; the entry index comes from code, the starting keys from seed
	private static String decryptString(int code, int seed)
	{
		// The index is code XOR 0x4e22 (20002), kept to 16 bits; code 20003 gives 20003 ^ 20002 =
		// 1, and any result above 2 would overflow the three-slot tables.
		int tag = (code ^ 0x4e22) & 0xffff;
		if (decodedStrings[tag] == null)
		{
			char [] values1 = encodedStrings[tag].toCharArray();
			// The first char's low byte, passed through the substitution, yields a key that both
			// running keys are offset by.
			int key = substitute(values1[0] & 0xff);
			// Uses the seed's low byte, wrapped into 0..255; seed -32094 is 0x82A2 as 16 bits, so
			// this byte is 0xA2 = 162.
			int n = (seed & 0xff) - key;
			if (n < 0) n += 256;
			// Uses the high byte of the seed's low 16 bits, 0x82 = 130 for seed -32094, minus the
			// same key and wrapped into 0..255.
			int codeDiff = ((seed & 0xffff) >>> 8) - key;
			if (codeDiff < 0) codeDiff += 256;
			for (int j = 0; j < values1.length; ++j)
			{
				// Even positions use n and odd positions use codeDiff, so the two interleaved
				// streams keep separate keys.
				if (j % 2 == 0)
				{
					values1[j] ^= n;
					// The key is rotated right by 3 within 8 bits and mixed with the char just
					// decoded, so each output depends on all earlier ones in its stream.
					n = ((n >>> 3 | n << 5) ^ values1[j]) & 0xff;
				}
				else
				{
					values1[j] ^= codeDiff;
					codeDiff = ((codeDiff >>> 3 | codeDiff << 5) ^ values1[j]) & 0xff;
				}
			}
			// Interned and cached; later calls with the same code return this same instance
			// without decoding again.
			decodedStrings[tag] = new String(values1).intern();
		}
		return decodedStrings[tag];
	}

	// Byte substitution used to derive the key of a table entry from its first character
	private static int substitute(int index)
	{
		switch (index)
		{
			case 0: return 76; case 1: return 236; case 2: return 32; case 3: return 198;
			case 4: return 175; case 5: return 97; case 6: return 155; case 7: return 89;
			case 8: return 167; case 9: return 233; case 10: return 187; case 11: return 221;
			case 12: return 253; case 13: return 181; case 14: return 234; case 15: return 176;
			case 16: return 137; case 17: return 171; case 18: return 131; case 19: return 193;
			case 20: return 235; case 21: return 83; case 22: return 154; case 23: return 163;
			case 24: return 42; case 25: return 38; case 26: return 72; case 27: return 71;
			case 28: return 99; case 29: return 145; case 30: return 252; case 31: return 183;
			case 32: return 65; case 33: return 119; case 34: return 79; case 35: return 241;
			case 36: return 141; case 37: return 136; case 38: return 44; case 39: return 169;
			case 40: return 228; case 41: return 217; case 42: return 127; case 43: return 80;
			case 44: return 214; case 45: return 69; case 46: return 153; case 47: return 123;
			case 48: return 196; case 49: return 229; case 50: return 199; case 51: return 204;
			case 52: return 245; case 53: return 0; case 54: return 118; case 55: return 109;
			case 56: return 88; case 57: return 13; case 58: return 173; case 59: return 124;
			case 60: return 6; case 61: return 152; case 62: return 50; case 63: return 27;
			case 64: return 73; case 65: return 23; case 66: return 100; case 67: return 31;
			case 68: return 33; case 69: return 70; case 70: return 18; case 71: return 84;
			case 72: return 180; case 73: return 200; case 74: return 36; case 75: return 170;
			case 76: return 58; case 77: return 25; case 78: return 61; case 79: return 12;
			case 80: return 48; case 81: return 68; case 82: return 106; case 83: return 179;
			case 84: return 22; case 85: return 94; case 86: return 225; case 87: return 231;
			case 88: return 8; case 89: return 243; case 90: return 15; case 91: return 138;
			case 92: return 37; case 93: return 140; case 94: return 52; case 95: return 116;
			case 96: return 57; case 97: return 51; case 98: return 164; case 99: return 237;
			case 100: return 174; case 101: return 205; case 102: return 110; case 103: return 161;
			case 104: return 162; case 105: return 222; case 106: return 142; case 107: return 104;
			case 108: return 62; case 109: return 4; case 110: return 108; case 111: return 1;
			case 112: return 165; case 113: return 77; case 114: return 220; case 115: return 230;
			case 116: return 81; case 117: return 129; case 118: return 242; case 119: return 117;
			case 120: return 29; case 121: return 182; case 122: return 150; case 123: return 226;
			case 124: return 63; case 125: return 157; case 126: return 53; case 127: return 10;
			case 128: return 24; case 129: return 247; case 130: return 26; case 131: return 111;
			case 132: return 82; case 133: return 2; case 134: return 49; case 135: return 87;
			case 136: return 28; case 137: return 168; case 138: return 188; case 139: return 30;
			case 140: return 206; case 141: return 14; case 142: return 11; case 143: return 160;
			case 144: return 20; case 145: return 219; case 146: return 208; case 147: return 194;
			case 148: return 92; case 149: return 134; case 150: return 19; case 151: return 45;
			case 152: return 55; case 153: return 185; case 154: return 246; case 155: return 232;
			case 156: return 195; case 157: return 203; case 158: return 34; case 159: return 227;
			case 160: return 3; case 161: return 64; case 162: return 184; case 163: return 218;
			case 164: return 113; case 165: return 216; case 166: return 135; case 167: return 5;
			case 168: return 223; case 169: return 66; case 170: return 74; case 171: return 126;
			case 172: return 146; case 173: return 189; case 174: return 54; case 175: return 201;
			case 176: return 209; case 177: return 159; case 178: return 85; case 179: return 249;
			case 180: return 102; case 181: return 121; case 182: return 78; case 183: return 67;
			case 184: return 125; case 185: return 43; case 186: return 148; case 187: return 103;
			case 188: return 17; case 189: return 178; case 190: return 40; case 191: return 144;
			case 192: return 197; case 193: return 210; case 194: return 192; case 195: return 248;
			case 196: return 244; case 197: return 151; case 198: return 75; case 199: return 46;
			case 200: return 90; case 201: return 251; case 202: return 56; case 203: return 16;
			case 204: return 122; case 205: return 166; case 206: return 59; case 207: return 238;
			case 208: return 60; case 209: return 158; case 210: return 133; case 211: return 115;
			case 212: return 96; case 213: return 213; case 214: return 172; case 215: return 114;
			case 216: return 120; case 217: return 39; case 218: return 9; case 219: return 132;
			case 220: return 21; case 221: return 191; case 222: return 186; case 223: return 156;
			case 224: return 139; case 225: return 177; case 226: return 101; case 227: return 105;
			case 228: return 224; case 229: return 254; case 230: return 147; case 231: return 41;
			case 232: return 143; case 233: return 240; case 234: return 128; case 235: return 95;
			case 236: return 93; case 237: return 255; case 238: return 86; case 239: return 112;
			case 240: return 212; case 241: return 98; case 242: return 215; case 243: return 107;
			case 244: return 91; case 245: return 202; case 246: return 239; case 247: return 211;
			case 248: return 130; case 249: return 207; case 250: return 149; case 251: return 47;
			case 252: return 35; case 253: return 250; case 254: return 7;
			default: return 190;
		}
	}
}
