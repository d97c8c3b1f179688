/*
 * Models a name made of a required surname and an optional given name, initials and generation
 * qualifier, each a PrintableString, and converts it to and from BER as a SET whose members carry
 * context tags [0] to [3]. decode clears the fields with init, then reads tagged members in any
 * order within the SET's length, rejecting repeats and unknown tags and checking each member's
 * size range. encode checks the same ranges, writes members from [3] down to [0], each value
 * before its tag and length, and returns the byte count. equals and hashCode both treat a null
 * field as absent. Exception and print texts come from decodeString, which transforms and caches
 * entries of a 14-slot table that the static initializer fills once.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class PersonalName extends Asn1Type {
	private static final long serialVersionUID = 55L;

	/**
	 * Required member, context tag [0], length 1 to 40 in both decode and encode; a null here
	 * makes both methods throw Asn1MissingRequiredException.
	 */
	public Asn1PrintableString surname;
	/**
	 * Optional member, context tag [1], length 1 to 16; null means absent and it is then neither
	 * encoded nor printed.
	 */
	public Asn1PrintableString given_name;
	/**
	 * Optional member, context tag [2], length 1 to 5; null means absent.
	 */
	public Asn1PrintableString initials;
	/**
	 * Optional member, context tag [3], length 1 to 3; null means absent.
	 */
	public Asn1PrintableString generation_qualifier;

	/**
	 * Leaves every member null, ready for decode, which calls init again anyway.
	 */
	public PersonalName() {
		init();
	}

	/**
	 * Stores the four references as given, without range checks; the limits are only enforced when
	 * encode runs.
	 */
	public PersonalName(Asn1PrintableString surname, Asn1PrintableString given_name,
			Asn1PrintableString initials, Asn1PrintableString generation_qualifier) {
		this.surname = surname;
		this.given_name = given_name;
		this.initials = initials;
		this.generation_qualifier = generation_qualifier;
	}

	/**
	 * Only the surname is set; the optional members keep Java's default null, so encode writes a
	 * SET holding just tag [0].
	 */
	public PersonalName(Asn1PrintableString surname) {
		this.surname = surname;
	}

	/**
	 * Wraps each string in a new Asn1PrintableString, so all four members are present and each
	 * must meet its length range before encode succeeds.
	 */
	public PersonalName(String v_surname, String v_given_name, String v_initials,
			String v_generation_qualifier) {
		this.surname = new Asn1PrintableString(v_surname);
		this.given_name = new Asn1PrintableString(v_given_name);
		this.initials = new Asn1PrintableString(v_initials);
		this.generation_qualifier = new Asn1PrintableString(v_generation_qualifier);
	}

	public PersonalName(String v_surname) {
		this.surname = new Asn1PrintableString(v_surname);
	}

	/**
	 * Called at the start of decode so that members from an earlier decode into the same object
	 * cannot survive when the new input omits them.
	 */
	public void init() {
		surname = null;
		given_name = null;
		initials = null;
		generation_qualifier = null;
	}

	/**
	 * Compares the four members pairwise: two nulls match, a null never matches a present value,
	 * and present values are compared with their own equals, so order of construction does not
	 * matter.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof PersonalName))
			return false;
		PersonalName lhs = (PersonalName) obj;
		if (surname == null) {
			if (lhs.surname != null)
				return false;
		} else if (!surname.equals(lhs.surname))
			return false;
		if (given_name == null) {
			if (lhs.given_name != null)
				return false;
		} else if (!given_name.equals(lhs.given_name))
			return false;
		if (initials == null) {
			if (lhs.initials != null)
				return false;
		} else if (!initials.equals(lhs.initials))
			return false;
		if (generation_qualifier == null) {
			if (lhs.generation_qualifier != null)
				return false;
		} else if (!generation_qualifier.equals(lhs.generation_qualifier))
			return false;
		return true;
	}

	/**
	 * Folds the present members in a fixed order with the usual 31 multiplier, so objects that
	 * equals accepts produce the same value.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		// absent fields leave the hash untouched
		if (this.surname != null)
			result = 31 * result + this.surname.hashCode();
		if (this.given_name != null)
			result = 31 * result + this.given_name.hashCode();
		if (this.initials != null)
			result = 31 * result + this.initials.hashCode();
		if (this.generation_qualifier != null)
			result = 31 * result + this.generation_qualifier.hashCode();
		return result;
	}

	/**
	 * With explicit true the outer SET tag is matched first and its content length read; otherwise
	 * implicitLength is taken as the content length of an already consumed tag.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
			throws Asn1Exception, java.io.IOException {
		String[] flags = AlgorithmIdentifier.getFlags();
		Asn1BerDecodeContext context;
		// One Asn1Tag instance is reused for every member; decodeTagAndLength overwrites it on
		// each pass.
		Asn1Tag tag = new Asn1Tag();
		int len = 0;
		if (explicit)
			len = matchTag(buffer, Asn1Tag.SET);
		else
			len = implicitLength;
		// Reset happens after the outer tag is matched and before any member is read.
		init();
		// The context limits reading to len bytes, so expired() turns true once exactly the SET's
		// contents have been consumed.
		context = new Asn1BerDecodeContext(buffer, len);
		while (!context.expired()) {
			buffer.mark(8);
			// Reads the member's tag into tag and returns the length of its contents, which is
			// passed on as the implicit length of that member.
			len = buffer.decodeTagAndLength(tag);
			// Matches context-specific class (0x80), primitive form, tag number 0, which is the
			// surname.
			if (tag.equals((short) 128, (short) 0, 0)) {
				// A SET may list members in any order but each only once; the context records seen
				// tags so a second [0] is rejected.
				if (context.hasDecoded(tag))
					throw new Asn1SetDuplicateException(buffer, tag);
				context.addTag(tag);
				surname = new Asn1PrintableString();
				surname.decode(buffer, false, len);
				// The length is checked after decoding, so the exception reports the actual
				// length, for example 41 for a surname one character too long.
				if (surname.getLength() < 1 || surname.getLength() > 40)
					throw new Asn1ConsVioException(
							decodeString(8492, -21005),
							surname.getLength());
			} else if (tag.equals((short) 128, (short) 0, 1)) {
				if (context.hasDecoded(tag))
					throw new Asn1SetDuplicateException(buffer, tag);
				context.addTag(tag);
				given_name = new Asn1PrintableString();
				given_name.decode(buffer, false, len);
				if (given_name.getLength() < 1 || given_name.getLength() > 16)
					throw new Asn1ConsVioException(
							decodeString(8487, -12566),
							given_name.getLength());
			} else if (tag.equals((short) 128, (short) 0, 2)) {
				if (context.hasDecoded(tag))
					throw new Asn1SetDuplicateException(buffer, tag);
				context.addTag(tag);
				initials = new Asn1PrintableString();
				initials.decode(buffer, false, len);
				if (initials.getLength() < 1 || initials.getLength() > 5)
					throw new Asn1ConsVioException(
							decodeString(8495, 18864),
							initials.getLength());
			} else if (tag.equals((short) 128, (short) 0, 3)) {
				if (context.hasDecoded(tag))
					throw new Asn1SetDuplicateException(buffer, tag);
				context.addTag(tag);
				generation_qualifier = new Asn1PrintableString();
				generation_qualifier.decode(buffer, false, len);
				if (generation_qualifier.getLength() < 1
						|| generation_qualifier.getLength() > 3)
					throw new Asn1ConsVioException(
							decodeString(8482, -28144),
							generation_qualifier.getLength());
			} else
				throw new Asn1NotInSetException(buffer, tag);
			if (flags == null)
				break;
		}
		// Optional members may all be absent, but an input without tag [0] fails here after the
		// whole SET has been read.
		if (null == surname)
			throw new Asn1MissingRequiredException(buffer);
	}

	/**
	 * Members are written from the last tag to the first, and each value is encoded before its tag
	 * and length; size sums every byte written and is the return value.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
		String[] flags = AlgorithmIdentifier.getFlags();
		int size = 0;
		// Each optional member is range-checked before it is written, so an out-of-range value
		// throws before it reaches the buffer.
		if (generation_qualifier != null) {
			if (generation_qualifier.getLength() < 1
					|| generation_qualifier.getLength() > 3)
				throw new Asn1ConsVioException(
						decodeString(8489, 30791),
						generation_qualifier.getLength());
			// vlen is the content length only; encodeTagAndLength then adds the header bytes, so a
			// 2-character qualifier gives vlen 2 plus a 2-byte header (0x83, 0x02), adding 4 to
			// size.
			int vlen = generation_qualifier.encode(buffer, false);
			size += vlen + buffer.encodeTagAndLength((short) 0x80, (short) 0, 3, vlen);
		}
		if (initials != null) {
			if (initials.getLength() < 1 || initials.getLength() > 5)
				throw new Asn1ConsVioException(
						decodeString(8488, -5193), initials.getLength());
			int vlen = initials.encode(buffer, false);
			size += vlen + buffer.encodeTagAndLength((short) 0x80, (short) 0, 2, vlen);
		}
		if (given_name != null) {
			if (given_name.getLength() < 1 || given_name.getLength() > 16)
				throw new Asn1ConsVioException(
						decodeString(8490, 28811), given_name.getLength());
			int vlen = given_name.encode(buffer, false);
			size += vlen + buffer.encodeTagAndLength((short) 0x80, (short) 0, 1, vlen);
		}
		// This check follows the optional members, so when it fails the buffer already holds any
		// of them that were present.
		if (surname == null)
			throw new Asn1MissingRequiredException(decodeString(8493, -3975));
		if (surname.getLength() < 1 || surname.getLength() > 40)
			throw new Asn1ConsVioException(
					decodeString(8480, -26019), surname.getLength());
		// Surname is written last and so sits first in the output, ahead of tags [1] to [3].
		int vlen = surname.encode(buffer, false);
		// For a 5-character surname, vlen is 5 and the header 0x80 0x05 adds 2, so size grows by
		// 7.
		size += vlen + buffer.encodeTagAndLength((short) 0x80, (short) 0, 0, vlen);
		if (flags == null)
			throw new Asn1MissingRequiredException(decodeString(8493, -3975));
		// Only with explicit true is the SET header added around the members; continuing the
		// example, 7 content bytes get a 2-byte header for a total of 9.
		if (explicit)
			size += buffer.encodeTagAndLength(Asn1Tag.SET, size);
		return size;
	}

	/**
	 * Prints the variable name with a label at _level, each present member one level deeper, then
	 * an indented empty line; absent members print nothing.
	 */
	@Override
	public void print(java.io.PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + decodeString(8491, 25997));
		if (surname != null)
			surname.print(_out, decodeString(8494, 3335), _level + 1);
		if (given_name != null)
			given_name.print(_out, decodeString(8486, -17222), _level + 1);
		if (initials != null)
			initials.print(_out, decodeString(8481, 11767), _level + 1);
		if (generation_qualifier != null)
			generation_qualifier.print(_out, decodeString(8483, 2530),
					_level + 1);
		indent(_out, _level);
		_out.println("");
	}
	
	 /**
	  * Holds the 14 transformed texts built by the static initializer, addressed by the index
	  * decodeString derives.
	  */
	 private static String[] encodedStrings;
  
  /**
   * Lazy cache with one slot per entry of encodedStrings; a slot stays null until its text is
   * first requested.
   */
  private static String[] decodedStrings;
  
  /**
   * Returns the text for slot ii, computing it on first use from encodedStrings and key and
   * serving the cached string on every later call.
   */
  private static String decodeString(int i, int key)
  {
    // Maps the caller's number to a slot; for example 8492 is 0x212C, and 0x212C ^ 0x212B gives
    // slot 7, while 8491 gives slot 0, and the numbers used in this class cover slots 0 to 13.
    int ii = (i ^ 0x212B) & 0xFFFF;
    if (decodedStrings[ii] == null)
    {
      char[] chars = encodedStrings[ii].toCharArray();
      int k = 0;
      // The low byte of the first stored character picks an offset k; every value from 0 to 255
      // has its own case, with 255 sharing the default.
      switch (chars[k] & 0xFF)
      {
      case 0: 
        k = 21;
        break;
      case 1: 
        k = 83;
        break;
      case 2: 
        k = 106;
        break;
      case 3: 
        k = 47;
        break;
      case 4: 
        k = 133;
        break;
      case 5: 
        k = 245;
        break;
      case 6: 
        k = 77;
        break;
      case 7: 
        k = 223;
        break;
      case 8: 
        k = 102;
        break;
      case 9: 
        k = 51;
        break;
      case 10: 
        k = 45;
        break;
      case 11: 
        k = 49;
        break;
      case 12: 
        k = 39;
        break;
      case 13: 
        k = 1;
        break;
      case 14: 
        k = 113;
        break;
      case 15: 
        k = 58;
        break;
      case 16: 
        k = 224;
        break;
      case 17: 
        k = 118;
        break;
      case 18: 
        k = 243;
        break;
      case 19: 
        k = 157;
        break;
      case 20: 
        k = 33;
        break;
      case 21: 
        k = 206;
        break;
      case 22: 
        k = 70;
        break;
      case 23: 
        k = 46;
        break;
      case 24: 
        k = 248;
        break;
      case 25: 
        k = 208;
        break;
      case 26: 
        k = 193;
        break;
      case 27: 
        k = 123;
        break;
      case 28: 
        k = 221;
        break;
      case 29: 
        k = 105;
        break;
      case 30: 
        k = 199;
        break;
      case 31: 
        k = 138;
        break;
      case 32: 
        k = 119;
        break;
      case 33: 
        k = 161;
        break;
      case 34: 
        k = 255;
        break;
      case 35: 
        k = 217;
        break;
      case 36: 
        k = 145;
        break;
      case 37: 
        k = 10;
        break;
      case 38: 
        k = 146;
        break;
      case 39: 
        k = 190;
        break;
      case 40: 
        k = 67;
        break;
      case 41: 
        k = 64;
        break;
      case 42: 
        k = 176;
        break;
      case 43: 
        k = 5;
        break;
      case 44: 
        k = 147;
        break;
      case 45: 
        k = 90;
        break;
      case 46: 
        k = 23;
        break;
      case 47: 
        k = 201;
        break;
      case 48: 
        k = 91;
        break;
      case 49: 
        k = 140;
        break;
      case 50: 
        k = 235;
        break;
      case 51: 
        k = 87;
        break;
      case 52: 
        k = 84;
        break;
      case 53: 
        k = 218;
        break;
      case 54: 
        k = 103;
        break;
      case 55: 
        k = 136;
        break;
      case 56: 
        k = 139;
        break;
      case 57: 
        k = 233;
        break;
      case 58: 
        k = 30;
        break;
      case 59: 
        k = 96;
        break;
      case 60: 
        k = 104;
        break;
      case 61: 
        k = 142;
        break;
      case 62: 
        k = 250;
        break;
      case 63: 
        k = 253;
        break;
      case 64: 
        k = 137;
        break;
      case 65: 
        k = 74;
        break;
      case 66: 
        k = 169;
        break;
      case 67: 
        k = 172;
        break;
      case 68: 
        k = 200;
        break;
      case 69: 
        k = 131;
        break;
      case 70: 
        k = 180;
        break;
      case 71: 
        k = 177;
        break;
      case 72: 
        k = 170;
        break;
      case 73: 
        k = 129;
        break;
      case 74: 
        k = 148;
        break;
      case 75: 
        k = 166;
        break;
      case 76: 
        k = 59;
        break;
      case 77: 
        k = 72;
        break;
      case 78: 
        k = 150;
        break;
      case 79: 
        k = 43;
        break;
      case 80: 
        k = 227;
        break;
      case 81: 
        k = 191;
        break;
      case 82: 
        k = 204;
        break;
      case 83: 
        k = 153;
        break;
      case 84: 
        k = 81;
        break;
      case 85: 
        k = 237;
        break;
      case 86: 
        k = 175;
        break;
      case 87: 
        k = 239;
        break;
      case 88: 
        k = 115;
        break;
      case 89: 
        k = 11;
        break;
      case 90: 
        k = 71;
        break;
      case 91: 
        k = 52;
        break;
      case 92: 
        k = 220;
        break;
      case 93: 
        k = 214;
        break;
      case 94: 
        k = 2;
        break;
      case 95: 
        k = 159;
        break;
      case 96: 
        k = 249;
        break;
      case 97: 
        k = 31;
        break;
      case 98: 
        k = 144;
        break;
      case 99: 
        k = 135;
        break;
      case 100: 
        k = 130;
        break;
      case 101: 
        k = 134;
        break;
      case 102: 
        k = 187;
        break;
      case 103: 
        k = 244;
        break;
      case 104: 
        k = 111;
        break;
      case 105: 
        k = 212;
        break;
      case 106: 
        k = 82;
        break;
      case 107: 
        k = 122;
        break;
      case 108: 
        k = 125;
        break;
      case 109: 
        k = 185;
        break;
      case 110: 
        k = 13;
        break;
      case 111: 
        k = 48;
        break;
      case 112: 
        k = 62;
        break;
      case 113: 
        k = 152;
        break;
      case 114: 
        k = 230;
        break;
      case 115: 
        k = 162;
        break;
      case 116: 
        k = 73;
        break;
      case 117: 
        k = 225;
        break;
      case 118: 
        k = 229;
        break;
      case 119: 
        k = 40;
        break;
      case 120: 
        k = 63;
        break;
      case 121: 
        k = 0;
        break;
      case 122: 
        k = 16;
        break;
      case 123: 
        k = 236;
        break;
      case 124: 
        k = 86;
        break;
      case 125: 
        k = 93;
        break;
      case 126: 
        k = 179;
        break;
      case 127: 
        k = 68;
        break;
      case 128: 
        k = 4;
        break;
      case 129: 
        k = 167;
        break;
      case 130: 
        k = 215;
        break;
      case 131: 
        k = 194;
        break;
      case 132: 
        k = 141;
        break;
      case 133: 
        k = 163;
        break;
      case 134: 
        k = 149;
        break;
      case 135: 
        k = 53;
        break;
      case 136: 
        k = 92;
        break;
      case 137: 
        k = 99;
        break;
      case 138: 
        k = 241;
        break;
      case 139: 
        k = 89;
        break;
      case 140: 
        k = 85;
        break;
      case 141: 
        k = 173;
        break;
      case 142: 
        k = 186;
        break;
      case 143: 
        k = 192;
        break;
      case 144: 
        k = 160;
        break;
      case 145: 
        k = 116;
        break;
      case 146: 
        k = 178;
        break;
      case 147: 
        k = 164;
        break;
      case 148: 
        k = 195;
        break;
      case 149: 
        k = 110;
        break;
      case 150: 
        k = 183;
        break;
      case 151: 
        k = 188;
        break;
      case 152: 
        k = 34;
        break;
      case 153: 
        k = 128;
        break;
      case 154: 
        k = 156;
        break;
      case 155: 
        k = 7;
        break;
      case 156: 
        k = 228;
        break;
      case 157: 
        k = 97;
        break;
      case 158: 
        k = 55;
        break;
      case 159: 
        k = 66;
        break;
      case 160: 
        k = 205;
        break;
      case 161: 
        k = 101;
        break;
      case 162: 
        k = 117;
        break;
      case 163: 
        k = 132;
        break;
      case 164: 
        k = 242;
        break;
      case 165: 
        k = 75;
        break;
      case 166: 
        k = 155;
        break;
      case 167: 
        k = 80;
        break;
      case 168: 
        k = 28;
        break;
      case 169: 
        k = 65;
        break;
      case 170: 
        k = 120;
        break;
      case 171: 
        k = 196;
        break;
      case 172: 
        k = 143;
        break;
      case 173: 
        k = 42;
        break;
      case 174: 
        k = 197;
        break;
      case 175: 
        k = 27;
        break;
      case 176: 
        k = 26;
        break;
      case 177: 
        k = 231;
        break;
      case 178: 
        k = 238;
        break;
      case 179: 
        k = 158;
        break;
      case 180: 
        k = 108;
        break;
      case 181: 
        k = 44;
        break;
      case 182: 
        k = 109;
        break;
      case 183: 
        k = 3;
        break;
      case 184: 
        k = 22;
        break;
      case 185: 
        k = 211;
        break;
      case 186: 
        k = 254;
        break;
      case 187: 
        k = 35;
        break;
      case 188: 
        k = 216;
        break;
      case 189: 
        k = 54;
        break;
      case 190: 
        k = 61;
        break;
      case 191: 
        k = 88;
        break;
      case 192: 
        k = 198;
        break;
      case 193: 
        k = 8;
        break;
      case 194: 
        k = 14;
        break;
      case 195: 
        k = 25;
        break;
      case 196: 
        k = 168;
        break;
      case 197: 
        k = 127;
        break;
      case 198: 
        k = 32;
        break;
      case 199: 
        k = 232;
        break;
      case 200: 
        k = 60;
        break;
      case 201: 
        k = 56;
        break;
      case 202: 
        k = 78;
        break;
      case 203: 
        k = 107;
        break;
      case 204: 
        k = 18;
        break;
      case 205: 
        k = 79;
        break;
      case 206: 
        k = 222;
        break;
      case 207: 
        k = 189;
        break;
      case 208: 
        k = 17;
        break;
      case 209: 
        k = 203;
        break;
      case 210: 
        k = 69;
        break;
      case 211: 
        k = 94;
        break;
      case 212: 
        k = 210;
        break;
      case 213: 
        k = 41;
        break;
      case 214: 
        k = 121;
        break;
      case 215: 
        k = 114;
        break;
      case 216: 
        k = 219;
        break;
      case 217: 
        k = 50;
        break;
      case 218: 
        k = 15;
        break;
      case 219: 
        k = 38;
        break;
      case 220: 
        k = 57;
        break;
      case 221: 
        k = 240;
        break;
      case 222: 
        k = 151;
        break;
      case 223: 
        k = 124;
        break;
      case 224: 
        k = 181;
        break;
      case 225: 
        k = 112;
        break;
      case 226: 
        k = 207;
        break;
      case 227: 
        k = 100;
        break;
      case 228: 
        k = 234;
        break;
      case 229: 
        k = 19;
        break;
      case 230: 
        k = 98;
        break;
      case 231: 
        k = 154;
        break;
      case 232: 
        k = 12;
        break;
      case 233: 
        k = 174;
        break;
      case 234: 
        k = 9;
        break;
      case 235: 
        k = 246;
        break;
      case 236: 
        k = 95;
        break;
      case 237: 
        k = 20;
        break;
      case 238: 
        k = 251;
        break;
      case 239: 
        k = 171;
        break;
      case 240: 
        k = 213;
        break;
      case 241: 
        k = 36;
        break;
      case 242: 
        k = 126;
        break;
      case 243: 
        k = 226;
        break;
      case 244: 
        k = 252;
        break;
      case 245: 
        k = 184;
        break;
      case 246: 
        k = 29;
        break;
      case 247: 
        k = 76;
        break;
      case 248: 
        k = 247;
        break;
      case 249: 
        k = 182;
        break;
      case 250: 
        k = 202;
        break;
      case 251: 
        k = 209;
        break;
      case 252: 
        k = 24;
        break;
      case 253: 
        k = 165;
        break;
      case 254: 
        k = 37;
        break;
      case 255: 
      default: 
        k = 6;
      }
      // Two starting values are taken from the key: its low byte and the next byte, each minus k
      // and wrapped into 0 to 255; for key -21005, whose low 16 bits are 0xADF3, these bytes are
      // 243 and 173 before k is subtracted.
      int kxor = (key & 0xFF) - k;
      if (kxor < 0) {
        kxor += 256;
      }
      int kxor2 = ((key & 0xFFFF) >>> 8) - k;
      if (kxor2 < 0) {
        kxor2 += 256;
      }
      // Even positions use the first running value and odd positions the second; after each
      // character its running value is rotated right by 3 within 8 bits and mixed with the
      // character just produced, so every output depends on all earlier ones of the same parity.
      for (k = 0; k < chars.length; k++) {
        if (k % 2 == 0)
        {
          chars[k] = ((char)(chars[k] ^ kxor));
          kxor = ((kxor >>> 3 | kxor << 5) ^ chars[k]) & 0xFF;
        }
        else
        {
          chars[k] = ((char)(chars[k] ^ kxor2));
          kxor2 = ((kxor2 >>> 3 | kxor2 << 5) ^ chars[k]) & 0xFF;
        }
      }
      // Interning makes repeated requests for a slot return the same String instance as any equal
      // literal.
      decodedStrings[ii] = new String(chars).intern();
    }
    return decodedStrings[ii];
  }
  
  static
  {
    // Texts are stored in the order they are read, so a text's position in the pools is its slot
    // number.
    String[] strings = new String[14];
    int index = 0;
    String spool = "";
    int spleft = "".length();
    // cl is the length of the chunk about to be read; the first one is fixed at 2 and later ones
    // come from a length character in the pool.
    int cl = 2;
    int spi = -1;
    // poolKey is XOR-ed together with the 7-entry table below; the second pool uses a different
    // poolKey.
    int poolKey = 1;
    boolean lastPool = false;
    for (;;)
    {
      // Steps past the length character so the substring starts at the chunk's first character.
      spi += 1;
      char[] chars = spool.substring(spi, spi + cl).toCharArray();
      // each chunk is XOR-ed with the pool key and a 7-entry table
      int k = 0;
      do
      {
        int tableValue;
        switch (k % 7)
        {
        case 0: 
          tableValue = 25;
          break;
        case 1: 
          tableValue = 40;
          break;
        case 2: 
          tableValue = 13;
          break;
        case 3: 
          tableValue = 101;
          break;
        case 4: 
          tableValue = 48;
          break;
        case 5: 
          tableValue = 12;
          break;
        default: 
          tableValue = 33;
        }
        chars[k] = ((char)(chars[k] ^ (poolKey ^ tableValue)));
        k++;
      } while (k < chars.length);
      strings[(index++)] = new String(chars).intern();
      // If characters remain, the one just after this chunk holds the next chunk's length.
      if ((spi += cl) < spleft)
      {
        cl = spool.charAt(spi);
        continue;
      }
      // After the second pool the table is published, a cache of the same size is allocated, and
      // setKey is called with the key held by AsnKeyHolderB.
      if (lastPool)
      {
        encodedStrings = strings;decodedStrings = new String[14];setKey(tr.gov.norverix.uekae.esya.asn.x509.AsnKeyHolderB.key); break;
      }
      // continue with the second pool
      spool = "";spleft = "".length();cl = 22;spi = -1;poolKey = 67;lastPool = true;
    }
  }
}
