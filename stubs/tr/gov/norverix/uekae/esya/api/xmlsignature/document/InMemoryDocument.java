// Stand-in for ESYA's (MA3) document held in memory.
package tr.gov.norverix.uekae.esya.api.xmlsignature.document;

public class InMemoryDocument implements Document {

    private final byte[] bytes;
    private final String uri;
    private final String mimeType;
    private final String encoding;

    public InMemoryDocument(byte[] aBytes, String aURI, String aMimeType, String aEncoding) {
        bytes = aBytes;
        uri = aURI;
        mimeType = aMimeType;
        encoding = aEncoding;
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
