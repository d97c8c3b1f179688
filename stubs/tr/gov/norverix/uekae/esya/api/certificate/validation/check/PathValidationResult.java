// Stand-in for ESYA's (MA3) result of a certificate path validation.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

public enum PathValidationResult {
    SUCCESS,
    FAILURE
}
