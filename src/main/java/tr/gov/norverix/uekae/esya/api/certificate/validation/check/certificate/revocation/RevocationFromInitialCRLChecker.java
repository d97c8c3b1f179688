package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import com.objsys.asn1j.runtime.Asn1InvalidLengthException;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificateIssuer;
import tr.gov.norverix.uekae.esya.api.asn.x509.EIssuingDistributionPoint;
import tr.gov.norverix.uekae.esya.api.asn.x509.ERevokedCertificateElement;
import tr.gov.norverix.uekae.esya.api.asn.x509.ESubjectAltName;
import tr.gov.norverix.uekae.esya.api.certificate.validation.MatchSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevocationCheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Find;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;
import tr.gov.norverix.uekae.esya.asn.x509.IssuerAltName;
import tr.gov.norverix.uekae.esya.asn.x509.ReasonFlags;

/**
 * Checks the revocation status of a certificate against the user's initial CRL set
 * and the delta CRLs found for them.
 */
public class RevocationFromInitialCRLChecker extends RevocationFromCRLChecker {
    protected static Logger logger;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table used by decodeString
    static {
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u000f';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 13;
                        break;
                    case 1:
                        mask = 26;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 106;
                        break;
                    default:
                        mask = 69;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        encodedStrings = strings;
        decodedStrings = new String[3];
        logger = LoggerFactory.getLogger(RevocationFromInitialCRLChecker.class);
    }

    @Override
    protected RevokeCheckStatus _check(ECertificate aIssuerCertificate, CertificateStatusInfo aCertStatusInfo) throws ESYAException
    {
        boolean findBooleanOnlySomeReasons = false;
        boolean findBooleanOnlyContainsUserCerts = false;
        //searching certificate in the revoked certificates list
        boolean[] reasonOnBaseCrlRemoved = {false, false, false, false, false, false, false, false, false, false};
        boolean allowUnknownRevocationStatus = mCheckParams.getParameterBoolean(decodeString(-13409, 10443));
        // when set, a matching CRL does not end the search
        boolean searchAllCRLs = mCheckParams.getParameterBoolean(decodeString(-13410, -23978));
        ECertificate cert = aCertStatusInfo.getCertificate();
        MatchSystem matchSystem = mParentSystem.getMatchSystem();
        for (ECRL crl: mParentSystem.getUserInitialCRLSet()) {
            if (!Find.isMatcingCRL(matchSystem, cert, crl))
                continue;

            if (!mParentSystem.getFindSystem().checkCRL(mParentSystem, aCertStatusInfo, crl))
                continue;

            RevocationStatusInfo revocationStatusInfo = new RevocationStatusInfo();
            revocationStatusInfo.setRevocationStatus(RevocationStatus.VALID);

            // ECertificate bulunan CRL listesinde aranan sertifikanin
            // index numarasi
            int crlIndex = -1;
            int deltaCRLCertificateIndex = -1;
            crlIndex = findCertificateIndex(crl, cert);

            // check onlyContainsUserCerts , onlyContainsCACerts &
            // onlySomeReasonsInfo of the corresponding CRL
            if (!findBooleanOnlySomeReasons || !findBooleanOnlyContainsUserCerts) {
                EIssuingDistributionPoint idp = crl.getCRLExtensions().getIssuingDistributionPoint();

                if (idp == null) {
                    findBooleanOnlySomeReasons = true;
                    findBooleanOnlyContainsUserCerts = true;
                }
                else {
                    if (idp.isOnlyContainsAttributeCerts()) {
                        findBooleanOnlyContainsUserCerts = false;
                    }
                    else if (idp.isOnlyContainsCACerts() && cert.isCACertificate()
                            || idp.isOnlyContainsUserCerts()
                            && !cert.isCACertificate()) {
                        findBooleanOnlyContainsUserCerts = true;
                    }
                    else if (!idp.isOnlyContainsCACerts() && !idp.isOnlyContainsUserCerts()) {
                        findBooleanOnlyContainsUserCerts = true;
                    }

                    if (!findBooleanOnlySomeReasons) {
                        if (idp.getOnlySomeReasons() == null)
                            findBooleanOnlySomeReasons = true; // not found
                                                               // should
                                                               // be true
                        else {

                            ReasonFlags reasonsFlags = idp.getOnlySomeReasons();
                            try {
                                for (int i = 0; i < reasonsFlags.getLength(); i++) {
                                    reasonOnBaseCrlRemoved[i] = reasonOnBaseCrlRemoved[i]
                                            || reasonsFlags.isSet(i);

                                }
                            }
                            catch (Asn1InvalidLengthException e) {
                                  logger.error(decodeString(-13411, 22234), e);
                            }

                            boolean tmp = reasonOnBaseCrlRemoved[0];
                            for (int i = 0; i < 9; i++)
                                tmp = tmp && reasonOnBaseCrlRemoved[i];
                            findBooleanOnlySomeReasons = tmp;
                        }
                    }
                }
            }

            // Base Crl sonrasi yayinlanan bir deltaCrl var mi diye
            // kontrol
            ECRL deltacrl = getDeltaCRL(crl, aCertStatusInfo);
            if (deltacrl != null) {
                deltaCRLCertificateIndex = findCertificateIndex(
                        deltacrl, cert);
            }

            if (crlIndex != -1) {
                if (crl.isIndirectCRL()) {
                    ECertificateIssuer issuerCRLEntryExtension = crl
                            .getCertificateIssuer(crlIndex);
                    if (!issuerCRLEntryExtension.hasIssuer(cert
                            .getIssuer())) {
                        IssuerAltName issuerAltName = cert
                                .getExtensions().getIssuerAltName();
                        if (issuerAltName == null
                                || !Arrays.equals(
                                        issuerAltName.elements,
                                        ((GeneralNames) issuerCRLEntryExtension
                                                .getObject()).elements)) {

                            if (findBooleanOnlySomeReasons
                                    && findBooleanOnlyContainsUserCerts
                                    && !searchAllCRLs)
                                return RevokeCheckStatus.NOT_REVOKED;
                            else
                                continue;
                        }
                    }
                }

                ERevokedCertificateElement cerElem = crl
                        .getRevokedCerticateElement(crlIndex);

                int cause = cerElem.getCRLReason();

                // certificateHold (6) on the base CRL, removeFromCRL (8) on the delta CRL
                if (cause == 6 && deltaCRLCertificateIndex != -1
                        && deltacrl.getRevokedCerticateElement(deltaCRLCertificateIndex).getCRLReason() == 8) {
                    aCertStatusInfo.setRevocationInfo(revocationStatusInfo);
                    aCertStatusInfo.addRevocationCheckDetail(new RevocationCheckResult(getCheckText(),
                            RevocationFromCRLCheckStatus.HOLD_ON_BASE_REMOVED_ON_DELTA.getText(),
                            RevocationFromCRLCheckStatus.HOLD_ON_BASE_REMOVED_ON_DELTA, RevokeCheckStatus.NOT_REVOKED));
                    if (findBooleanOnlySomeReasons
                            && findBooleanOnlyContainsUserCerts
                            && !searchAllCRLs)
                        return RevokeCheckStatus.NOT_REVOKED;
                    else
                        continue;
                }

                revocationStatusInfo.setRevocationStatus(RevocationStatus.REVOKED);
                revocationStatusInfo.setRevocationCause(cause);
                revocationStatusInfo.setRevocationDate(cerElem.getRevocationDate());
                aCertStatusInfo.setRevocationInfo(revocationStatusInfo);
                aCertStatusInfo.addRevocationCheckDetail(new RevocationCheckResult(getCheckText(),
                        RevocationFromCRLCheckStatus.CERTIFICATE_IN_LIST.getText(),
                        RevocationFromCRLCheckStatus.CERTIFICATE_IN_LIST, RevokeCheckStatus.REVOKED));
                return RevokeCheckStatus.REVOKED;
            }

            if (deltaCRLCertificateIndex != -1) {
                if (deltacrl.isIndirectCRL()) {
                    ECertificateIssuer issuerCRLEntryExtension = deltacrl
                            .getCertificateIssuer(deltaCRLCertificateIndex);

                    if (!issuerCRLEntryExtension.hasIssuer(cert
                            .getIssuer())) {
                        ESubjectAltName subjectAltName = cert
                                .getExtensions().getSubjectAltName();
                        if (subjectAltName == null
                                || !subjectAltName
                                        .equals(issuerCRLEntryExtension)) {
                            if (findBooleanOnlySomeReasons
                                    && findBooleanOnlyContainsUserCerts
                                    && !searchAllCRLs)
                                return RevokeCheckStatus.NOT_REVOKED;
                            else
                                continue;
                        }
                    }
                }

                ERevokedCertificateElement cerElem = deltacrl
                        .getRevokedCerticateElement(deltaCRLCertificateIndex);

                int cause = cerElem.getCRLReason();

                // removeFromCRL (8)
                if (cause == 8) {
                    aCertStatusInfo.setRevocationInfo(revocationStatusInfo);
                    aCertStatusInfo.addRevocationCheckDetail(new RevocationCheckResult(getCheckText(),
                            RevocationFromCRLCheckStatus.CERTIFICATE_REMOVED_ON_DELTA_CRL.getText(),
                            RevocationFromCRLCheckStatus.CERTIFICATE_REMOVED_ON_DELTA_CRL, RevokeCheckStatus.NOT_REVOKED));
                    if (findBooleanOnlySomeReasons
                            && findBooleanOnlyContainsUserCerts
                            && !searchAllCRLs)
                        return RevokeCheckStatus.NOT_REVOKED;
                    else
                        continue;
                }

                revocationStatusInfo.setRevocationStatus(RevocationStatus.REVOKED);
                revocationStatusInfo.setRevocationCause(cause);
                revocationStatusInfo.setRevocationDate(cerElem.getRevocationDate());
                aCertStatusInfo.setRevocationInfo(revocationStatusInfo);
                aCertStatusInfo.addRevocationCheckDetail(new RevocationCheckResult(getCheckText(),
                        RevocationFromCRLCheckStatus.CERTIFICATE_ON_DELTA_CRL.getText(),
                        RevocationFromCRLCheckStatus.CERTIFICATE_ON_DELTA_CRL, RevokeCheckStatus.REVOKED));
                return RevokeCheckStatus.REVOKED;
            }

            // crliste yok
            aCertStatusInfo.setRevocationInfo(revocationStatusInfo);
            aCertStatusInfo.addRevocationCheckDetail(this,
                    RevocationFromCRLCheckStatus.CERTIFICATE_NOT_IN_LIST,
                    RevokeCheckStatus.NOT_REVOKED);
            if (findBooleanOnlySomeReasons
                    && findBooleanOnlyContainsUserCerts && !searchAllCRLs)
                return RevokeCheckStatus.NOT_REVOKED;
        }
        aCertStatusInfo.addRevocationCheckDetail(this, RevocationFromCRLCheckStatus.CRL_NOT_FOUND,
                RevokeCheckStatus.CANT_CHECK);
        if (allowUnknownRevocationStatus)
            return RevokeCheckStatus.NOT_REVOKED;
        return RevokeCheckStatus.CANT_CHECK;
    }

    /**
     * Geriye varsa deltacrl sonucu dondurmek.
     * 
     * @param crl
     *            crl
     * @param certStatusInfo
     *            sertifika bilgisi
     * @return delta ECRL
     * @throws ESYAException
     *             findDeltaCRL function throws it
     */
    @Override
    ECRL getDeltaCRL(ECRL crl, CertificateStatusInfo certStatusInfo) throws ESYAException
    {
        if (mParentSystem == null)
            return null;
        return mParentSystem.getFindSystem().findDeltaCRL(mParentSystem, crl, certStatusInfo);
    }
    
    @Override
    public String getCheckText() {
        return CertI18n.message(CertI18n.SILDEN_IPTAL_KONTROLU);
    }

    /**
     * Bulunan CRL listesinde aranan sertifikanin index numarasini dondurur.
     * 
     * @param crl
     *            {@link ECRL}
     * @param cert
     *            {@link ECertificate}
     * @return index ECertificate bulunan CRL listesinde aranan sertifikanin
     *         index numarasini dondurur.
     */
    private int findCertificateIndex(ECRL crl, ECertificate cert) {
        if (crl == null)
            return -1;
        
        for (int i = 0; i < crl.getSize(); i++) {
            ERevokedCertificateElement cerElem = crl.getRevokedCerticateElement(i);
            if (cert.getSerialNumber().equals(cerElem.getUserCertificate()))
                return i;
        }
        return -1;
    }

    private static String decodeString(int id, int key) {
        int index = (id ^ 0xffffcb9f) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 84; break;
                case 1: seed = 39; break;
                case 2: seed = 6; break;
                case 3: seed = 1; break;
                case 4: seed = 160; break;
                case 5: seed = 120; break;
                case 6: seed = 10; break;
                case 7: seed = 103; break;
                case 8: seed = 189; break;
                case 9: seed = 186; break;
                case 10: seed = 25; break;
                case 11: seed = 41; break;
                case 12: seed = 194; break;
                case 13: seed = 197; break;
                case 14: seed = 245; break;
                case 15: seed = 138; break;
                case 16: seed = 7; break;
                case 17: seed = 202; break;
                case 18: seed = 54; break;
                case 19: seed = 50; break;
                case 20: seed = 71; break;
                case 21: seed = 128; break;
                case 22: seed = 185; break;
                case 23: seed = 113; break;
                case 24: seed = 123; break;
                case 25: seed = 177; break;
                case 26: seed = 218; break;
                case 27: seed = 212; break;
                case 28: seed = 153; break;
                case 29: seed = 208; break;
                case 30: seed = 88; break;
                case 31: seed = 72; break;
                case 32: seed = 162; break;
                case 33: seed = 187; break;
                case 34: seed = 137; break;
                case 35: seed = 16; break;
                case 36: seed = 183; break;
                case 37: seed = 152; break;
                case 38: seed = 226; break;
                case 39: seed = 94; break;
                case 40: seed = 172; break;
                case 41: seed = 213; break;
                case 42: seed = 209; break;
                case 43: seed = 45; break;
                case 44: seed = 85; break;
                case 45: seed = 198; break;
                case 46: seed = 79; break;
                case 47: seed = 3; break;
                case 48: seed = 42; break;
                case 49: seed = 76; break;
                case 50: seed = 117; break;
                case 51: seed = 148; break;
                case 52: seed = 105; break;
                case 53: seed = 17; break;
                case 54: seed = 30; break;
                case 55: seed = 193; break;
                case 56: seed = 146; break;
                case 57: seed = 151; break;
                case 58: seed = 205; break;
                case 59: seed = 35; break;
                case 60: seed = 18; break;
                case 61: seed = 227; break;
                case 62: seed = 22; break;
                case 63: seed = 73; break;
                case 64: seed = 200; break;
                case 65: seed = 32; break;
                case 66: seed = 11; break;
                case 67: seed = 158; break;
                case 68: seed = 211; break;
                case 69: seed = 92; break;
                case 70: seed = 147; break;
                case 71: seed = 223; break;
                case 72: seed = 180; break;
                case 73: seed = 236; break;
                case 74: seed = 34; break;
                case 75: seed = 61; break;
                case 76: seed = 24; break;
                case 77: seed = 210; break;
                case 78: seed = 215; break;
                case 79: seed = 86; break;
                case 80: seed = 192; break;
                case 81: seed = 254; break;
                case 82: seed = 65; break;
                case 83: seed = 60; break;
                case 84: seed = 77; break;
                case 85: seed = 58; break;
                case 86: seed = 63; break;
                case 87: seed = 163; break;
                case 88: seed = 69; break;
                case 89: seed = 143; break;
                case 90: seed = 82; break;
                case 91: seed = 98; break;
                case 92: seed = 159; break;
                case 93: seed = 251; break;
                case 94: seed = 40; break;
                case 95: seed = 255; break;
                case 96: seed = 240; break;
                case 97: seed = 23; break;
                case 98: seed = 27; break;
                case 99: seed = 156; break;
                case 100: seed = 182; break;
                case 101: seed = 174; break;
                case 102: seed = 59; break;
                case 103: seed = 175; break;
                case 104: seed = 62; break;
                case 105: seed = 44; break;
                case 106: seed = 49; break;
                case 107: seed = 114; break;
                case 108: seed = 149; break;
                case 109: seed = 225; break;
                case 110: seed = 14; break;
                case 111: seed = 234; break;
                case 112: seed = 55; break;
                case 113: seed = 8; break;
                case 114: seed = 111; break;
                case 115: seed = 90; break;
                case 116: seed = 129; break;
                case 117: seed = 216; break;
                case 118: seed = 87; break;
                case 119: seed = 102; break;
                case 120: seed = 204; break;
                case 121: seed = 252; break;
                case 122: seed = 157; break;
                case 123: seed = 93; break;
                case 124: seed = 199; break;
                case 125: seed = 66; break;
                case 126: seed = 144; break;
                case 127: seed = 28; break;
                case 128: seed = 75; break;
                case 129: seed = 0; break;
                case 130: seed = 108; break;
                case 131: seed = 104; break;
                case 132: seed = 57; break;
                case 133: seed = 26; break;
                case 134: seed = 131; break;
                case 135: seed = 154; break;
                case 136: seed = 80; break;
                case 137: seed = 195; break;
                case 138: seed = 224; break;
                case 139: seed = 190; break;
                case 140: seed = 38; break;
                case 141: seed = 221; break;
                case 142: seed = 214; break;
                case 143: seed = 81; break;
                case 144: seed = 29; break;
                case 145: seed = 167; break;
                case 146: seed = 107; break;
                case 147: seed = 166; break;
                case 148: seed = 68; break;
                case 149: seed = 237; break;
                case 150: seed = 112; break;
                case 151: seed = 176; break;
                case 152: seed = 169; break;
                case 153: seed = 37; break;
                case 154: seed = 142; break;
                case 155: seed = 219; break;
                case 156: seed = 122; break;
                case 157: seed = 217; break;
                case 158: seed = 64; break;
                case 159: seed = 53; break;
                case 160: seed = 188; break;
                case 161: seed = 233; break;
                case 162: seed = 250; break;
                case 163: seed = 33; break;
                case 164: seed = 132; break;
                case 165: seed = 235; break;
                case 166: seed = 48; break;
                case 167: seed = 203; break;
                case 168: seed = 91; break;
                case 169: seed = 239; break;
                case 170: seed = 83; break;
                case 171: seed = 130; break;
                case 172: seed = 173; break;
                case 173: seed = 21; break;
                case 174: seed = 181; break;
                case 175: seed = 96; break;
                case 176: seed = 116; break;
                case 177: seed = 231; break;
                case 178: seed = 134; break;
                case 179: seed = 136; break;
                case 180: seed = 249; break;
                case 181: seed = 135; break;
                case 182: seed = 184; break;
                case 183: seed = 118; break;
                case 184: seed = 95; break;
                case 185: seed = 155; break;
                case 186: seed = 47; break;
                case 187: seed = 222; break;
                case 188: seed = 15; break;
                case 189: seed = 89; break;
                case 190: seed = 246; break;
                case 191: seed = 56; break;
                case 192: seed = 31; break;
                case 193: seed = 70; break;
                case 194: seed = 109; break;
                case 195: seed = 247; break;
                case 196: seed = 133; break;
                case 197: seed = 110; break;
                case 198: seed = 4; break;
                case 199: seed = 2; break;
                case 200: seed = 74; break;
                case 201: seed = 115; break;
                case 202: seed = 12; break;
                case 203: seed = 207; break;
                case 204: seed = 230; break;
                case 205: seed = 124; break;
                case 206: seed = 242; break;
                case 207: seed = 179; break;
                case 208: seed = 164; break;
                case 209: seed = 229; break;
                case 210: seed = 165; break;
                case 211: seed = 141; break;
                case 212: seed = 51; break;
                case 213: seed = 5; break;
                case 214: seed = 125; break;
                case 215: seed = 178; break;
                case 216: seed = 248; break;
                case 217: seed = 100; break;
                case 218: seed = 191; break;
                case 219: seed = 19; break;
                case 220: seed = 106; break;
                case 221: seed = 196; break;
                case 222: seed = 119; break;
                case 223: seed = 161; break;
                case 224: seed = 126; break;
                case 225: seed = 243; break;
                case 226: seed = 101; break;
                case 227: seed = 13; break;
                case 228: seed = 241; break;
                case 229: seed = 20; break;
                case 230: seed = 170; break;
                case 231: seed = 139; break;
                case 232: seed = 232; break;
                case 233: seed = 78; break;
                case 234: seed = 36; break;
                case 235: seed = 145; break;
                case 236: seed = 238; break;
                case 237: seed = 52; break;
                case 238: seed = 9; break;
                case 239: seed = 220; break;
                case 240: seed = 99; break;
                case 241: seed = 253; break;
                case 242: seed = 140; break;
                case 243: seed = 168; break;
                case 244: seed = 171; break;
                case 245: seed = 43; break;
                case 246: seed = 150; break;
                case 247: seed = 201; break;
                case 248: seed = 127; break;
                case 249: seed = 121; break;
                case 250: seed = 206; break;
                case 251: seed = 244; break;
                case 252: seed = 46; break;
                case 253: seed = 228; break;
                case 254: seed = 97; break;
                default: seed = 67; break;
            }
            int evenMask = (key & 0xff) - seed;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((key & 0xffff) >>> 8) - seed;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
