/*
 * Tests that APDUSmartCard.getSigner wraps the card's own sign method in a BaseSigner, using
 * anonymous subclasses that override sign so no card is needed. One subclass returns a fixed array
 * only for the expected algorithm and a 4-byte input. The other throws each checked card
 * exception, so the tests show that data and algorithm pass through unchanged and that
 * CardException and SmartCardException come out as ESYAException with the original as cause.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.util;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

import javax.smartcardio.CardException;

import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.apdu.APDUSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

class APDUSignerTest {

    @Test
    void signsThroughTheCard() throws Exception {
        byte[] signature = {1, 2, 3};
        BaseSigner signer = new APDUSmartCard() {
            @Override
            public byte[] sign(byte[] aData, X509Certificate aCert, String aSigningAlg,
                    AlgorithmParameterSpec aParams) {
                // Any other algorithm or length gives null, so the assertSame below fails if
                // getSigner changes the data or the algorithm on the way to sign.
                return Algorithms.SIGNATURE_RSA_SHA256.equals(aSigningAlg) && aData.length == 4 ? signature : null;
            }
        }.getSigner(null, Algorithms.SIGNATURE_RSA_SHA256);
        // assertSame checks identity, so the signer must return the card's array object itself.
        assertSame(signature, signer.sign(new byte[4]));
    }

    @Test
    void cardErrorsBecomeESYAException() throws Exception {
        // One run for each checked exception type that sign declares; the messages are only
        // payload.
        for (Exception failure : List.of(new CardException("kart yok"), new SmartCardException("kart kilitli"))) {
            BaseSigner signer = new APDUSmartCard() {
                @Override
                public byte[] sign(byte[] aData, X509Certificate aCert, String aSigningAlg,
                        AlgorithmParameterSpec aParams) throws CardException, SmartCardException {
                    // The cast is needed because failure is typed Exception and the overriding
                    // sign may throw only these two types.
                    if (failure instanceof CardException) {
                        throw (CardException) failure;
                    }
                    throw (SmartCardException) failure;
                }
            }.getSigner(null, Algorithms.SIGNATURE_RSA_SHA256);
            ESYAException thrown = assertThrows(ESYAException.class, () -> signer.sign(new byte[4]));
            // The cause must be the very instance thrown, not a new exception built from its
            // message.
            assertSame(failure, thrown.getCause());
        }
    }
}
