// Stand-in for ESYA's (MA3) card helpers: the card's terminals are the slots of a PKCS#11 module
// (through the JDK's sun.security.pkcs11.wrapper). The module is the setting eimza.pkcs11.library;
// its default is the SoftHSM2 module that stands in for the smart card here.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.wrapper.CK_C_INITIALIZE_ARGS;
import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Constants;

import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

public final class SmartOp {

    static final String LIBRARY = System.getProperty("eimza.pkcs11.library", "/usr/lib/softhsm/libsofthsm2.so");

    private SmartOp() {
    }

    /** The names of the slots that hold a card ready for use (an initialised token). */
    public static String[] getCardTerminals() throws SmartCardException {
        PKCS11 pkcs11 = module(LIBRARY);
        try {
            List<String> names = new ArrayList<>();
            for (long slot : pkcs11.C_GetSlotList(true)) {
                if ((pkcs11.C_GetTokenInfo(slot).flags & PKCS11Constants.CKF_TOKEN_INITIALIZED) != 0) {
                    names.add(slotName(pkcs11, slot));
                }
            }
            return names.toArray(new String[0]);
        } catch (Exception e) {
            throw new SmartCardException("Kart okuyucular listelenemedi", e);
        }
    }

    public static Pair<Long, CardType> getSlotAndCardType(String aTerminal) throws SmartCardException {
        PKCS11 pkcs11 = module(LIBRARY);
        try {
            for (long slot : pkcs11.C_GetSlotList(true)) {
                if (slotName(pkcs11, slot).equals(aTerminal)) {
                    return new Pair<>(slot, new CardType(LIBRARY));
                }
            }
        } catch (Exception e) {
            throw new SmartCardException("Kart okuyucu okunamadı: " + aTerminal, e);
        }
        throw new SmartCardException("Kart okuyucu bulunamadı: " + aTerminal);
    }

    static PKCS11 module(String aLibrary) throws SmartCardException {
        try {
            CK_C_INITIALIZE_ARGS initArgs = new CK_C_INITIALIZE_ARGS();
            initArgs.flags = PKCS11Constants.CKF_OS_LOCKING_OK;
            return PKCS11.getInstance(aLibrary, "C_GetFunctionList", initArgs, false);
        } catch (Exception e) {
            throw new SmartCardException("PKCS#11 modülü yüklenemedi: " + aLibrary, e);
        }
    }

    private static String slotName(PKCS11 pkcs11, long slot) throws Exception {
        return new String(pkcs11.C_GetSlotInfo(slot).slotDescription).trim();
    }
}
