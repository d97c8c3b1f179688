// Stand-in for ESYA's (MA3) XML signature context: the base URI that documents are resolved against.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.net.URI;

public class Context {

    private final URI baseURI;

    public Context(URI aBaseURI) {
        baseURI = aBaseURI;
    }

    public URI getBaseURI() {
        return baseURI;
    }
}
