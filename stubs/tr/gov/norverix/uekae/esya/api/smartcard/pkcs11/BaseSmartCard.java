// Stand-in for ESYA's (MA3) smart card interface, as CustomSmartCardManager uses it.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.security.cert.X509Certificate;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

public interface BaseSmartCard {

    void openSession(long aSlot) throws SmartCardException;

    byte[] getSerial() throws SmartCardException;

    /** The DER encodings of the card's certificates whose keys sign (digitalSignature or nonRepudiation). */
    List<byte[]> getSignatureCertificates() throws SmartCardException;

    void login(String aPin) throws SmartCardException, LoginException;

    void logout() throws SmartCardException;

    BaseSigner getSigner(X509Certificate aCert, String aSigningAlg) throws SmartCardException;
}
