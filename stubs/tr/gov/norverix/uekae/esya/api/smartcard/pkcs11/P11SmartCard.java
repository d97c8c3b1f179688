// Stand-in for ESYA's (MA3) PKCS#11 smart card, over the JDK's sun.security.pkcs11.wrapper:
// the card's keys never leave it; the digest is made here and the card signs it.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_MECHANISM;
import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Constants;
import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

public class P11SmartCard implements BaseSmartCard {

    private static final long CKR_PIN_LEN_RANGE = 0xA2L;

    private final PKCS11 pkcs11;
    private long slot;
    private long session;

    public P11SmartCard(CardType aCardType) throws SmartCardException {
        pkcs11 = SmartOp.module(aCardType.getLibraryName());
    }

    @Override
    public void openSession(long aSlot) throws SmartCardException {
        try {
            slot = aSlot;
            session = pkcs11.C_OpenSession(aSlot, PKCS11Constants.CKF_SERIAL_SESSION, null, null);
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Kart ile oturum açılamadı", e);
        }
    }

    @Override
    public byte[] getSerial() throws SmartCardException {
        try {
            return new String(pkcs11.C_GetTokenInfo(slot).serialNumber).trim().getBytes();
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Kartın seri numarası okunamadı", e);
        }
    }

    @Override
    public List<byte[]> getSignatureCertificates() throws SmartCardException {
        List<byte[]> certificates = new ArrayList<>();
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (long handle : find(new CK_ATTRIBUTE(PKCS11Constants.CKA_CLASS, PKCS11Constants.CKO_CERTIFICATE))) {
                byte[] encoded = attribute(handle, PKCS11Constants.CKA_VALUE).getByteArray();
                boolean[] keyUsage = ((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded))).getKeyUsage();
                if (keyUsage != null && (keyUsage[0] || keyUsage[1])) {
                    certificates.add(encoded);
                }
            }
        } catch (Exception e) {
            throw new SmartCardException("Karttaki sertifikalar okunamadı", e);
        }
        return certificates;
    }

    @Override
    public void login(String aPin) throws SmartCardException, LoginException {
        try {
            pkcs11.C_Login(session, PKCS11Constants.CKU_USER, aPin.toCharArray());
        } catch (PKCS11Exception e) {
            long code = e.getErrorCode();
            if (code == PKCS11Exception.CKR_USER_ALREADY_LOGGED_IN) {
                return;
            }
            if (code == PKCS11Exception.CKR_PIN_INCORRECT || code == CKR_PIN_LEN_RANGE) {
                throw new LoginException("PIN hatalı", e);
            }
            throw new SmartCardException("Karta giriş yapılamadı", e);
        }
    }

    @Override
    public void logout() throws SmartCardException {
        try {
            pkcs11.C_Logout(session);
        } catch (PKCS11Exception e) {
            if (e.getErrorCode() != PKCS11Exception.CKR_USER_NOT_LOGGED_IN) {
                throw new SmartCardException("Karttan çıkış yapılamadı", e);
            }
        }
    }

    /** A signer with the private key that belongs to the certificate; aSigningAlg is as in Algorithms, e.g. RSA-SHA256. */
    @Override
    public BaseSigner getSigner(X509Certificate aCert, String aSigningAlg) throws SmartCardException {
        long key = privateKeyOf(aCert);
        String[] parts = aSigningAlg.split("-");
        String digestName = parts[1].replace("SHA", "SHA-");
        boolean ec = parts[0].equals("ECDSA");
        return new BaseSigner() {
            @Override
            public byte[] sign(byte[] aData) throws ESYAException {
                try {
                    byte[] digest = MessageDigest.getInstance(digestName).digest(aData);
                    if (ec) {
                        byte[] rs = cardSign(PKCS11Constants.CKM_ECDSA, key, digest);
                        int half = rs.length / 2;
                        return new DERSequence(new ASN1Integer[] {
                                new ASN1Integer(new BigInteger(1, Arrays.copyOf(rs, half))),
                                new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(rs, half, rs.length)))}).getEncoded();
                    }
                    // PKCS#1 v1.5 (RFC 8017 §9.2): the digest's AlgorithmIdentifier carries NULL parameters
                    AlgorithmIdentifier digestAlg = new AlgorithmIdentifier(
                            new DefaultDigestAlgorithmIdentifierFinder().find(digestName).getAlgorithm(), DERNull.INSTANCE);
                    return cardSign(PKCS11Constants.CKM_RSA_PKCS, key, new DigestInfo(digestAlg, digest).getEncoded());
                } catch (ESYAException e) {
                    throw e;
                } catch (Exception e) {
                    throw new ESYAException("İmzalama yapılamadı", e);
                }
            }

            @Override
            public String getSignatureAlgorithmStr() {
                return aSigningAlg;
            }

            @Override
            public AlgorithmParameterSpec getAlgorithmParameterSpec() {
                return null;
            }
        };
    }

    private synchronized byte[] cardSign(long mechanism, long key, byte[] data) throws SmartCardException {
        try {
            pkcs11.C_SignInit(session, new CK_MECHANISM(mechanism), key);
            return pkcs11.C_Sign(session, data);
        } catch (PKCS11Exception e) {
            throw new SmartCardException("Kart imzalayamadı", e);
        }
    }

    private long privateKeyOf(X509Certificate aCert) throws SmartCardException {
        try {
            byte[] encoded = aCert.getEncoded();
            for (long handle : find(new CK_ATTRIBUTE(PKCS11Constants.CKA_CLASS, PKCS11Constants.CKO_CERTIFICATE))) {
                if (Arrays.equals(encoded, attribute(handle, PKCS11Constants.CKA_VALUE).getByteArray())) {
                    byte[] id = attribute(handle, PKCS11Constants.CKA_ID).getByteArray();
                    long[] keys = find(new CK_ATTRIBUTE(PKCS11Constants.CKA_CLASS, PKCS11Constants.CKO_PRIVATE_KEY),
                            new CK_ATTRIBUTE(PKCS11Constants.CKA_ID, id));
                    if (keys.length > 0) {
                        return keys[0];
                    }
                }
            }
        } catch (Exception e) {
            throw new SmartCardException("Kartta anahtar aranamadı", e);
        }
        throw new SmartCardException("Sertifikanın anahtarı kartta bulunamadı");
    }

    private synchronized long[] find(CK_ATTRIBUTE... template) throws PKCS11Exception {
        pkcs11.C_FindObjectsInit(session, template);
        try {
            return pkcs11.C_FindObjects(session, 100);
        } finally {
            pkcs11.C_FindObjectsFinal(session);
        }
    }

    private CK_ATTRIBUTE attribute(long handle, long type) throws PKCS11Exception {
        CK_ATTRIBUTE[] attributes = {new CK_ATTRIBUTE(type)};
        pkcs11.C_GetAttributeValue(session, handle, attributes);
        return attributes[0];
    }
}
