// Stand-in for ESYA's (MA3) revocation status of a certificate.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

public enum RevocationStatus {
    VALID,
    REVOKED
}
