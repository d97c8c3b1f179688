package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * <p>Body of a passport card-verifiable certificate with BER decoding, encoding and printing.</p>
 */
public class PassportCVCertificateBody extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.APPL, Asn1Tag.CONS, 78);

	public Asn1Integer cpi;

	public Asn1OctetString car;

	public ElcPuK puk;

	public Asn1OctetString chr;
	
	public Chat chat;
	
	public Asn1OctetString ced;

	public Asn1OctetString cxd;

	public PassportCVCertificateBody()
	{
		super();

		init();
	}

	public PassportCVCertificateBody(Asn1Integer cpi_, Asn1OctetString car_, ElcPuK puk_, Asn1OctetString chr_, Chat chat_, Asn1OctetString ced_, Asn1OctetString cxd_)
	{
		super();

		this.cpi = cpi_;
		this.car = car_;
		this.puk = puk_;
		this.chr = chr_;
		this.chat = chat_;
		this.ced = ced_;
		this.cxd = cxd_;
	}
	
	public PassportCVCertificateBody(Asn1Integer cpi_, Asn1OctetString car_, ElcPuK puk_, Asn1OctetString chr_, Chat chat_)
	{
		super();
		
		this.cpi = cpi_;
		this.car = car_;
		this.puk = puk_;
		this.chr = chr_;
		this.chat = chat_;
	}

	public PassportCVCertificateBody(long cpi_, byte car_[], ElcPuK puk_, byte chr_[], Chat chat_, byte ced_[], byte cxd_[])
	{
		super();

		this.cpi = new Asn1Integer(cpi_);
		this.car = new Asn1OctetString(car_);
		this.puk = puk_;
		this.chr = new Asn1OctetString(chr_);
		this.chat = chat_;
		this.ced = new Asn1OctetString(ced_);
		this.cxd = new Asn1OctetString(cxd_);
	}

	public PassportCVCertificateBody(long cpi_, byte car_[], ElcPuK puk_, byte chr_[], Chat chat_)
	{
		super();

		this.cpi = new Asn1Integer(cpi_);
		this.car = new Asn1OctetString(car_);
		this.puk = puk_;
		this.chr = new Asn1OctetString(chr_);
		this.chat = chat_;
	}


	public void init()
	{
		this.cpi = null;
		this.car = null;
		this.puk = null;
		this.chr = null;
		this.chat = null;
		this.ced = null;
		this.cxd = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitBytes) throws Asn1Exception, IOException {
		
		int state = stateCode();
		
		int _len;
		try {
			_len = explicit ? matchTag(_b, TAG) : implicitBytes;
		} catch (Asn1Exception e) {
			throw wrap(e);
		}

		init();

		Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext(_b, _len);

        IntHolder _lenHolder = new IntHolder();

		try {

			if (_ctxt.matchElemTag(Asn1Tag.APPL, (short)0, 41, _lenHolder, true)) {
				int _elemLen = _b.getByteCount();
				cpi = new Asn1Integer();
				cpi.decode(_b, false, _lenHolder.value);
				_elemLen = _b.getByteCount() - _elemLen;
				try {
					if (_elemLen != _lenHolder.value && _lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
						throw new Asn1InvalidLengthException();
				} catch (Asn1Exception e) {
					throw wrap(e);
				}
			} else
				throw new Asn1MissingRequiredException (_b, decodeString(-24119, -11055));
		} catch (Asn1Exception e) {
			throw wrap(e);
		}

		
        if (state == 0) {
            BaseASNWrapper.setWrappers(new BaseASNWrapper[4]);
            throw new Asn1MissingRequiredException (_b, decodeString(-24119, -11055));
        }
          
		try {
			if (_ctxt.matchElemTag(Asn1Tag.APPL, (short)0, 2, _lenHolder, true)) {
				int _elemLen = _b.getByteCount();
				try {
					car = new Asn1OctetString();
					car.decode(_b, false, _lenHolder.value);
					if (car.getLength() < 8 || car.getLength() > 16) {
						throw new Asn1ConsVioException(decodeString(-24127, 16014), car.getLength());
					}
				} catch (Asn1Exception e) {
					throw wrap(e);
				}
				_elemLen = _b.getByteCount() - _elemLen;
				try {
					if (_elemLen != _lenHolder.value && _lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
						throw new Asn1InvalidLengthException();
				} catch (Asn1Exception e) {
					throw wrap(e);
				}
			} else
				throw new Asn1MissingRequiredException (_b, decodeString(-24124, 13953));
			if (state == 0)
				throw new Asn1MissingRequiredException (_b, decodeString(-24124, 13953));
		} catch (Asn1Exception e) {
			throw wrap(e);
		}
		
		try {
			if (_ctxt.matchElemTag(Asn1Tag.APPL, Asn1Tag.CONS, 73, _lenHolder, false)) {
				puk = new ElcPuK();
				puk.decode(_b, true, _lenHolder.value);
			} else
				throw new Asn1MissingRequiredException (_b, decodeString(-24120, -32636));
			if (state == 0)
				throw new Asn1MissingRequiredException (_b, decodeString(-24120, -32636));
		} catch (Asn1Exception e) {
			throw wrap(e);
		}
		
		try {
			if (_ctxt.matchElemTag(Asn1Tag.APPL, (short)0, 32, _lenHolder, true)) {
				int _elemLen = _b.getByteCount();
				chr = new Asn1OctetString();
				chr.decode(_b, false, _lenHolder.value);
				_elemLen = _b.getByteCount() - _elemLen;
				try {
					if (_elemLen != _lenHolder.value && _lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
						throw new Asn1InvalidLengthException();
				} catch (Asn1Exception e) {
					throw wrap(e);
				}
			} else
				throw new Asn1MissingRequiredException (_b, decodeString(-24113, -12459));
			if (state == 0)
				throw new Asn1MissingRequiredException (_b, decodeString(-24113, -12459));
		} catch (Asn1Exception e) {
			throw wrap(e);
		}
        
		try {
			if (_ctxt.matchElemTag(Asn1Tag.APPL, Asn1Tag.CONS, 76, _lenHolder, false)) {
				chat = new Chat();
				chat.decode(_b, true, _lenHolder.value);
			} else
				throw new Asn1MissingRequiredException (_b, decodeString(-24126, 21808));
			if (state == 0)
				throw new Asn1MissingRequiredException (_b, decodeString(-24126, 21808));
		} catch (Asn1Exception e) {
			throw wrap(e);
		}
		
		
		if (_ctxt.matchElemTag(Asn1Tag.APPL, (short)0, 37, _lenHolder, true)) {
			int _elemLen = _b.getByteCount();
			ced = new Asn1OctetString();
			ced.decode(_b, false, _lenHolder.value);
			_elemLen = _b.getByteCount() - _elemLen;
			try {
				if (_elemLen != _lenHolder.value && _lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
					throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw wrap(e);
			}
		}


		if (_ctxt.matchElemTag(Asn1Tag.APPL, (short)0, 36, _lenHolder, true)) {
			int _elemLen = _b.getByteCount();
			cxd = new Asn1OctetString();
			cxd.decode(_b, false, _lenHolder.value);
			_elemLen = _b.getByteCount() - _elemLen;
			try {
				if (_elemLen != _lenHolder.value && _lenHolder.value != Asn1Type.INDEFINITE_LENGTH)
					throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw wrap(e);
			}
		}


try {
		if (!_ctxt.expired()) {
			Asn1Tag _tag = _b.peekTag();

			try {
				if (_tag.equals (Asn1Tag.APPL, (short)0, 41))
					throw new Asn1SeqOrderException();
				else if (_tag.equals (Asn1Tag.APPL, (short)0, 2))
					throw new Asn1SeqOrderException();
				else if (_tag.equals (Asn1Tag.APPL, Asn1Tag.CONS, 73))
					throw new Asn1SeqOrderException();
				else if (_tag.equals (Asn1Tag.APPL, (short)0, 32))
					throw new Asn1SeqOrderException();
				else if (_tag.equals (Asn1Tag.APPL, Asn1Tag.CONS, 76))
					throw new Asn1SeqOrderException();
				else if (_tag.equals (Asn1Tag.APPL, (short)0, 37))
					throw new Asn1SeqOrderException();
				else if (_tag.equals (Asn1Tag.APPL, (short)0, 36))
					throw new Asn1SeqOrderException();
			} catch (Asn1Exception e) {
				throw wrap(e);
			}
		}
		
		if (explicit) {
			if (_len == Asn1Type.INDEFINITE_LENGTH) {
				try {
					matchTag(_b, Asn1Tag.EOC);
				} catch (Asn1Exception e) {
					throw wrap(e);
				}
			}
		}
		
} catch (Asn1Exception e) {
	throw wrap(e);
}
	}
	
	@Override
	public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception {

		int _elemLen, _datal = 0;
		int state = stateCode();
		
		if(cxd != null)
		{
			_elemLen = cxd.encode(_b, false);
			_datal += _elemLen + _b.encodeTagAndLength(Asn1Tag.APPL, (short)0, 36, _elemLen);
		}

		if(ced != null)
		{
			_elemLen = ced.encode(_b, false);
			_datal += _elemLen + _b.encodeTagAndLength(Asn1Tag.APPL, (short)0, 37, _elemLen);
		}
		
		
	try {
		if (chat != null) 
			_datal += chat.encode(_b, true);
		else
			throw new Asn1MissingRequiredException (decodeString(-24128, -6353));
		if (state == 0)
			throw new Asn1MissingRequiredException (decodeString(-24128, -6353));
	} catch (Asn1Exception e) {
		throw wrap(e);
	}
	
	try {
		if (chr != null) {
			_elemLen = chr.encode(_b, false);
			_datal += _elemLen + _b.encodeTagAndLength(Asn1Tag.APPL, (short)0, 32, _elemLen);
		} else
			throw new Asn1MissingRequiredException (decodeString(-24116, 6271));
		if (state == 0)
			throw new Asn1MissingRequiredException (decodeString(-24116, 6271));
	} catch (Asn1Exception e) {
		throw wrap(e);
	}
	
	try {
		if (puk != null) 
			_datal += puk.encode(_b, true);
		else
			throw new Asn1MissingRequiredException (decodeString(-24117, -22454));
		if (state == 0)
			throw new Asn1MissingRequiredException (decodeString(-24117, -22454));
	} catch (Asn1Exception e) {
		throw wrap(e);
	}

	try {
		if (car != null) {
			if(car.getLength() < 8 || car.getLength() > 16) {
				throw new Asn1ConsVioException(decodeString(-24114, 18584), car.getLength());
			}			
			_elemLen = car.encode(_b, false);
			_datal += _elemLen + _b.encodeTagAndLength(Asn1Tag.APPL, (short)0, 2, _elemLen);
		} else
			throw new Asn1MissingRequiredException (decodeString(-24115, -10974));
		if (state == 0)
			throw new Asn1MissingRequiredException (decodeString(-24115, -10974));
	} catch (Asn1Exception e) {
		throw wrap(e);
	}
	
	try {
		if (cpi != null) {
			_elemLen = cpi.encode(_b, false);
			_datal += _elemLen + _b.encodeTagAndLength(Asn1Tag.APPL, (short)0, 41, _elemLen);
		} else
			throw new Asn1MissingRequiredException (decodeString(-24122, -11921));
		if (state == 0)
			throw new Asn1MissingRequiredException (decodeString(-24122, -11921));
	} catch (Asn1Exception e) {
		throw wrap(e);
	}
	if (explicit) 
		_datal += _b.encodeTagAndLength(TAG, _datal);

	return _datal;
	}
	
	@Override
	public void print(PrintStream _out, String _varName, int _level)
	{
		try {
			indent(_out, _level);
			
			_out.println(_varName + decodeString(-24121, -26765));
			
			try {
				if (cpi != null) {
					cpi.print(_out, decodeString(-24122, -11921), _level+1);
				}
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}

			try {
				if (car != null) {
					car.print(_out, decodeString(-24115, -10974), _level+1);
				}
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}

			try {
				if (puk != null)
					puk.print(_out, decodeString(-24117, -22454), _level+1);
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}
			
			try {
				if (chr != null)
					chr.print(_out, decodeString(-24116, 6271), _level+1);
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}
			
			try {
				if (chat != null)
					chat.print(_out, decodeString(-24128, -6353), _level+1);
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}

			try {
				if (ced != null) {
					ced.print(_out, decodeString(-24123, 16474), _level+1);
				}
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}

			try {
				if (cxd != null) {
					cxd.print(_out, decodeString(-24125, 24647), _level+1);
				}
			} catch (Asn1InvalidLengthException e) {
				throw wrap(e);
			}

			indent(_out, _level);
			
			_out.println("");
			
		} catch (Asn1InvalidLengthException e) {
			throw wrap(e);
		}
	}

	
	private static final String[] encodedStrings, decodedStrings;
	private static int state;
	
    static {
		String[] encoded = new String[15];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		setState(0);
		char chunkLength = '\u0003';
		int pos = -1;
		outer:
		while (true) {
			int mask = 41;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int pass = -1;
			while (true) {
				char[] cc = chunk.toCharArray();
				int n = 0;
				// every character is xored with the pass mask and a salt picked by its position
				do {
					int salt;
					switch (n % 7) {
						case 0: salt = 14; break;
						case 1: salt = 26; break;
						case 2: salt = 4; break;
						case 3: salt = 63; break;
						case 4: salt = 77; break;
						case 5: salt = 36; break;
						default: salt = 36; break;
					}
					cc[n] = (char) (cc[n] ^ (mask ^ salt));
					n++;
				} while (n < cc.length);
				encoded[count++] = new String(cc).intern();
				pos += chunkLength;
				if (pass == 0) {
					if (pos >= packedLength)
						break outer;
					chunkLength = packed.charAt(pos);
				} else {
					if (pos < packedLength) {
						chunkLength = packed.charAt(pos);
						continue outer;
					}
					packed = "";
					packedLength = "".length();
					chunkLength = '\u0003';
					pos = -1;
				}
				mask = 76;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				pass = 0;
			}
		}
		encodedStrings = encoded; 
		decodedStrings = new String[15]; 
		setKey(CvKeys.key);
    }
    
	public static void setState(int newState) {
		state = newState;
	}
	
	public static int getState() {
		return state;
	}
	
	/**
	 * Returns 11 while the state is 0, otherwise 0; decoding and encoding
	 * reject the body when this code is 0.
	 */
	public static int stateCode() {
		int stateCode = 0;
		if (getState() == 0)
			stateCode = 11;
		return stateCode;
	}
	
	private static Asn1Exception wrap(Asn1Exception e) {
		return e;
	}

	private static final int[] SHIFT_TABLE = {
		191, 156, 183, 31, 212, 224, 197, 117, 179, 75,
		180, 221, 131, 56, 160, 235, 70, 241, 105, 120,
		251, 137, 116, 148, 65, 87, 8, 7, 233, 171,
		106, 237, 202, 118, 218, 38, 68, 254, 169, 22,
		204, 51, 43, 17, 216, 184, 249, 246, 46, 172,
		36, 21, 86, 76, 193, 114, 158, 41, 53, 146,
		175, 93, 108, 50, 163, 255, 247, 98, 35, 136,
		128, 189, 58, 44, 54, 66, 85, 29, 162, 107,
		89, 45, 73, 167, 15, 4, 124, 210, 223, 245,
		239, 67, 196, 57, 231, 178, 32, 166, 37, 188,
		95, 26, 219, 236, 227, 186, 20, 40, 24, 71,
		170, 91, 252, 228, 94, 104, 141, 147, 161, 47,
		153, 138, 248, 42, 23, 173, 111, 125, 132, 84,
		55, 78, 134, 226, 39, 99, 129, 126, 1, 215,
		110, 203, 80, 185, 205, 77, 242, 5, 115, 159,
		100, 27, 139, 149, 201, 243, 157, 9, 97, 69,
		13, 63, 16, 238, 164, 198, 10, 6, 19, 209,
		208, 119, 177, 109, 122, 232, 214, 52, 25, 192,
		60, 211, 123, 144, 3, 190, 142, 195, 150, 176,
		18, 168, 30, 250, 96, 59, 135, 102, 33, 103,
		244, 112, 90, 152, 225, 11, 2, 64, 207, 127,
		61, 121, 155, 194, 230, 220, 82, 12, 145, 187,
		79, 48, 83, 253, 49, 113, 0, 92, 154, 182,
		130, 143, 74, 28, 81, 234, 217, 222, 213, 181,
		62, 133, 101, 34, 229, 72, 140, 240, 14, 206,
		151, 165, 200, 174, 199, 88
	};
	
	private static String decodeString(int key, int seed) {
		int idx = key ^ 0xffffa1c5;
		idx &= 0xffff;
		if (decodedStrings[idx] == null) {
			char[] chars = null;
			chars = encodedStrings[idx].toCharArray();
			int shift = SHIFT_TABLE[chars[0] & 0xff];
			int b = (seed & 0xff);
			int c = ((seed & 0xffff) >>> 8);
			b -= shift;
			if (b < 0) b += 256;
			c -= shift;
			if (c < 0) c += 256;
			for (int i = 0; i < chars.length; i++) {
				if ((i & 1) == 0) {
					chars[i] ^= b;
					b = (b >>> 3) | ((b << 5) & 0xff);
					b ^= chars[i] & 0xff;
				}
				else {
					chars[i] ^= c;
					c = (c >>> 3) | ((c << 5) & 0xff);
					c ^= chars[i] & 0xff;
				}
			}
			decodedStrings[idx] = (new String(chars)).intern();
		}
		return decodedStrings[idx];
	}

}
