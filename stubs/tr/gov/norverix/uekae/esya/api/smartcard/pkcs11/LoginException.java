// Stand-in for ESYA's (MA3) exception for a card login that fails (a wrong PIN).
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class LoginException extends ESYAException {

    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
