package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class TBSCertList extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /** Version */
    public Version    version;

    /** AlgorithmIdentifier  */
    public AlgorithmIdentifier    signature;

    /** Name  */
    public Name    issuer;

    /** Time  */
    public Time    thisUpdate;

    /** Time  */
    public Time    nextUpdate;

    /** _SeqOfTBSCertList_revokedCertificates_element  */
    public _SeqOfTBSCertList_revokedCertificates_element    revokedCertificates;

    /** Extensions on CRL*/
    public Extensions    crlExtensions;

    public TBSCertList() {
        init();
    }

    public TBSCertList(
        Version version_,
        AlgorithmIdentifier signature_,
        Name issuer_,
        Time thisUpdate_,
        Time nextUpdate_,
        _SeqOfTBSCertList_revokedCertificates_element revokedCertificates_,
        Extensions crlExtensions_) {

        version = version_;
        signature = signature_;
        issuer = issuer_;
        thisUpdate = thisUpdate_;
        nextUpdate = nextUpdate_;
        revokedCertificates = revokedCertificates_;
        crlExtensions = crlExtensions_;
    }

    public TBSCertList(
        AlgorithmIdentifier signature_,
        Name issuer_,
        Time thisUpdate_) {

        signature = signature_;
        issuer = issuer_;
        thisUpdate = thisUpdate_;
    }

    public TBSCertList(
        long version_,
        AlgorithmIdentifier signature_,
        Name issuer_,
        Time thisUpdate_,
        Time nextUpdate_,
        _SeqOfTBSCertList_revokedCertificates_element revokedCertificates_,
        Extensions crlExtensions_) {

        version = new Version (version_);
        signature = signature_;
        issuer = issuer_;
        thisUpdate = thisUpdate_;
        nextUpdate = nextUpdate_;
        revokedCertificates = revokedCertificates_;
        crlExtensions = crlExtensions_;
    }

    public void init()
    {
        version = null;
        signature = null;
        issuer = null;
        thisUpdate = null;
        nextUpdate = null;
        revokedCertificates = null;
        crlExtensions = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof TBSCertList)) return false;
        TBSCertList other = (TBSCertList)obj;
        if (version == null) {
            if (other.version != null) return false;
        } else {
            if (!version.equals(other.version)) return false;
        }
        if (signature == null) {
            if (other.signature != null) return false;
        } else {
            if (!signature.equals(other.signature)) return false;
        }
        if (issuer == null) {
            if (other.issuer != null) return false;
        } else {
            if (!issuer.equals(other.issuer)) return false;
        }
        if (thisUpdate == null) {
            if (other.thisUpdate != null) return false;
        } else {
            if (!thisUpdate.equals(other.thisUpdate)) return false;
        }
        if (nextUpdate == null) {
            if (other.nextUpdate != null) return false;
        } else {
            if (!nextUpdate.equals(other.nextUpdate)) return false;
        }
        if (revokedCertificates == null) {
            if (other.revokedCertificates != null) return false;
        } else {
            if (!revokedCertificates.equals(other.revokedCertificates)) return false;
        }
        if (crlExtensions == null) {
            if (other.crlExtensions != null) return false;
        } else {
            if (!crlExtensions.equals(other.crlExtensions)) return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int ret = 1;
        if (version != null)
            ret = 31 * ret + version.hashCode();
        if (signature != null)
            ret = 31 * ret + signature.hashCode();
        if (issuer != null)
            ret = 31 * ret + issuer.hashCode();
        if (thisUpdate != null)
            ret = 31 * ret + thisUpdate.hashCode();
        if (nextUpdate != null)
            ret = 31 * ret + nextUpdate.hashCode();
        if (revokedCertificates != null)
            ret = 31 * ret + revokedCertificates.hashCode();
        if (crlExtensions != null)
            ret = 31 * ret + crlExtensions.hashCode();
        return ret;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int lenImplicit)
        throws Asn1Exception, IOException
    {
        String[] flowState = AlgorithmIdentifier.getFlowState();
        int lenExplicit;
        if (explicit) lenExplicit = matchTag (_buf, Asn1Tag.SEQUENCE);
        else lenExplicit = lenImplicit;
        init();
        Asn1BerDecodeContext _bc =
            new Asn1BerDecodeContext (_buf, lenExplicit);
        IntHolder lenHolder = new IntHolder();
        if (_bc.matchElemTag((short)0,(short)0,2,lenHolder,false)) {
            version = new Version();
            version.decode(_buf, true, lenHolder.value);
        }
        if (_bc.matchElemTag((short)0,Asn1Tag.CONS,16,lenHolder,false)) {
            signature = new AlgorithmIdentifier();
            signature.decode(_buf, true, lenHolder.value);
            if (flowState == null) {
                throw new Asn1MissingRequiredException(_buf, decodeString(19649, 3948));
            }
        }
        else {
            throw new Asn1MissingRequiredException(_buf, decodeString(19649, 3948));
        }
        if (_bc.matchElemTag((short)0,Asn1Tag.CONS,16,lenHolder,false)) {
            issuer = new Name();
            issuer.decode(_buf, true, lenHolder.value);
            if (flowState == null) {
                throw new Asn1MissingRequiredException(_buf, decodeString(19654, 2657));
            }
        }
        else {
            throw new Asn1MissingRequiredException(_buf, decodeString(19654, 2657));
        }
        if (!_bc.expired()) {
            Asn1Tag _tag = _buf.peekTag();
            if (_tag.equals((short)0,(short)0,23) || _tag.equals((short)0,(short)0,24)) {
                thisUpdate = new Time();
                thisUpdate.decode(_buf, true, lenHolder.value);
                if (flowState == null) {
                    throw new Asn1MissingRequiredException(_buf, decodeString(19653, 26305));
                }
            }
            else {
                throw new Asn1MissingRequiredException(_buf, decodeString(19653, 26305));
            }
            if (!_bc.expired()) {
                _tag = _buf.peekTag();
                if (_tag.equals((short)0,(short)0,23) || _tag.equals((short)0,(short)0,24)) {
                    nextUpdate = new Time();
                    nextUpdate.decode(_buf, true, lenHolder.value);
                }
            }
            if (_bc.matchElemTag((short)0,Asn1Tag.CONS,16,lenHolder,false)) {
                revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element();
                revokedCertificates.decode(_buf, true, lenHolder.value);
            }
            if (_bc.matchElemTag(
                (short)128,
                Asn1Tag.CONS,
                0,
                lenHolder,
                true)) {
                int _lenR = _buf.getByteCount();
                crlExtensions = new Extensions();
                crlExtensions.decode(_buf, true, lenHolder.value);
                int _lenC = _buf.getByteCount() - _lenR;
                if ((_lenC != lenHolder.value) && (lenHolder.value != Asn1Type.INDEFINITE_LENGTH)) {
                    throw new Asn1InvalidLengthException ();
                }
            }
            if (!_bc.expired()) {
                _tag = _buf.peekTag();
                if (_tag.equals((short)0,(short)0,2) ||
                    _tag.equals((short)0,Asn1Tag.CONS,16) ||
                    _tag.equals(
                (short)128,
                Asn1Tag.CONS,
                0)) {
                throw new Asn1SeqOrderException ();
            }
            }
            if (BaseASNWrapper.getControlState() == null) {
                AlgorithmIdentifier.setFlowState(new String[4]);
            }
        }
        else {
            throw new Asn1MissingRequiredException(_buf, decodeString(19648, -32619));
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
        throws Asn1Exception
    {
        String[] flowState = AlgorithmIdentifier.getFlowState();
        int _len = 0;
        if (crlExtensions != null) {
            _len += crlExtensions.encode (_buf, true);
            _len += _buf.encodeTagAndLength(
                (short)128,
                Asn1Tag.CONS,
                0,
                _len);
        }
        if (revokedCertificates != null) {
            _len += revokedCertificates.encode (_buf, true);
        }
        if (nextUpdate != null) {
            _len += nextUpdate.encode (_buf, true);
        }
        if (thisUpdate != null) {
            _len += thisUpdate.encode (_buf, true);
            if (flowState == null) {
                throw new Asn1MissingRequiredException(decodeString(19648, -32619));
            }
        }
        else {
            throw new Asn1MissingRequiredException(decodeString(19648, -32619));
        }
        if (issuer != null) {
            _len += issuer.encode (_buf, true);
            if (flowState == null) {
                throw new Asn1MissingRequiredException(decodeString(19652, 20761));
            }
        }
        else {
            throw new Asn1MissingRequiredException(decodeString(19652, 20761));
        }
        if (signature != null) {
            _len += signature.encode (_buf, true);
            if (flowState == null) {
                throw new Asn1MissingRequiredException(decodeString(19650, 16385));
            }
        }
        else {
            throw new Asn1MissingRequiredException(decodeString(19650, 16385));
        }
        if (version != null) {
            _len += version.encode (_buf, true);
        }
        if (explicit) {
            _len += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _len);
        }
        return _len;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level)
    {
       indent(_out, _level);
       _out.println (_varName + decodeString(19655, 4734));
       if (version != null) {
           version.print (_out, decodeString(19659, 20763), _level + 1);
       }
       if (signature != null) {
          signature.print (_out, decodeString(19650, 16385), _level + 1);
       }
       if (issuer != null) {
          issuer.print (_out, decodeString(19652, 20761), _level + 1);
       }
       if (thisUpdate != null) {
          thisUpdate.print (_out, decodeString(19648, -32619), _level + 1);
       }
       if (nextUpdate != null) {
          nextUpdate.print (_out, decodeString(19658, 27734), _level + 1);
       }
       if (revokedCertificates != null) {
          revokedCertificates.print (_out, decodeString(19651, 23124), _level + 1);
       }
       if (crlExtensions != null) {
          crlExtensions.print (_out, decodeString(19656, -9383), _level + 1);
       }
       indent(_out, _level);
       _out.println("");
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the string table: each chunk is xored with a position-dependent mask.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\t';
        int position = -1;

outer:
        while (true) {
            int key = 61;
            position++;
            String part = packed.substring(position, position + partLength);
            int mode = -1;

            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                    case 0:
                        mask = 87;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 90;
                        break;
                    case 3:
                        mask = 83;
                        break;
                    case 4:
                        mask = 78;
                        break;
                    case 5:
                        mask = 45;
                        break;
                    default:
                        mask = 10;
                        break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);

                String value = new String(chars).intern();
                switch (mode) {
                case 0:
                    decoded[count++] = value;
                    if ((position += partLength) < packedLength) {
                        partLength = packed.charAt(position);
                        break;
                    }
                    break outer;
                default:
                    decoded[count++] = value;
                    if ((position += partLength) < packedLength) {
                        partLength = packed.charAt(position);
                        continue outer;
                    }
                    packed = "";
                    packedLength = packed.length();
                    partLength = '\u0007';
                    position = -1;
                    break;
                }
                key = 125;
                position++;
                part = packed.substring(position, position + partLength);
                mode = 0;
            }
        }

        encodedStrings = decoded;
        decodedStrings = new String[11];
        setKey(SystemClass.key);
    }

    private static String decodeString(int stringID, int key)
    {
        int dIndex = (stringID ^ 0x4cc2) & 0xffff;
        String result = decodedStrings[dIndex];
        if (result == null)
        {
            char[] chars = encodedStrings[dIndex].toCharArray();
            int xor = 0;
            switch (chars[0] & 0x00ff)
            {
            case 0:
                xor = 225;
                break;
            case 1:
                xor = 232;
                break;
            case 2:
                xor = 195;
                break;
            case 3:
                xor = 192;
                break;
            case 4:
                xor = 188;
                break;
            case 5:
                xor = 37;
                break;
            case 6:
                xor = 236;
                break;
            case 7:
                xor = 186;
                break;
            case 8:
                xor = 57;
                break;
            case 9:
                xor = 149;
                break;
            case 10:
                xor = 159;
                break;
            case 11:
                xor = 103;
                break;
            case 12:
                xor = 68;
                break;
            case 13:
                xor = 110;
                break;
            case 14:
                xor = 70;
                break;
            case 15:
                xor = 147;
                break;
            case 16:
                xor = 197;
                break;
            case 17:
                xor = 80;
                break;
            case 18:
                xor = 135;
                break;
            case 19:
                xor = 14;
                break;
            case 20:
                xor = 84;
                break;
            case 21:
                xor = 12;
                break;
            case 22:
                xor = 10;
                break;
            case 23:
                xor = 190;
                break;
            case 24:
                xor = 41;
                break;
            case 25:
                xor = 201;
                break;
            case 26:
                xor = 130;
                break;
            case 27:
                xor = 217;
                break;
            case 28:
                xor = 211;
                break;
            case 29:
                xor = 32;
                break;
            case 30:
                xor = 114;
                break;
            case 31:
                xor = 238;
                break;
            case 32:
                xor = 152;
                break;
            case 33:
                xor = 207;
                break;
            case 34:
                xor = 155;
                break;
            case 35:
                xor = 69;
                break;
            case 36:
                xor = 145;
                break;
            case 37:
                xor = 171;
                break;
            case 38:
                xor = 164;
                break;
            case 39:
                xor = 230;
                break;
            case 40:
                xor = 125;
                break;
            case 41:
                xor = 40;
                break;
            case 42:
                xor = 146;
                break;
            case 43:
                xor = 2;
                break;
            case 44:
                xor = 185;
                break;
            case 45:
                xor = 75;
                break;
            case 46:
                xor = 7;
                break;
            case 47:
                xor = 174;
                break;
            case 48:
                xor = 87;
                break;
            case 49:
                xor = 35;
                break;
            case 50:
                xor = 81;
                break;
            case 51:
                xor = 44;
                break;
            case 52:
                xor = 129;
                break;
            case 53:
                xor = 194;
                break;
            case 54:
                xor = 28;
                break;
            case 55:
                xor = 162;
                break;
            case 56:
                xor = 108;
                break;
            case 57:
                xor = 226;
                break;
            case 58:
                xor = 63;
                break;
            case 59:
                xor = 117;
                break;
            case 60:
                xor = 46;
                break;
            case 61:
                xor = 212;
                break;
            case 62:
                xor = 179;
                break;
            case 63:
                xor = 121;
                break;
            case 64:
                xor = 172;
                break;
            case 65:
                xor = 158;
                break;
            case 66:
                xor = 16;
                break;
            case 67:
                xor = 124;
                break;
            case 68:
                xor = 104;
                break;
            case 69:
                xor = 51;
                break;
            case 70:
                xor = 131;
                break;
            case 71:
                xor = 167;
                break;
            case 72:
                xor = 30;
                break;
            case 73:
                xor = 227;
                break;
            case 74:
                xor = 107;
                break;
            case 75:
                xor = 133;
                break;
            case 76:
                xor = 66;
                break;
            case 77:
                xor = 52;
                break;
            case 78:
                xor = 58;
                break;
            case 79:
                xor = 144;
                break;
            case 80:
                xor = 9;
                break;
            case 81:
                xor = 244;
                break;
            case 82:
                xor = 187;
                break;
            case 83:
                xor = 59;
                break;
            case 84:
                xor = 209;
                break;
            case 85:
                xor = 22;
                break;
            case 86:
                xor = 138;
                break;
            case 87:
                xor = 4;
                break;
            case 88:
                xor = 120;
                break;
            case 89:
                xor = 23;
                break;
            case 90:
                xor = 154;
                break;
            case 91:
                xor = 210;
                break;
            case 92:
                xor = 136;
                break;
            case 93:
                xor = 169;
                break;
            case 94:
                xor = 94;
                break;
            case 95:
                xor = 233;
                break;
            case 96:
                xor = 60;
                break;
            case 97:
                xor = 100;
                break;
            case 98:
                xor = 150;
                break;
            case 99:
                xor = 184;
                break;
            case 100:
                xor = 47;
                break;
            case 101:
                xor = 180;
                break;
            case 102:
                xor = 168;
                break;
            case 103:
                xor = 123;
                break;
            case 104:
                xor = 11;
                break;
            case 105:
                xor = 0;
                break;
            case 106:
                xor = 62;
                break;
            case 107:
                xor = 55;
                break;
            case 108:
                xor = 247;
                break;
            case 109:
                xor = 153;
                break;
            case 110:
                xor = 241;
                break;
            case 111:
                xor = 218;
                break;
            case 112:
                xor = 127;
                break;
            case 113:
                xor = 253;
                break;
            case 114:
                xor = 234;
                break;
            case 115:
                xor = 216;
                break;
            case 116:
                xor = 183;
                break;
            case 117:
                xor = 71;
                break;
            case 118:
                xor = 245;
                break;
            case 119:
                xor = 182;
                break;
            case 120:
                xor = 101;
                break;
            case 121:
                xor = 219;
                break;
            case 122:
                xor = 237;
                break;
            case 123:
                xor = 53;
                break;
            case 124:
                xor = 206;
                break;
            case 125:
                xor = 113;
                break;
            case 126:
                xor = 165;
                break;
            case 127:
                xor = 189;
                break;
            case 128:
                xor = 8;
                break;
            case 129:
                xor = 91;
                break;
            case 130:
                xor = 112;
                break;
            case 131:
                xor = 181;
                break;
            case 132:
                xor = 248;
                break;
            case 133:
                xor = 175;
                break;
            case 134:
                xor = 221;
                break;
            case 135:
                xor = 126;
                break;
            case 136:
                xor = 95;
                break;
            case 137:
                xor = 222;
                break;
            case 138:
                xor = 64;
                break;
            case 139:
                xor = 25;
                break;
            case 140:
                xor = 139;
                break;
            case 141:
                xor = 115;
                break;
            case 142:
                xor = 3;
                break;
            case 143:
                xor = 161;
                break;
            case 144:
                xor = 50;
                break;
            case 145:
                xor = 170;
                break;
            case 146:
                xor = 213;
                break;
            case 147:
                xor = 106;
                break;
            case 148:
                xor = 49;
                break;
            case 149:
                xor = 142;
                break;
            case 150:
                xor = 250;
                break;
            case 151:
                xor = 176;
                break;
            case 152:
                xor = 79;
                break;
            case 153:
                xor = 143;
                break;
            case 154:
                xor = 89;
                break;
            case 155:
                xor = 202;
                break;
            case 156:
                xor = 178;
                break;
            case 157:
                xor = 111;
                break;
            case 158:
                xor = 223;
                break;
            case 159:
                xor = 92;
                break;
            case 160:
                xor = 56;
                break;
            case 161:
                xor = 214;
                break;
            case 162:
                xor = 77;
                break;
            case 163:
                xor = 38;
                break;
            case 164:
                xor = 134;
                break;
            case 165:
                xor = 243;
                break;
            case 166:
                xor = 54;
                break;
            case 167:
                xor = 141;
                break;
            case 168:
                xor = 78;
                break;
            case 169:
                xor = 116;
                break;
            case 170:
                xor = 228;
                break;
            case 171:
                xor = 18;
                break;
            case 172:
                xor = 160;
                break;
            case 173:
                xor = 137;
                break;
            case 174:
                xor = 45;
                break;
            case 175:
                xor = 24;
                break;
            case 176:
                xor = 177;
                break;
            case 177:
                xor = 203;
                break;
            case 178:
                xor = 74;
                break;
            case 179:
                xor = 82;
                break;
            case 180:
                xor = 90;
                break;
            case 181:
                xor = 229;
                break;
            case 182:
                xor = 235;
                break;
            case 183:
                xor = 36;
                break;
            case 184:
                xor = 196;
                break;
            case 185:
                xor = 240;
                break;
            case 186:
                xor = 15;
                break;
            case 187:
                xor = 26;
                break;
            case 188:
                xor = 102;
                break;
            case 189:
                xor = 255;
                break;
            case 190:
                xor = 48;
                break;
            case 191:
                xor = 119;
                break;
            case 192:
                xor = 31;
                break;
            case 193:
                xor = 198;
                break;
            case 194:
                xor = 21;
                break;
            case 195:
                xor = 5;
                break;
            case 196:
                xor = 193;
                break;
            case 197:
                xor = 200;
                break;
            case 198:
                xor = 242;
                break;
            case 199:
                xor = 151;
                break;
            case 200:
                xor = 173;
                break;
            case 201:
                xor = 72;
                break;
            case 202:
                xor = 156;
                break;
            case 203:
                xor = 208;
                break;
            case 204:
                xor = 73;
                break;
            case 205:
                xor = 166;
                break;
            case 206:
                xor = 231;
                break;
            case 207:
                xor = 148;
                break;
            case 208:
                xor = 163;
                break;
            case 209:
                xor = 86;
                break;
            case 210:
                xor = 93;
                break;
            case 211:
                xor = 43;
                break;
            case 212:
                xor = 83;
                break;
            case 213:
                xor = 6;
                break;
            case 214:
                xor = 65;
                break;
            case 215:
                xor = 224;
                break;
            case 216:
                xor = 13;
                break;
            case 217:
                xor = 105;
                break;
            case 218:
                xor = 132;
                break;
            case 219:
                xor = 254;
                break;
            case 220:
                xor = 239;
                break;
            case 221:
                xor = 220;
                break;
            case 222:
                xor = 191;
                break;
            case 223:
                xor = 19;
                break;
            case 224:
                xor = 88;
                break;
            case 225:
                xor = 39;
                break;
            case 226:
                xor = 33;
                break;
            case 227:
                xor = 61;
                break;
            case 228:
                xor = 252;
                break;
            case 229:
                xor = 98;
                break;
            case 230:
                xor = 99;
                break;
            case 231:
                xor = 1;
                break;
            case 232:
                xor = 122;
                break;
            case 233:
                xor = 246;
                break;
            case 234:
                xor = 205;
                break;
            case 235:
                xor = 97;
                break;
            case 236:
                xor = 27;
                break;
            case 237:
                xor = 20;
                break;
            case 238:
                xor = 67;
                break;
            case 239:
                xor = 42;
                break;
            case 240:
                xor = 215;
                break;
            case 241:
                xor = 199;
                break;
            case 242:
                xor = 140;
                break;
            case 243:
                xor = 76;
                break;
            case 244:
                xor = 17;
                break;
            case 245:
                xor = 128;
                break;
            case 246:
                xor = 96;
                break;
            case 247:
                xor = 249;
                break;
            case 248:
                xor = 118;
                break;
            case 249:
                xor = 157;
                break;
            case 250:
                xor = 251;
                break;
            case 251:
                xor = 85;
                break;
            case 252:
                xor = 29;
                break;
            case 253:
                xor = 109;
                break;
            case 254:
                xor = 34;
                break;
            default:
                xor = 204;
                break;
            }

            int maskLow = ((key & 0x00ff) - xor);
            if (maskLow < 0)
            {
                maskLow += 256;
            }

            int maskHigh = ((key & 0x00ffff) >>> 8);
            maskHigh -= xor;
            if (maskHigh < 0)
            {
                maskHigh += 256;
            }
            for (int i = 0; i < chars.length; i++)
            {
                if ((i % 2) == 0)
                {
                    chars[i] = (char) (chars[i] ^ maskLow);
                    maskLow = ((chars[i] ^ ((maskLow >>> 3) | (maskLow << 5))) & 0x00ff);
                }
                else
                {
                    chars[i] = (char) (chars[i] ^ maskHigh);
                    maskHigh = ((chars[i] ^ ((maskHigh >>> 3) | (maskHigh << 5))) & 0x00ff);
                }
            }
            result = new String(chars).intern();
            decodedStrings[dIndex] = result;
        }
        return result;
    }
}
