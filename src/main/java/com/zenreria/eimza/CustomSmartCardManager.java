/*
 * Keeps one shared smart card manager and hands out signers for the qualified certificates found
 * on attached cards. getInstance creates or rebuilds that manager under a static lock. It drops
 * the old one when more terminals appear than were counted at construction, when the card serial
 * can no longer be read, or when the serial differs from the one recorded. getAllCertificates
 * opens an APDU or PKCS#11 session on each terminal and maps each qualified certificate to its
 * card. getSigner then logs in to that card and caches one signer until logout. The field bsc is
 * rewritten by the constructor, getAllCertificates and getSigner, so it always holds the card
 * touched last.
 */
package com.zenreria.eimza;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.StringUtil;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.smartcard.apdu.APDUSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.LoginException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.P11SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartOp;

public class CustomSmartCardManager {

    /**
     * Guards the static manager field: getInstance and reset lock on it, while getSigner and
     * logout lock on the instance itself, so the two locks are independent.
     */
    private static final Object lockObject = new Object();

    private static CustomSmartCardManager manager;
    /**
     * Terminal count at construction; getInstance rebuilds when the current count is larger, e.g.
     * built with 1 reader and now 2 present gives 1 < 2, so a fresh manager is made. A smaller
     * count does not trigger a rebuild by itself.
     */
    private int mSlotCount = 0;
    /**
     * Serial of the card in the first terminal, read once in the constructor and compared on every
     * later getInstance call.
     */
    private String mSerialNumber;
    private BaseSmartCard bsc;
    private BaseSigner mSigner;
    /**
     * Filled only by getAllCertificates and read by getSigner; entries build up across calls and
     * nothing in this class removes them.
     */
    private final Map<ECertificate, BaseSmartCard> cardOfCertificate = new HashMap<>();

	/**
	 * Log output from this class appears under App's logger name.
	 */
	static final Logger logger = LoggerFactory.getLogger(App.class);

    public static CustomSmartCardManager getInstance() throws SmartCardException {
        synchronized (lockObject) {
            if (manager == null) {
                manager = new CustomSmartCardManager();
            } else {
                try {
                    // Each rebuild sets manager to null and calls getInstance again; the
                    // synchronized block is reentrant, so the recursive call constructs a new
                    // manager under the same lock.
                    if (manager.getSlotCount() < SmartOp.getCardTerminals().length) {
                    	logger.info("New card pluged in to system");
                        manager = null;
                        return getInstance();
                    }
                    String availableSerial = null;
                    try {
                        // Reads the serial through whichever card bsc currently points to; a read
                        // failure is taken to mean the card was pulled out.
                        availableSerial = StringUtil.toString(manager.getBasicSmartCard().getSerial());
                    } catch (SmartCardException ex) {
                    	logger.info("Card removed");
                        manager = null;
                        return getInstance();
                    }
                    if (!manager.getSelectedSerialNumber().equals(availableSerial)) {
                    	logger.info("Serial number changed. New card is placed to system");
                        manager = null;
                        return getInstance();
                    }
                } catch (SmartCardException e) {
                    manager = null;
                    throw e;
                }
            }
            return manager;
        }
    }

    /**
     * Every exception inside, including the "no reader" one, is logged and swallowed, so callers
     * get whatever certificates were collected before the failure, possibly an empty list, instead
     * of an exception.
     */
    public List<ECertificate> getAllCertificates() throws SmartCardException {
        List<ECertificate> certificates = new ArrayList<>();
        try {
            String[] terminals = SmartOp.getCardTerminals();

            if (terminals == null || terminals.length == 0) {
                throw new SmartCardException("Kart takılı kart okuyucu bulunamadı");
            } else {
                logger.info("Kart okuyucu sayısı : {}", terminals.length);
            }

            for (int i = 0; i < terminals.length; i++) {
                boolean apduSupport;
                try {
                    apduSupport = APDUSmartCard.isSupported(terminals[i]);
                } catch (NoClassDefFoundError ex) {
                	logger.error("", ex);
                	logger.info("APDU Smartcard can not created. Probably AkisCIF.jar is missing");
                    apduSupport = false;
                }

                if (apduSupport) {

                	logger.info("APDU Smartcard will be created");
                    APDUSmartCard asc = new APDUSmartCard();
                    // The terminal is looked up by name in the default javax.smartcardio factory,
                    // so the names from SmartOp must match those terminal names.
                    CardTerminal ct = TerminalFactory.getDefault().terminals().getTerminal(terminals[i]);
                    asc.openSession(ct);
                    // bsc is overwritten on every terminal, so after the loop it refers to the
                    // last terminal's card.
                    bsc = asc;

                    List<byte[]> allCerts = bsc.getSignatureCertificates();
                    for (byte[] bs : allCerts) {
                        ECertificate cert = new ECertificate(bs);
                        // Non-qualified certificates are skipped, so they are neither returned nor
                        // mapped to a card.
                        if (cert.isQualifiedCertificate()) {
                            certificates.add(cert);
                            cardOfCertificate.put(cert, bsc);
                        }
                    }
                } else {

                	logger.info("PKCS11 Smartcard will be created");
                    // Object1 is the PKCS#11 slot used to open the session, and object2 is the
                    // card type used to build the P11SmartCard.
                    Pair<Long, CardType> slotAndCardType = SmartOp.getSlotAndCardType(terminals[i]);
                    bsc = new P11SmartCard(slotAndCardType.getObject2());
                    bsc.openSession(slotAndCardType.getObject1());

                    List<byte[]> allCerts = bsc.getSignatureCertificates();
                    for (byte[] bs : allCerts) {
                        ECertificate cert = new ECertificate(bs);
                        if (cert.isQualifiedCertificate()) {
                            certificates.add(cert);
                            cardOfCertificate.put(cert, bsc);
                        }
                    }
                }
            }

        } catch (Exception e) {
        	logger.error("", e);
        }
        return certificates;
    }

    /**
     * Only the first terminal is opened, always through PKCS#11, to record its serial and the
     * terminal count. Errors are logged and rethrown to getInstance.
     */
    private CustomSmartCardManager() throws SmartCardException {
        try {
        	logger.info("New SmartCardManager will be created");

            String[] terminals = SmartOp.getCardTerminals();

            if (terminals == null || terminals.length == 0) {
                throw new SmartCardException("Kart takılı kart okuyucu bulunamadı");
            } else {
                logger.info("Kart okuyucu sayısı : {}", terminals.length);
            }

            String terminal = terminals[0];

            logger.info("PKCS11 Smartcard will be created");
            Pair<Long, CardType> slotAndCardType = SmartOp.getSlotAndCardType(terminal);
            bsc = new P11SmartCard(slotAndCardType.getObject2());
            bsc.openSession(slotAndCardType.getObject1());

            mSerialNumber = StringUtil.toString(bsc.getSerial());

            mSlotCount = terminals.length;

        } catch (Exception e) {
        	logger.error("", e);
            throw e;
        } finally {
            // Logout is attempted on both success and failure, with its errors ignored, so
            // construction does not leave a logged-in session behind.
            try {
                bsc.logout();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Akıllı karttan PIN kullanılarak imzalama yazılımı elde edilir.
     *
     * @param aCardPIN Akıllı kart şifresi
     * @param aCert    İmzalamada kullanılacak sertifika
     * @return İmzalama işlemleri için imzalayıcı objesi
     * @throws SmartCardException Akıllı kart ile alakalı bir işlemle alakalı bir hata nedeniyle üretilen exception'dır.
     * @throws LoginException     Akıllı karta giriş yapılamadığında üretilen exception'dır.
     */
    public synchronized BaseSigner getSigner(String aCardPIN, ECertificate aCert) throws SmartCardException, LoginException {
        // Only the first call after construction or logout logs in; later calls return the cached
        // signer whatever PIN or certificate they pass.
        if (mSigner == null) {
            // If the certificate was not recorded by getAllCertificates, the card currently in bsc
            // is used.
            bsc = cardOfCertificate.getOrDefault(aCert, bsc);
            bsc.login(aCardPIN);

            // Dinamik algoritma belirleme
            String algorithm = getSignatureAlgorithm(aCert);
            logger.info("algorithm {}", algorithm);
            mSigner = bsc.getSigner(aCert.asX509Certificate(), algorithm);
        }
        return mSigner;
    }

    /**
     * Sertifika anahtar tipine göre uygun imzalama algoritmasını belirler
     *
     * @param cert Sertifika
     * @return İmzalama algoritması (örn: RSA-SHA256, RSA-SHA512, ECDSA-SHA384)
     */
    private String getSignatureAlgorithm(ECertificate cert) {
        try {
            X509Certificate x509Cert = cert.asX509Certificate();
            PublicKey publicKey = x509Cert.getPublicKey();
            String algorithm = publicKey.getAlgorithm();

            logger.info("Sertifika Anahtar Tipi: {}", algorithm);

            if ("EC".equals(algorithm)) {
                ECPublicKey ecPublicKey = (ECPublicKey) publicKey;
                // Curve field size in bits: P-256 gives 256, so ECDSA-SHA256; P-384 gives 384 and
                // P-521 gives 521, and both choose ECDSA-SHA384.
                int keySize = ecPublicKey.getParams().getCurve().getField().getFieldSize();

                logger.info("EC Anahtar Boyutu: {} bit", keySize);

                if (keySize >= 384) {
                    logger.info("EC 384+ bit anahtar - ECDSA-SHA384 kullanılacak");
                    return Algorithms.SIGNATURE_ECDSA_SHA384;
                } else if (keySize >= 256) {
                    logger.info("EC 256 bit anahtar - ECDSA-SHA256 kullanılacak");
                    return Algorithms.SIGNATURE_ECDSA_SHA256;
                } else {
                    // Curves below 256 bits, e.g. 192, still get ECDSA-SHA256.
                    logger.info("EC 192 bit anahtar - ECDSA-SHA256 kullanılacak");
                    return Algorithms.SIGNATURE_ECDSA_SHA256;
                }

            } else if ("RSA".equals(algorithm)) {
                RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
                // Modulus length in bits: 2048 or 3072 choose RSA-SHA256, and 4096 or more choose
                // RSA-SHA512.
                int keySize = rsaPublicKey.getModulus().bitLength();

                logger.info("RSA Anahtar Boyutu: {} bit", keySize);

                // E-reçete ve e-imza için RSA algoritması seçimi
                if (keySize >= 4096) {
                    logger.info("RSA 4096+ bit anahtar - RSA-SHA512 kullanılacak");
                    return Algorithms.SIGNATURE_RSA_SHA512;
                } else {
                    logger.info("RSA anahtar - RSA-SHA256 kullanılacak");
                    return Algorithms.SIGNATURE_RSA_SHA256;
                }

            } else {
                logger.warn("Bilinmeyen anahtar tipi: {}, varsayılan RSA-SHA256 kullanılacak", algorithm);
                return Algorithms.SIGNATURE_RSA_SHA256;
            }

        } catch (Exception e) {
            logger.error("Algoritma belirlenirken hata oluştu, varsayılan RSA-SHA256 kullanılacak", e);
            return Algorithms.SIGNATURE_RSA_SHA256;
        }
    }

    /**
     * Varolan sessionu logout işlemi yapılır.
     *
     * @throws SmartCardException Akıllı kart ile alakalı bir işlemle alakalı bir hata nedeniyle üretilen exception'dır.
     */
    public synchronized void logout() throws SmartCardException {
        // Clearing the cached signer makes the next getSigner call log in again with the PIN it is
        // given.
        mSigner = null;
        if (bsc != null)
            bsc.logout();
    }

    private String getSelectedSerialNumber() {
        return mSerialNumber;
    }

    private int getSlotCount() {
        return mSlotCount;
    }

    /**
     * getInstance uses this to check the serial; after getAllCertificates or getSigner it may
     * return a card other than the one whose serial was recorded.
     */
    public BaseSmartCard getBasicSmartCard() {
        return bsc;
    }

    public static void reset() throws SmartCardException {
        synchronized (lockObject) {
            // Only the reference is dropped; the old instance's card session is not logged out
            // here, and the next getInstance builds a fresh manager.
            manager = null;
        }
    }
}
