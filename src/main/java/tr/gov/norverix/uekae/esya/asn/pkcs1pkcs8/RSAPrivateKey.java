package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

public class RSAPrivateKey extends Asn1Type {

   private static final long serialVersionUID = 55L;

   public RSAPrivateKey()
   {
      init();
   }

   public RSAPrivateKey(
      Version version_,
      Asn1BigInteger modulus_,
      Asn1BigInteger publicExponent_,
      Asn1BigInteger privateExponent_,
      Asn1BigInteger prime1_,
      Asn1BigInteger prime2_,
      Asn1BigInteger exponent1_,
      Asn1BigInteger exponent2_,
      Asn1BigInteger coefficient_
   )
   {
      version = version_;
      modulus = modulus_;
      publicExponent = publicExponent_;
      privateExponent = privateExponent_;
      prime1 = prime1_;
      prime2 = prime2_;
      exponent1 = exponent1_;
      exponent2 = exponent2_;
      coefficient = coefficient_;
   }

   public RSAPrivateKey(
      long version_,
      Asn1BigInteger modulus_,
      Asn1BigInteger publicExponent_,
      Asn1BigInteger privateExponent_,
      Asn1BigInteger prime1_,
      Asn1BigInteger prime2_,
      Asn1BigInteger exponent1_,
      Asn1BigInteger exponent2_,
      Asn1BigInteger coefficient_
   )
   {
      version = new Version(version_);
      modulus = modulus_;
      publicExponent = publicExponent_;
      privateExponent = privateExponent_;
      prime1 = prime1_;
      prime2 = prime2_;
      exponent1 = exponent1_;
      exponent2 = exponent2_;
      coefficient = coefficient_;
   }

   public void init()
   {
      version = null;
      modulus = null;
      publicExponent = null;
      privateExponent = null;
      prime1 = null;
      prime2 = null;
      exponent1 = null;
      exponent2 = null;
      coefficient = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expTagLen)
      throws
         Asn1Exception,
         java.io.IOException
   {
      int           len;


      String flowToken = PrivateKeyInfo.getFlowToken();

      try {
         len = _explicit ?
            matchTag(_b, Asn1Tag.SEQUENCE) : _expTagLen;
      }
            catch (Asn1Exception _e) {
               throw checkedError(_e);
            }

      init();

      Asn1BerDecodeContext context =
         new Asn1BerDecodeContext(_b, len);
      IntHolder l = new IntHolder();

      try {
         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            version = new Version();
            version.decode(_b, true, l.value);
            if (flowToken == null)
            {
               BaseASNWrapper.setFlowMarker(new BaseASNWrapper[2]);
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(560, 8746)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(560, 8746)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            modulus = new Asn1BigInteger();
            modulus.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(568, -5703)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(568, -5703)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            publicExponent = new Asn1BigInteger();
            publicExponent.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(566, 32544)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(566, 32544)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            privateExponent = new Asn1BigInteger();
            privateExponent.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(550, -19425)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(550, -19425)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            prime1 = new Asn1BigInteger();
            prime1.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(567, 12047)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(567, 12047)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            prime2 = new Asn1BigInteger();
            prime2.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(563, 3376)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(563, 3376)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            exponent1 = new Asn1BigInteger();
            exponent1.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(548, -19020)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(548, -19020)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            exponent2 = new Asn1BigInteger();
            exponent2.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(574, -10913)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(574, -10913)
               );
         }


         if (context.matchElemTag((short)0, (short)0, 2, l, false))
         {
            coefficient = new Asn1BigInteger();
            coefficient.decode(_b, true, l.value);
            if (flowToken == null)
            {
               throw
                  new Asn1MissingRequiredException(
                     _b,
                     decodeString(573, 8827)
                  );
            }
         }
         else
         {
            throw
               new Asn1MissingRequiredException(
                  _b,
                  decodeString(573, 8827)
               );
         }


         if (!context.expired()) {
            Asn1Tag tag = _b.peekTag();

            if (
               tag.equals(
                  (short)0,
                  (short)0,
                  2
               )
            )
            {
               throw
                  new Asn1SeqOrderException();
            }
         }
      }
      catch (Asn1Exception _e) {
         throw checkedError(_e);
      }
   }

   @Override
   public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
      throws Asn1Exception
   {
      int len = 0;


      String flowToken = PrivateKeyInfo.getFlowToken();

      if (coefficient != null) {
         len +=
            coefficient.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(573, 8827)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(573, 8827)
            );
      }

      if (exponent2 != null) {
         len +=
            exponent2.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(574, -10913)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(574, -10913)
            );
      }

      if (exponent1 != null) {
         len +=
            exponent1.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(548, -19020)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(548, -19020)
            );
      }

      if (prime2 != null) {
         len +=
            prime2.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(563, 3376)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(563, 3376)
            );
      }

      if (prime1 != null) {
         len +=
            prime1.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(567, 12047)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(567, 12047)
            );
      }

      if (privateExponent != null) {
         len +=
            privateExponent.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(550, -19425)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(550, -19425)
            );
      }

      if (publicExponent != null) {
         len +=
            publicExponent.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(566, 32544)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(566, 32544)
            );
      }

      if (modulus != null) {
         len +=
            modulus.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(568, -5703)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(568, -5703)
            );
      }

      if (version != null) {
         len +=
            version.encode(_b, true);
         if (flowToken == null)
         {
            throw
               new Asn1MissingRequiredException(
                  decodeString(560, 8746)
               );
         }
      }
      else {
         throw
            new Asn1MissingRequiredException(
               decodeString(560, 8746)
            );
      }

      if (_explicit) {
         len +=
            _b.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
      }
      if (BaseASNWrapper.getFlowMarker() == null) {
         PrivateKeyInfo.setFlowToken("");
      }

      return len;
   }

   @Override
   public void print(
      java.io.PrintStream _out,
      String _varName,
      int _level
   )
   {
      indent(_out, _level);
      _out.println(_varName + decodeString(575, 26506));

      if (version != null) {
         version.print(_out, decodeString(565, -4063), _level +1);
      }

      if (modulus != null) {
         modulus.print(_out, decodeString(564, -16880), _level +1);
      }

      if (publicExponent != null) {
         publicExponent.print(_out, decodeString(562, -23891), _level +1);
      }

      if (privateExponent != null) {
         privateExponent.print(_out, decodeString(561, -445), _level +1);
      }

      if (prime1 != null) {
         prime1.print(_out, decodeString(569, -11183), _level +1);
      }

      if (prime2 != null) {
         prime2.print(_out, decodeString(572, -25048), _level +1);
      }

      if (exponent1 != null) {
         exponent1.print(_out, decodeString(570, 16219), _level +1);
      }

      if (exponent2 != null) {
         exponent2.print(_out, decodeString(551, -28479), _level +1);
      }

      if (coefficient != null) {
         coefficient.print(_out, decodeString(571, 11080), _level +1);
      }
      indent(_out, _level);
      _out.println("");
   }
   private static Asn1Exception checkedError(Asn1Exception _e) {
      return _e;
   }






   public Version version;
   public Asn1BigInteger modulus;
   public Asn1BigInteger publicExponent;
   public Asn1BigInteger privateExponent;
   public Asn1BigInteger prime1;
   public Asn1BigInteger prime2;
   public Asn1BigInteger exponent1;
   public Asn1BigInteger exponent2;
   public Asn1BigInteger coefficient;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;
   // Unpacks the length-prefixed string table from two XOR-masked blobs.
   static {
      String[] strings = new String[19];
      int count = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      char segmentLength = '\u000e';
      int pos = -1;
      int xorKey = 94;
      boolean secondBlob = false;
      while (true) {
         pos++;
         char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 94;
               break;
            case 1:
               mask = 12;
               break;
            case 2:
               mask = 69;
               break;
            case 3:
               mask = 90;
               break;
            case 4:
               mask = 37;
               break;
            case 5:
               mask = 66;
               break;
            default:
               mask = 77;
               break;
            }
            chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
            index++;
         } while (index < chars.length);
         strings[count++] = new String(chars).intern();
         if ((pos += segmentLength) < encodedLength) {
            segmentLength = encoded.charAt(pos);
            continue;
         }
         if (secondBlob) {
            break;
         }
         encoded = "";
         encodedLength = encoded.length();
         segmentLength = '\t';
         pos = -1;
         xorKey = 118;
         secondBlob = true;
      }
      encodedStrings = strings;
      decodedStrings = new String[19];
      setKey(KeyHolder.key);
   }
   // Lazily decodes and caches the string table entry selected by index.
   private static String decodeString(int index, int key) {
      int i = (index ^ 566) & 65535;
      if (decodedStrings[i] == null) {
         char[] chars = encodedStrings[i].toCharArray();
         int var;
         switch (chars[0] & 255) {
         case 0:
            var = 13;
            break;

         case 1:
            var = 151;
            break;

         case 2:
            var = 182;
            break;

         case 3:
            var = 40;
            break;

         case 4:
            var = 250;
            break;

         case 5:
            var = 4;
            break;

         case 6:
            var = 81;
            break;

         case 7:
            var = 126;
            break;

         case 8:
            var = 91;
            break;

         case 9:
            var = 222;
            break;

         case 10:
            var = 185;
            break;

         case 11:
            var = 197;
            break;

         case 12:
            var = 188;
            break;

         case 13:
            var = 141;
            break;

         case 14:
            var = 33;
            break;

         case 15:
            var = 104;
            break;

         case 16:
            var = 96;
            break;

         case 17:
            var = 179;
            break;

         case 18:
            var = 239;
            break;

         case 19:
            var = 230;
            break;

         case 20:
            var = 49;
            break;

         case 21:
            var = 175;
            break;

         case 22:
            var = 226;
            break;

         case 23:
            var = 212;
            break;

         case 24:
            var = 213;
            break;

         case 25:
            var = 51;
            break;

         case 26:
            var = 181;
            break;

         case 27:
            var = 170;
            break;

         case 28:
            var = 233;
            break;

         case 29:
            var = 65;
            break;

         case 30:
            var = 228;
            break;

         case 31:
            var = 168;
            break;

         case 32:
            var = 196;
            break;

         case 33:
            var = 180;
            break;

         case 34:
            var = 34;
            break;

         case 35:
            var = 124;
            break;

         case 36:
            var = 162;
            break;

         case 37:
            var = 73;
            break;

         case 38:
            var = 105;
            break;

         case 39:
            var = 243;
            break;

         case 40:
            var = 35;
            break;

         case 41:
            var = 244;
            break;

         case 42:
            var = 249;
            break;

         case 43:
            var = 24;
            break;

         case 44:
            var = 48;
            break;

         case 45:
            var = 236;
            break;

         case 46:
            var = 252;
            break;

         case 47:
            var = 23;
            break;

         case 48:
            var = 254;
            break;

         case 49:
            var = 93;
            break;

         case 50:
            var = 238;
            break;

         case 51:
            var = 195;
            break;

         case 52:
            var = 255;
            break;

         case 53:
            var = 202;
            break;

         case 54:
            var = 110;
            break;

         case 55:
            var = 44;
            break;

         case 56:
            var = 79;
            break;

         case 57:
            var = 106;
            break;

         case 58:
            var = 215;
            break;

         case 59:
            var = 77;
            break;

         case 60:
            var = 97;
            break;

         case 61:
            var = 14;
            break;

         case 62:
            var = 117;
            break;

         case 63:
            var = 3;
            break;

         case 64:
            var = 22;
            break;

         case 65:
            var = 120;
            break;

         case 66:
            var = 220;
            break;

         case 67:
            var = 245;
            break;

         case 68:
            var = 203;
            break;

         case 69:
            var = 211;
            break;

         case 70:
            var = 169;
            break;

         case 71:
            var = 8;
            break;

         case 72:
            var = 227;
            break;

         case 73:
            var = 31;
            break;

         case 74:
            var = 94;
            break;

         case 75:
            var = 147;
            break;

         case 76:
            var = 46;
            break;

         case 77:
            var = 21;
            break;

         case 78:
            var = 61;
            break;

         case 79:
            var = 198;
            break;

         case 80:
            var = 122;
            break;

         case 81:
            var = 159;
            break;

         case 82:
            var = 95;
            break;

         case 83:
            var = 27;
            break;

         case 84:
            var = 232;
            break;

         case 85:
            var = 216;
            break;

         case 86:
            var = 248;
            break;

         case 87:
            var = 125;
            break;

         case 88:
            var = 119;
            break;

         case 89:
            var = 208;
            break;

         case 90:
            var = 74;
            break;

         case 91:
            var = 86;
            break;

         case 92:
            var = 129;
            break;

         case 93:
            var = 45;
            break;

         case 94:
            var = 221;
            break;

         case 95:
            var = 38;
            break;

         case 96:
            var = 150;
            break;

         case 97:
            var = 253;
            break;

         case 98:
            var = 200;
            break;

         case 99:
            var = 241;
            break;

         case 100:
            var = 10;
            break;

         case 101:
            var = 246;
            break;

         case 102:
            var = 88;
            break;

         case 103:
            var = 194;
            break;

         case 104:
            var = 56;
            break;

         case 105:
            var = 5;
            break;

         case 106:
            var = 131;
            break;

         case 107:
            var = 153;
            break;

         case 108:
            var = 154;
            break;

         case 109:
            var = 214;
            break;

         case 110:
            var = 142;
            break;

         case 111:
            var = 240;
            break;

         case 112:
            var = 36;
            break;

         case 113:
            var = 57;
            break;

         case 114:
            var = 191;
            break;

         case 115:
            var = 210;
            break;

         case 116:
            var = 138;
            break;

         case 117:
            var = 237;
            break;

         case 118:
            var = 98;
            break;

         case 119:
            var = 52;
            break;

         case 120:
            var = 173;
            break;

         case 121:
            var = 15;
            break;

         case 122:
            var = 223;
            break;

         case 123:
            var = 187;
            break;

         case 124:
            var = 64;
            break;

         case 125:
            var = 167;
            break;

         case 126:
            var = 84;
            break;

         case 127:
            var = 53;
            break;

         case 128:
            var = 234;
            break;

         case 129:
            var = 224;
            break;

         case 130:
            var = 7;
            break;

         case 131:
            var = 19;
            break;

         case 132:
            var = 47;
            break;

         case 133:
            var = 178;
            break;

         case 134:
            var = 83;
            break;

         case 135:
            var = 205;
            break;

         case 136:
            var = 164;
            break;

         case 137:
            var = 177;
            break;

         case 138:
            var = 78;
            break;

         case 139:
            var = 1;
            break;

         case 140:
            var = 118;
            break;

         case 141:
            var = 127;
            break;

         case 142:
            var = 69;
            break;

         case 143:
            var = 152;
            break;

         case 144:
            var = 148;
            break;

         case 145:
            var = 206;
            break;

         case 146:
            var = 2;
            break;

         case 147:
            var = 116;
            break;

         case 148:
            var = 189;
            break;

         case 149:
            var = 20;
            break;

         case 150:
            var = 42;
            break;

         case 151:
            var = 109;
            break;

         case 152:
            var = 75;
            break;

         case 153:
            var = 43;
            break;

         case 154:
            var = 87;
            break;

         case 155:
            var = 231;
            break;

         case 156:
            var = 133;
            break;

         case 157:
            var = 157;
            break;

         case 158:
            var = 123;
            break;

         case 159:
            var = 135;
            break;

         case 160:
            var = 184;
            break;

         case 161:
            var = 139;
            break;

         case 162:
            var = 29;
            break;

         case 163:
            var = 145;
            break;

         case 164:
            var = 111;
            break;

         case 165:
            var = 160;
            break;

         case 166:
            var = 100;
            break;

         case 167:
            var = 54;
            break;

         case 168:
            var = 59;
            break;

         case 169:
            var = 85;
            break;

         case 170:
            var = 102;
            break;

         case 171:
            var = 0;
            break;

         case 172:
            var = 225;
            break;

         case 173:
            var = 137;
            break;

         case 174:
            var = 107;
            break;

         case 175:
            var = 229;
            break;

         case 176:
            var = 201;
            break;

         case 177:
            var = 235;
            break;

         case 178:
            var = 66;
            break;

         case 179:
            var = 128;
            break;

         case 180:
            var = 176;
            break;

         case 181:
            var = 17;
            break;

         case 182:
            var = 37;
            break;

         case 183:
            var = 89;
            break;

         case 184:
            var = 172;
            break;

         case 185:
            var = 72;
            break;

         case 186:
            var = 108;
            break;

         case 187:
            var = 114;
            break;

         case 188:
            var = 58;
            break;

         case 189:
            var = 219;
            break;

         case 190:
            var = 190;
            break;

         case 191:
            var = 60;
            break;

         case 192:
            var = 103;
            break;

         case 193:
            var = 143;
            break;

         case 194:
            var = 217;
            break;

         case 195:
            var = 132;
            break;

         case 196:
            var = 6;
            break;

         case 197:
            var = 165;
            break;

         case 198:
            var = 50;
            break;

         case 199:
            var = 113;
            break;

         case 200:
            var = 171;
            break;

         case 201:
            var = 92;
            break;

         case 202:
            var = 26;
            break;

         case 203:
            var = 32;
            break;

         case 204:
            var = 76;
            break;

         case 205:
            var = 12;
            break;

         case 206:
            var = 41;
            break;

         case 207:
            var = 149;
            break;

         case 208:
            var = 9;
            break;

         case 209:
            var = 70;
            break;

         case 210:
            var = 183;
            break;

         case 211:
            var = 112;
            break;

         case 212:
            var = 156;
            break;

         case 213:
            var = 115;
            break;

         case 214:
            var = 144;
            break;

         case 215:
            var = 67;
            break;

         case 216:
            var = 186;
            break;

         case 217:
            var = 28;
            break;

         case 218:
            var = 209;
            break;

         case 219:
            var = 90;
            break;

         case 220:
            var = 134;
            break;

         case 221:
            var = 39;
            break;

         case 222:
            var = 155;
            break;

         case 223:
            var = 55;
            break;

         case 224:
            var = 11;
            break;

         case 225:
            var = 242;
            break;

         case 226:
            var = 218;
            break;

         case 227:
            var = 193;
            break;

         case 228:
            var = 192;
            break;

         case 229:
            var = 251;
            break;

         case 230:
            var = 199;
            break;

         case 231:
            var = 71;
            break;

         case 232:
            var = 140;
            break;

         case 233:
            var = 136;
            break;

         case 234:
            var = 166;
            break;

         case 235:
            var = 161;
            break;

         case 236:
            var = 18;
            break;

         case 237:
            var = 101;
            break;

         case 238:
            var = 82;
            break;

         case 239:
            var = 30;
            break;

         case 240:
            var = 62;
            break;

         case 241:
            var = 99;
            break;

         case 242:
            var = 158;
            break;

         case 243:
            var = 207;
            break;

         case 244:
            var = 130;
            break;

         case 245:
            var = 25;
            break;

         case 246:
            var = 68;
            break;

         case 247:
            var = 163;
            break;

         case 248:
            var = 121;
            break;

         case 249:
            var = 63;
            break;

         case 250:
            var = 204;
            break;

         case 251:
            var = 16;
            break;

         case 252:
            var = 247;
            break;

         case 253:
            var = 146;
            break;

         case 254:
            var = 174;
            break;

         case 255:
         default:
            var = 80;

            break;

         }
         int key1 = (key & 255) - var;
         if (key1 < 0) {
            key1 += 256;
         }
         int key2 = ((key & 65535) >>> 8) - var;
         if (key2 < 0) {
            key2 += 256;
         }
         for (int p = 0, c; p < chars.length; p++) {
            c = p % 2;
            switch (c) {
            case 0 :
               chars[p] = (char)(chars[p] ^ key1);
               key1 = ((key1 >>> 3 | key1 << 5) ^ chars[p]) & 255;
               break;
            default:
               chars[p] = (char)(chars[p] ^ key2);
               key2 = ((key2 >>> 3 | key2 << 5) ^ chars[p]) & 255;
               break;

            }
         }
         decodedStrings[i] = new String(chars).intern();
      }
      return decodedStrings[i];
   }
}
