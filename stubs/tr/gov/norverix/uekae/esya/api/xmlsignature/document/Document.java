// Stand-in for ESYA's (MA3) document to be signed.
package tr.gov.norverix.uekae.esya.api.xmlsignature.document;

public interface Document {

    byte[] getBytes();

    String getMimeType();
}
