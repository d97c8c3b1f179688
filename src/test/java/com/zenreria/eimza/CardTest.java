/*
 * Exercises the program's smart-card manager against the SoftHSM2 token. Certificates are read and
 * keyed by common name. A wrong PIN must raise LoginException, and the right PIN must give a
 * signer whose signatures a JCA verifier accepts, for both the RSA key and the EC key. Every test
 * ends with a logout so that one test's login does not carry into the next.
 */
package com.zenreria.eimza;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.LoginException;

/** The card as the program joins it: CustomSmartCardManager over the SoftHSM2 token. */
class CardTest {

    /**
     * The manager comes from getInstance. logout after each test and between the two keys keeps
     * its login state from leaking between uses.
     */
    private final CustomSmartCardManager manager = CustomSmartCardManager.getInstance();

    CardTest() throws Exception {
    }

    @AfterEach
    void logout() throws Exception {
        manager.logout();
    }

    /**
     * Keys the certificates by subject common name. The token is expected to hold exactly two, so
     * a duplicate name would collapse two entries into one and fail the size check.
     */
    private Map<String, ECertificate> certificates() throws Exception {
        Map<String, ECertificate> byName = new HashMap<>();
        for (ECertificate certificate : manager.getAllCertificates()) {
            byName.put(certificate.getSubject().getCommonNameAttribute(), certificate);
        }
        assertEquals(2, byName.size());
        return byName;
    }

    @Test
    void wrongPinIsRefused() throws Exception {
        ECertificate rsa = certificates().get("AHMET YILMAZ");
        assertThrows(LoginException.class, () -> manager.getSigner("000000", rsa));
    }

    @Test
    void rightPinGivesSignerWithTheAlgorithmOfEachKey() throws Exception {
        Map<String, ECertificate> byName = certificates();
        check(byName.get("AHMET YILMAZ"), "RSA-SHA256", "SHA256withRSA");
        // Logging out between the two keys makes the second getSigner call log in again for its
        // own certificate.
        manager.logout();
        check(byName.get("AYŞE DEMİR"), "ECDSA-SHA256", "SHA256withECDSA");
    }

    private void check(ECertificate certificate, String algorithm, String jcaAlgorithm) throws Exception {
        BaseSigner signer = manager.getSigner("123456", certificate);
        assertEquals(algorithm, signer.getSignatureAlgorithmStr());
        // The text contains a non-ASCII character, so the bytes signed and verified are its UTF-8
        // encoding.
        byte[] data = "e-reçete".getBytes(StandardCharsets.UTF_8);
        Signature verifier = Signature.getInstance(jcaAlgorithm);
        verifier.initVerify(certificate.asX509Certificate().getPublicKey());
        verifier.update(data);
        byte[] signature = signer.sign(data);
        assertTrue(verifier.verify(signature));
        if (algorithm.startsWith("RSA")) {
            // the block the card signed: a PKCS#1 v1.5 DigestInfo whose SHA-256 AlgorithmIdentifier has NULL parameters
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, certificate.asX509Certificate().getPublicKey());
            // Raw RSA public-key decryption with PKCS#1 padding removes the signature padding. The
            // block that comes back can then be compared byte for byte with the expected prefix
            // followed by the SHA-256 digest of the data.
            assertArrayEquals(Arrays.concatenate(Hex.decode("3031300d060960864801650304020105000420"),
                    MessageDigest.getInstance("SHA-256").digest(data)), rsa.doFinal(signature));
        }
    }
}
