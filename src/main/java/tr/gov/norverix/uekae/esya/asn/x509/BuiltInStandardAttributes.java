package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class BuiltInStandardAttributes extends Asn1Type {
    private static final long serialVersionUID = 55L;
    
    public CountryName country_name;
    public AdministrationDomainName administration_domain_name;
    public Asn1NumericString network_address;
    public Asn1PrintableString terminal_identifier;
    public PrivateDomainName private_domain_name;
    public Asn1PrintableString organization_name;
    public Asn1NumericString numeric_user_identifier;
    public PersonalName personal_name;
    public OrganizationalUnitNames organizational_unit_names;
    
    private static final String[] encryptedStrings;
    private static final String[] decodedStringCache;
    
    /* Unpacks the length-prefixed string table in two blocks, each with its own seed. */
    static {
        String[] strings = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0013';
        int pos = -1;
        int seed = 126;
        boolean lastBlock = false;
        while (true) {
            String part = packed.substring(++pos, pos + partLength);
            char[] chars = part.toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 81;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 41;
                        break;
                    default:
                        mask = 119;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (seed ^ mask));
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u001f';
            pos = -1;
            seed = 117;
            lastBlock = true;
        }
        encryptedStrings = strings;
        decodedStringCache = new String[18];
        setKey(AsnKeyHolderB.key);
    }
    
    /**
     * Constructs a BuiltInStandardAttributes.
     */
    public BuiltInStandardAttributes () {
        init ();
    }
    
    /**
     * Constructs a BuiltInStandardAttributes.
     */
    public BuiltInStandardAttributes (CountryName country_name_,AdministrationDomainName administration_domain_name_,Asn1NumericString network_address_,Asn1PrintableString terminal_identifier_,PrivateDomainName private_domain_name_,Asn1PrintableString organization_name_,Asn1NumericString numeric_user_identifier_,PersonalName personal_name_,OrganizationalUnitNames organizational_unit_names_) {
        country_name = country_name_;
        administration_domain_name = administration_domain_name_;
        network_address = network_address_;
        terminal_identifier = terminal_identifier_;
        private_domain_name = private_domain_name_;
        organization_name = organization_name_;
        numeric_user_identifier = numeric_user_identifier_;
        personal_name = personal_name_;
        organizational_unit_names = organizational_unit_names_;
    }
    
    /**
     * Constructs a BuiltInStandardAttributes.
     */
    public BuiltInStandardAttributes (CountryName country_name_,AdministrationDomainName administration_domain_name_,String network_address_,String terminal_identifier_,PrivateDomainName private_domain_name_,String organization_name_,String numeric_user_identifier_,PersonalName personal_name_,OrganizationalUnitNames organizational_unit_names_) {
        country_name = country_name_;
        administration_domain_name = administration_domain_name_;
        network_address = new Asn1NumericString (network_address_);
        terminal_identifier = new Asn1PrintableString (terminal_identifier_);
        private_domain_name = private_domain_name_;
        organization_name = new Asn1PrintableString (organization_name_);
        numeric_user_identifier = new Asn1NumericString (numeric_user_identifier_);
        personal_name = personal_name_;
        organizational_unit_names = organizational_unit_names_;
    }
    
    /**
     * Initialize this object
     */
    public void init () {
        country_name = null;
        administration_domain_name = null;
        network_address = null;
        terminal_identifier = null;
        private_domain_name = null;
        organization_name = null;
        numeric_user_identifier = null;
        personal_name = null;
        organizational_unit_names = null;
    }
    
    /**
     * Compare this object with a specified object for equality.
     * 
     * @param obj the object to compare to.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BuiltInStandardAttributes)) return false;
        BuiltInStandardAttributes lhs = (BuiltInStandardAttributes)obj;
        
        if (country_name == null) {
            if (lhs.country_name != null) return false;
        } else {
            if (!country_name.equals(lhs.country_name))  return false;
        }
        
        if (administration_domain_name == null) {
            if (lhs.administration_domain_name != null) return false;
        } else {
            if (!administration_domain_name.equals(lhs.administration_domain_name))  return false;
        }
        
        if (network_address == null) {
            if (lhs.network_address != null) return false;
        } else {
            if (!network_address.equals(lhs.network_address))  return false;
        }
        
        if (terminal_identifier == null) {
            if (lhs.terminal_identifier != null) return false;
        } else {
            if (!terminal_identifier.equals(lhs.terminal_identifier))  return false;
        }
        
        if (private_domain_name == null) {
            if (lhs.private_domain_name != null) return false;
        } else {
            if (!private_domain_name.equals(lhs.private_domain_name))  return false;
        }
        
        if (organization_name == null) {
            if (lhs.organization_name != null) return false;
        } else {
            if (!organization_name.equals(lhs.organization_name))  return false;
        }
        
        if (numeric_user_identifier == null) {
            if (lhs.numeric_user_identifier != null) return false;
        } else {
            if (!numeric_user_identifier.equals(lhs.numeric_user_identifier))  return false;
        }
        
        if (personal_name == null) {
            if (lhs.personal_name != null) return false;
        } else {
            if (!personal_name.equals(lhs.personal_name))  return false;
        }
        
        if (organizational_unit_names == null) {
            if (lhs.organizational_unit_names != null) return false;
        } else {
            if (!organizational_unit_names.equals(lhs.organizational_unit_names))  return false;
        }
        
        return true;
    }
    
    /**
     * Returns a hashcode for this BuiltInStandardAttributes.
     */
    public int hashCode() {
        int hashCode = 1;
        
        if (country_name != null) {
            hashCode = 31*hashCode + country_name.hashCode();
        }
        
        if (administration_domain_name != null) {
            hashCode = 31*hashCode + administration_domain_name.hashCode();
        }
        
        if (network_address != null) {
            hashCode = 31*hashCode + network_address.hashCode();
        }
        
        if (terminal_identifier != null) {
            hashCode = 31*hashCode + terminal_identifier.hashCode();
        }
        
        if (private_domain_name != null) {
            hashCode = 31*hashCode + private_domain_name.hashCode();
        }
        
        if (organization_name != null) {
            hashCode = 31*hashCode + organization_name.hashCode();
        }
        
        if (numeric_user_identifier != null) {
            hashCode = 31*hashCode + numeric_user_identifier.hashCode();
        }
        
        if (personal_name != null) {
            hashCode = 31*hashCode + personal_name.hashCode();
        }
        
        if (organizational_unit_names != null) {
            hashCode = 31*hashCode + organizational_unit_names.hashCode();
        }
        
        return hashCode;
    }
    
    /**
     * Decode the BuiltInStandardAttributes type
     * 
     * @param buffer   the buffer containing the encoded value
     * @param explicit true if type tag was explicitly coded
     * @param implicitLen implicit length
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
        Asn1BerDecodeContext context;
        
        int len;
        
        try {
            
            /* Tag and length */
            if (explicit) {
                len = matchTag (buffer, Asn1Tag.SEQUENCE);
            }
            else {
                len = implicitLen;
            }
            
            init();
            context = new Asn1BerDecodeContext (buffer, len);
            
            IntHolder elmLen = new IntHolder ();
            if (context.matchElemTag(Asn1Tag.APPL,Asn1Tag.CONS,1,elmLen,false)) {
                country_name = new CountryName ();
                country_name.decode (buffer, true, elmLen.value);
            }
            
            if (context.matchElemTag(Asn1Tag.APPL,Asn1Tag.CONS,2,elmLen,false)) {
                administration_domain_name = new AdministrationDomainName ();
                administration_domain_name.decode (buffer, true, elmLen.value);
            }
            
            if (context.matchElemTag((short)0x80,(short)0,0,elmLen,true)) {
                network_address = new Asn1NumericString ();
                network_address.decode (buffer, false, elmLen.value);
                {
                    if (network_address.getLength() < 1 || network_address.getLength() > 16) {
                        throw new Asn1ConsVioException (decryptString(-1780, -15351), network_address.getLength ());
                    }
                }
            }
            
            if (context.matchElemTag((short)0x80,(short)0,1,elmLen,true)) {
                terminal_identifier = new Asn1PrintableString ();
                terminal_identifier.decode (buffer, false, elmLen.value);
                {
                    if (terminal_identifier.getLength() < 1 || terminal_identifier.getLength() > 24) {
                        throw new Asn1ConsVioException (decryptString(-1762, 26272), terminal_identifier.getLength ());
                    }
                }
            }
            
            if (context.matchElemTag((short)0x80,Asn1Tag.CONS,2,elmLen,true)) {
                int startByteCount = buffer.getByteCount ();
                
                private_domain_name = new PrivateDomainName ();
                private_domain_name.decode (buffer, true, elmLen.value);
                int elmLen1 = buffer.getByteCount () - startByteCount;
                if (elmLen1 != elmLen.value && elmLen.value != Asn1Type.INDEFINITE_LENGTH) {
                    throw new Asn1InvalidLengthException ();
                }
            }
            
            if (context.matchElemTag((short)0x80,(short)0,3,elmLen,true)) {
                organization_name = new Asn1PrintableString ();
                organization_name.decode (buffer, false, elmLen.value);
                {
                    if (organization_name.getLength() < 1 || organization_name.getLength() > 256) {
                        throw new Asn1ConsVioException (decryptString(-1781, -1723), organization_name.getLength ());
                    }
                }
            }
            
            if (context.matchElemTag((short)0x80,(short)0,4,elmLen,true)) {
                numeric_user_identifier = new Asn1NumericString ();
                numeric_user_identifier.decode (buffer, false, elmLen.value);
                {
                    if (numeric_user_identifier.getLength() < 1 || numeric_user_identifier.getLength() > 32) {
                        throw new Asn1ConsVioException (decryptString(-1786, 16804), numeric_user_identifier.getLength ());
                    }
                }
            }
            
            if (context.matchElemTag((short)0x80,Asn1Tag.CONS,5,elmLen,true)) {
                int startByteCount = buffer.getByteCount ();
                
                personal_name = new PersonalName ();
                personal_name.decode (buffer, false, elmLen.value);
                int elmLen1 = buffer.getByteCount () - startByteCount;
                if (elmLen1 != elmLen.value && elmLen.value != Asn1Type.INDEFINITE_LENGTH) {
                    throw new Asn1InvalidLengthException ();
                }
            }
            
            if (context.matchElemTag((short)0x80,Asn1Tag.CONS,6,elmLen,true)) {
                int startByteCount = buffer.getByteCount ();
                
                organizational_unit_names = new OrganizationalUnitNames ();
                organizational_unit_names.decode (buffer, false, elmLen.value);
                int elmLen1 = buffer.getByteCount () - startByteCount;
                if (elmLen1 != elmLen.value && elmLen.value != Asn1Type.INDEFINITE_LENGTH) {
                    throw new Asn1InvalidLengthException ();
                }
            }
            
            if (!context.expired()) {
                Asn1Tag tag = buffer.peekTag ();
                if (!tag.equals(Asn1Tag.APPL,Asn1Tag.CONS,1)) {
                    if (!tag.equals(Asn1Tag.APPL,Asn1Tag.CONS,2)) {
                        if (!tag.equals((short)0x80,(short)0,0)) {
                            if (!tag.equals((short)0x80,(short)0,1)) {
                                if (!tag.equals((short)0x80,Asn1Tag.CONS,2)) {
                                    if (!tag.equals((short)0x80,(short)0,3)) {
                                        if (!tag.equals((short)0x80,(short)0,4)) {
                                            if (!tag.equals((short)0x80,Asn1Tag.CONS,5)) {
                                                if (!tag.equals((short)0x80,Asn1Tag.CONS,6)) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new Asn1SeqOrderException ();
            }
        } catch (Asn1Exception ex) {
            throw unwrapException(ex);
        }
    }
    
    /**
     * Encode the BuiltInStandardAttributes type
     * 
     * @param buffer   the encode buffer
     * @param explicit whether to encode tags and length
     * @return the length of the encoded buffer
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        try {
            int len = 0;
            int seqLen = 0;
            
            if (organizational_unit_names != null) {
                len = organizational_unit_names.encode (buffer, false);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,Asn1Tag.CONS,6,len);
            }
            if (personal_name != null) {
                len = personal_name.encode (buffer, false);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,Asn1Tag.CONS,5,len);
            }
            if (numeric_user_identifier != null) {
                {
                    if (numeric_user_identifier.getLength() < 1 || numeric_user_identifier.getLength() > 32) {
                        throw new Asn1ConsVioException (decryptString(-1791, -22926), numeric_user_identifier.getLength ());
                    }
                }
                len = numeric_user_identifier.encode (buffer, false);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,(short)0,4,len);
            }
            if (organization_name != null) {
                {
                    if (organization_name.getLength() < 1 || organization_name.getLength() > 256) {
                        throw new Asn1ConsVioException (decryptString(-1784, 21481), organization_name.getLength ());
                    }
                }
                len = organization_name.encode (buffer, false);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,(short)0,3,len);
            }
            if (private_domain_name != null) {
                len = private_domain_name.encode (buffer, true);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,Asn1Tag.CONS,2,len);
            }
            if (terminal_identifier != null) {
                {
                    if (terminal_identifier.getLength() < 1 || terminal_identifier.getLength() > 24) {
                        throw new Asn1ConsVioException (decryptString(-1783, 5841), terminal_identifier.getLength ());
                    }
                }
                len = terminal_identifier.encode (buffer, false);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,(short)0,1,len);
            }
            if (network_address != null) {
                {
                    if (network_address.getLength() < 1 || network_address.getLength() > 16) {
                        throw new Asn1ConsVioException (decryptString(-1788, -14527), network_address.getLength ());
                    }
                }
                len = network_address.encode (buffer, false);
                seqLen += len;
                seqLen += buffer.encodeTagAndLength ((short)0x80,(short)0,0,len);
            }
            if (administration_domain_name != null) {
                seqLen += administration_domain_name.encode (buffer, true);
            }
            if (country_name != null) {
                seqLen += country_name.encode (buffer, true);
            }
            
            if (explicit) {
                seqLen += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, seqLen);
            }
            
            return seqLen;
        } catch (Asn1Exception ex) {
            throw unwrapException(ex);
        }
    }
    
    /**
     * Prints this type. For diagnostic purposes only.
     * 
     * @param _out    the stream to write to.
     * @param _varName the name of the variable or null.
     */
    public void print (PrintStream _out, String _varName, int _level) {
        try {
            
            indent(_out, _level);
            _out.println (_varName + decryptString(-1777, -25298));
            
            if (country_name != null) {
                country_name.print(_out, decryptString(-1792, 25708), _level + 1);
            }
            if (administration_domain_name != null) {
                administration_domain_name.print(_out, decryptString(-1761, -20488), _level + 1);
            }
            if (network_address != null) {
                network_address.print(_out, decryptString(-1787, 15752), _level + 1);
            }
            if (terminal_identifier != null) {
                terminal_identifier.print(_out, decryptString(-1778, 724), _level + 1);
            }
            if (private_domain_name != null) {
                private_domain_name.print(_out, decryptString(-1789, 30600), _level + 1);
            }
            if (organization_name != null) {
                organization_name.print(_out, decryptString(-1779, 16861), _level + 1);
            }
            if (numeric_user_identifier != null) {
                numeric_user_identifier.print(_out, decryptString(-1790, 6372), _level + 1);
            }
            if (personal_name != null) {
                personal_name.print(_out, decryptString(-1782, 10137), _level + 1);
            }
            if (organizational_unit_names != null) {
                organizational_unit_names.print(_out, decryptString(-1785, 22732), _level + 1);
            }
            indent(_out, _level);
            _out.println ("");
        } catch (Asn1Exception ex) {
            throw unwrapException(ex);
        }
    }
    private static Asn1Exception unwrapException(Asn1Exception ex)
    {
        return ex;
    }
    private static String decryptString(int index, int keyInt) {
        int key1 = (index ^ 0xFFFFF90E)&0xffff;
        if (decodedStringCache[key1] == null) {
            char[] charArr = encryptedStrings[key1].toCharArray();

            int key = 0;
            switch(charArr[0] & 0xff) {
                case 0:
                    key = '\u0001';
                    break;
                case 1:
                    key = '\u00bc';
                    break;
                case 2:
                    key = 'Y';
                    break;
                case 3:
                    key = ']';
                    break;
                case 4:
                    key = '\u001d';
                    break;
                case 5:
                    key = '\u008d';
                    break;
                case 6:
                    key = 'H';
                    break;
                case 7:
                    key = '\u00b1';
                    break;
                case 8:
                    key = '\u0003';
                    break;
                case 9:
                    key = 's';
                    break;
                case 10:
                    key = '\u008e';
                    break;
                case 11:
                    key = '\u00a6';
                    break;
                case 12:
                    key = '4';
                    break;
                case 13:
                    key = 'm';
                    break;
                case 14:
                    key = 'P';
                    break;
                case 15:
                    key = ':';
                    break;
                case 16:
                    key = '\u00b2';
                    break;
                case 17:
                    key = '\u0082';
                    break;
                case 18:
                    key = '\u00b7';
                    break;
                case 19:
                    key = '\u0085';
                    break;
                case 20:
                    key = '\u00ad';
                    break;
                case 21:
                    key = '\u00f1';
                    break;
                case 22:
                    key = '\u00eb';
                    break;
                case 23:
                    key = '\u00d1';
                    break;
                case 24:
                    key = 'N';
                    break;
                case 25:
                    key = 'i';
                    break;
                case 26:
                    key = '\u00c5';
                    break;
                case 27:
                    key = '/';
                    break;
                case 28:
                    key = '\u0011';
                    break;
                case 29:
                    key = '{';
                    break;
                case 30:
                    key = '<';
                    break;
                case 31:
                    key = '\u00f6';
                    break;
                case 32:
                    key = '$';
                    break;
                case 33:
                    key = '\u00af';
                    break;
                case 34:
                    key = '\u001f';
                    break;
                case 35:
                    key = '\u0087';
                    break;
                case 36:
                    key = '\u00bf';
                    break;
                case 37:
                    key = 'Q';
                    break;
                case 38:
                    key = 'E';
                    break;
                case 39:
                    key = '\"';
                    break;
                case 40:
                    key = '\u00e7';
                    break;
                case 41:
                    key = '@';
                    break;
                case 42:
                    key = '?';
                    break;
                case 43:
                    key = 'R';
                    break;
                case 44:
                    key = '\u00ff';
                    break;
                case 45:
                    key = '\u008a';
                    break;
                case 46:
                    key = '\u00df';
                    break;
                case 47:
                    key = '\u0002';
                    break;
                case 48:
                    key = '_';
                    break;
                case 49:
                    key = '\n';
                    break;
                case 50:
                    key = 'q';
                    break;
                case 51:
                    key = '\u0084';
                    break;
                case 52:
                    key = '\u00dd';
                    break;
                case 53:
                    key = '\t';
                    break;
                case 54:
                    key = '\u00fe';
                    break;
                case 55:
                    key = '\u00aa';
                    break;
                case 56:
                    key = '\u0013';
                    break;
                case 57:
                    key = '\u001e';
                    break;
                case 58:
                    key = '\u0088';
                    break;
                case 59:
                    key = 'I';
                    break;
                case 60:
                    key = 'F';
                    break;
                case 61:
                    key = '\u00a2';
                    break;
                case 62:
                    key = '\u00f3';
                    break;
                case 63:
                    key = '\u00e5';
                    break;
                case 64:
                    key = '\u0007';
                    break;
                case 65:
                    key = '&';
                    break;
                case 66:
                    key = '\u0018';
                    break;
                case 67:
                    key = '\u00f9';
                    break;
                case 68:
                    key = '\u00ca';
                    break;
                case 69:
                    key = '\u00d2';
                    break;
                case 70:
                    key = '\u00d5';
                    break;
                case 71:
                    key = '\u00d4';
                    break;
                case 72:
                    key = '#';
                    break;
                case 73:
                    key = 'O';
                    break;
                case 74:
                    key = '\u00f8';
                    break;
                case 75:
                    key = '\u00d9';
                    break;
                case 76:
                    key = '\u00fd';
                    break;
                case 77:
                    key = '^';
                    break;
                case 78:
                    key = '\u0005';
                    break;
                case 79:
                    key = 'h';
                    break;
                case 80:
                    key = '*';
                    break;
                case 81:
                    key = '7';
                    break;
                case 82:
                    key = '\u0095';
                    break;
                case 83:
                    key = '\u009d';
                    break;
                case 84:
                    key = '\u00ef';
                    break;
                case 85:
                    key = '>';
                    break;
                case 86:
                    key = '(';
                    break;
                case 87:
                    key = '\u009e';
                    break;
                case 88:
                    key = '\u00c7';
                    break;
                case 89:
                    key = '\u00a4';
                    break;
                case 90:
                    key = '\u00c8';
                    break;
                case 91:
                    key = 'Z';
                    break;
                case 92:
                    key = '\u00e9';
                    break;
                case 93:
                    key = '6';
                    break;
                case 94:
                    key = '\u00de';
                    break;
                case 95:
                    key = '|';
                    break;
                case 96:
                    key = '\u00ba';
                    break;
                case 97:
                    key = '\u00f5';
                    break;
                case 98:
                    key = '\u00d3';
                    break;
                case 99:
                    key = 'g';
                    break;
                case 100:
                    key = '\u00fc';
                    break;
                case 101:
                    key = '\u00cb';
                    break;
                case 102:
                    key = '~';
                    break;
                case 103:
                    key = '\u0081';
                    break;
                case 104:
                    key = '\u00f0';
                    break;
                case 105:
                    key = '\u00be';
                    break;
                case 106:
                    key = '\u00e0';
                    break;
                case 107:
                    key = '\u00cd';
                    break;
                case 108:
                    key = '\u0016';
                    break;
                case 109:
                    key = '\u00e1';
                    break;
                case 110:
                    key = '\u001a';
                    break;
                case 111:
                    key = '\u0091';
                    break;
                case 112:
                    key = '\u00c9';
                    break;
                case 113:
                    key = '\u00e8';
                    break;
                case 114:
                    key = '\u00cc';
                    break;
                case 115:
                    key = 'B';
                    break;
                case 116:
                    key = ' ';
                    break;
                case 117:
                    key = 'o';
                    break;
                case 118:
                    key = '\u0089';
                    break;
                case 119:
                    key = '\f';
                    break;
                case 120:
                    key = 't';
                    break;
                case 121:
                    key = 'l';
                    break;
                case 122:
                    key = 'S';
                    break;
                case 123:
                    key = '2';
                    break;
                case 124:
                    key = '\u0096';
                    break;
                case 125:
                    key = '\u00b9';
                    break;
                case 126:
                    key = '\u0010';
                    break;
                case 127:
                    key = '\u00db';
                    break;
                case 128:
                    key = '\u00c3';
                    break;
                case 129:
                    key = '\u00c0';
                    break;
                case 130:
                    key = '\u00a0';
                    break;
                case 131:
                    key = '\u00b6';
                    break;
                case 132:
                    key = '\u00b4';
                    break;
                case 133:
                    key = '\u00d8';
                    break;
                case 134:
                    key = '\u0017';
                    break;
                case 135:
                    key = '\u0094';
                    break;
                case 136:
                    key = '\u00f7';
                    break;
                case 137:
                    key = '\u00a5';
                    break;
                case 138:
                    key = '\u000e';
                    break;
                case 139:
                    key = '\u00bd';
                    break;
                case 140:
                    key = '\u00a9';
                    break;
                case 141:
                    key = '\u0090';
                    break;
                case 142:
                    key = 'u';
                    break;
                case 143:
                    key = '`';
                    break;
                case 144:
                    key = 'M';
                    break;
                case 145:
                    key = '\u00a7';
                    break;
                case 146:
                    key = 'z';
                    break;
                case 147:
                    key = ',';
                    break;
                case 148:
                    key = '\u0019';
                    break;
                case 149:
                    key = '\u009b';
                    break;
                case 150:
                    key = 'T';
                    break;
                case 151:
                    key = '}';
                    break;
                case 152:
                    key = '\u00fb';
                    break;
                case 153:
                    key = '3';
                    break;
                case 154:
                    key = 'U';
                    break;
                case 155:
                    key = '\u00a1';
                    break;
                case 156:
                    key = '\u00cf';
                    break;
                case 157:
                    key = '\u0080';
                    break;
                case 158:
                    key = '\u00b3';
                    break;
                case 159:
                    key = '\u008f';
                    break;
                case 160:
                    key = '\u0092';
                    break;
                case 161:
                    key = 'p';
                    break;
                case 162:
                    key = '+';
                    break;
                case 163:
                    key = '\u00b5';
                    break;
                case 164:
                    key = ';';
                    break;
                case 165:
                    key = '\u00a8';
                    break;
                case 166:
                    key = '\u00b8';
                    break;
                case 167:
                    key = '\u001b';
                    break;
                case 168:
                    key = '\u00e2';
                    break;
                case 169:
                    key = '\u0014';
                    break;
                case 170:
                    key = 'r';
                    break;
                case 171:
                    key = '\u00c1';
                    break;
                case 172:
                    key = '\u00fa';
                    break;
                case 173:
                    key = '5';
                    break;
                case 174:
                    key = 'V';
                    break;
                case 175:
                    key = '\r';
                    break;
                case 176:
                    key = '\u009f';
                    break;
                case 177:
                    key = '1';
                    break;
                case 178:
                    key = '\u000b';
                    break;
                case 179:
                    key = '\u00d7';
                    break;
                case 180:
                    key = '\u00da';
                    break;
                case 181:
                    key = '\u0097';
                    break;
                case 182:
                    key = '\u00ae';
                    break;
                case 183:
                    key = '\u008b';
                    break;
                case 184:
                    key = '\u00d0';
                    break;
                case 185:
                    key = 'a';
                    break;
                case 186:
                    key = '\'';
                    break;
                case 187:
                    key = '\u00ee';
                    break;
                case 188:
                    key = '\u0093';
                    break;
                case 189:
                    key = '\u00f4';
                    break;
                case 190:
                    key = '\u00ea';
                    break;
                case 191:
                    key = '8';
                    break;
                case 192:
                    key = '9';
                    break;
                case 193:
                    key = 'D';
                    break;
                case 194:
                    key = 'X';
                    break;
                case 195:
                    key = '\u00c4';
                    break;
                case 196:
                    key = '\u009a';
                    break;
                case 197:
                    key = '\u0098';
                    break;
                case 198:
                    key = 'J';
                    break;
                case 199:
                    key = '\u00ec';
                    break;
                case 200:
                    key = 'd';
                    break;
                case 201:
                    key = '%';
                    break;
                case 202:
                    key = 'e';
                    break;
                case 203:
                    key = '!';
                    break;
                case 204:
                    key = 'C';
                    break;
                case 205:
                    key = '\u00ab';
                    break;
                case 206:
                    key = '\u00dc';
                    break;
                case 207:
                    key = '\u00ac';
                    break;
                case 208:
                    key = '\u00ce';
                    break;
                case 209:
                    key = 'n';
                    break;
                case 210:
                    key = '\u0000';
                    break;
                case 211:
                    key = '.';
                    break;
                case 212:
                    key = 'v';
                    break;
                case 213:
                    key = '\u00f2';
                    break;
                case 214:
                    key = 'A';
                    break;
                case 215:
                    key = 'L';
                    break;
                case 216:
                    key = 'w';
                    break;
                case 217:
                    key = '\u000f';
                    break;
                case 218:
                    key = ')';
                    break;
                case 219:
                    key = '[';
                    break;
                case 220:
                    key = '=';
                    break;
                case 221:
                    key = '\u00ed';
                    break;
                case 222:
                    key = '\u0086';
                    break;
                case 223:
                    key = '\b';
                    break;
                case 224:
                    key = '-';
                    break;
                case 225:
                    key = '\u00d6';
                    break;
                case 226:
                    key = 'c';
                    break;
                case 227:
                    key = '\u001c';
                    break;
                case 228:
                    key = 'j';
                    break;
                case 229:
                    key = '\u00e4';
                    break;
                case 230:
                    key = 'k';
                    break;
                case 231:
                    key = 'x';
                    break;
                case 232:
                    key = '\u00a3';
                    break;
                case 233:
                    key = '\u0012';
                    break;
                case 234:
                    key = '\u007f';
                    break;
                case 235:
                    key = '\u0015';
                    break;
                case 236:
                    key = '\u0006';
                    break;
                case 237:
                    key = '\u009c';
                    break;
                case 238:
                    key = '\u00b0';
                    break;
                case 239:
                    key = '\u00e6';
                    break;
                case 240:
                    key = '\u0083';
                    break;
                case 241:
                    key = 'y';
                    break;
                case 242:
                    key = '\u0099';
                    break;
                case 243:
                    key = '\u00c6';
                    break;
                case 244:
                    key = '\u0004';
                    break;
                case 245:
                    key = 'W';
                    break;
                case 246:
                    key = '\u008c';
                    break;
                case 247:
                    key = '\u00bb';
                    break;
                case 248:
                    key = '0';
                    break;
                case 249:
                    key = 'G';
                    break;
                case 250:
                    key = 'f';
                    break;
                case 251:
                    key = 'b';
                    break;
                case 252:
                    key = '\\';
                    break;
                case 253:
                    key = '\u00e3';
                    break;
                case 254:
                    key = '\u00c2';
                    break;
                default:
                    key = 'K';
                    break;
            }
            int decryptKey1 = (keyInt & 0xFF) - key;
            if (decryptKey1 < 0) {
                decryptKey1 += 256;
            }
            int decryptKey2 = ((keyInt & 0xFFFF) >>> 8) - key;
            if (decryptKey2 < 0) {
                decryptKey2 += 256;
            }
            for (int i = 0; i < charArr.length; i++) {
                char c = charArr[i];
                if (i % 2 == 0) {
                    charArr[i] = (char)((c ^ decryptKey1));
                    decryptKey1 = ((decryptKey1 >>> 3 | decryptKey1 << 5) ^ charArr[i])  & 0xFF;
                } else {
                    charArr[i] = (char)((c ^ decryptKey2));
                    decryptKey2 = ((decryptKey2 >>> 3 | decryptKey2 << 5) ^ charArr[i]) & 0xFF;
                }
            }
            decodedStringCache[key1] = new String(charArr).intern();
        }
        return decodedStringCache[key1];
    }
}
