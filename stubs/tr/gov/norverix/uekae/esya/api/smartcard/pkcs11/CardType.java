// Stand-in for ESYA's (MA3) card type: which PKCS#11 module drives the card.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

public class CardType {

    private final String libraryName;

    public CardType(String libraryName) {
        this.libraryName = libraryName;
    }

    public String getLibraryName() {
        return libraryName;
    }
}
