// Stand-in for ESYA's (MA3) source of validation data (certificates, CRLs, OCSP responses); the
// callers only pass it on, so it declares nothing.
package tr.gov.norverix.uekae.esya.api.signature.certval;

public interface ValidationInfoResolver {
}
