// Stand-in for ESYA's (MA3) XML signature exception; unchecked.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

public class XMLSignatureException extends RuntimeException {

    /** The arguments are what the message is about (a node, a name); they are added to the message. */
    public XMLSignatureException(Throwable aCause, String aMessage, Object... aArgs) {
        super(aArgs.length == 0 ? aMessage : aMessage + " " + java.util.Arrays.toString(aArgs), aCause);
    }
}
