// Stand-in for ESYA's (MA3) canonicalization method: the algorithm's URI.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

public class C14nMethod {

    private final String url;

    public C14nMethod(String aURL) {
        url = aURL;
    }

    public String getURL() {
        return url;
    }
}
