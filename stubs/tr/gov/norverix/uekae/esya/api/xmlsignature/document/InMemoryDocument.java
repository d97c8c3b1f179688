// Stand-in for ESYA's (MA3) document held in memory (its URI and encoding are not needed here: the bytes are parsed as XML).
package tr.gov.norverix.uekae.esya.api.xmlsignature.document;

public class InMemoryDocument implements Document {

    private final byte[] bytes;
    private final String mimeType;

    public InMemoryDocument(byte[] aBytes, String aURI, String aMimeType, String aEncoding) {
        bytes = aBytes;
        mimeType = aMimeType;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }
}
