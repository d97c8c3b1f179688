// Stand-in for ESYA's (MA3) matching rules of a validation system (which CRL belongs to which
// certificate); the callers only pass it on to Find, so it holds nothing.
package tr.gov.norverix.uekae.esya.api.certificate.validation;

public class MatchSystem {
}
