// Stand-in for ESYA's (MA3) APDU smart card (AKIS cards, spoken to in APDUs through AkisCIF).
// That device and its library can't be had here: isSupported asks PC/SC (javax.smartcardio);
// the card's own members are a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.smartcard.apdu;

import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

import javax.smartcardio.Card;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.util.APDUSigner;

public class APDUSmartCard implements BaseSmartCard {

    private static final String UNSUPPORTED = "APDU kartı (AKIS) bu ortamda desteklenmiyor";

    private Card card;

    /** True where the terminal is a PC/SC reader that holds a card. */
    public static boolean isSupported(String aTerminal) {
        try {
            CardTerminal terminal = TerminalFactory.getDefault().terminals().getTerminal(aTerminal);
            return terminal != null && terminal.isCardPresent();
        } catch (Exception e) {
            return false;
        }
    }

    public void openSession(CardTerminal aTerminal) throws CardException {
        card = aTerminal.connect("*");
    }

    @Override
    public void openSession(long aSlot) throws SmartCardException {
        throw new SmartCardException(UNSUPPORTED);
    }

    @Override
    public byte[] getSerial() throws SmartCardException {
        throw new SmartCardException(UNSUPPORTED);
    }

    @Override
    public List<byte[]> getSignatureCertificates() throws SmartCardException {
        throw new SmartCardException(UNSUPPORTED);
    }

    @Override
    public void login(String aPin) throws SmartCardException {
        throw new SmartCardException(UNSUPPORTED);
    }

    @Override
    public void logout() throws SmartCardException {
        if (card != null) {
            try {
                card.disconnect(false);
            } catch (CardException e) {
                throw new SmartCardException(UNSUPPORTED, e);
            }
        }
    }

    @Override
    public BaseSigner getSigner(X509Certificate aCert, String aSigningAlg) throws SmartCardException {
        return new APDUSigner(this, aCert, aSigningAlg);
    }

    public byte[] sign(byte[] aData, X509Certificate aCert, String aSigningAlg, AlgorithmParameterSpec aParams)
            throws CardException, SmartCardException {
        throw new SmartCardException(UNSUPPORTED);
    }
}
