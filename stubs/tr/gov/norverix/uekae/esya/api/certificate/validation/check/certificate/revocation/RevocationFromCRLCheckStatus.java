// Stand-in for ESYA's (MA3) outcomes of checking a certificate against CRLs. Their texts are not
// known here (RevocationFromInitialCRLChecker's string table is empty): CertI18n gives the key.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;

public enum RevocationFromCRLCheckStatus {
    CERTIFICATE_IN_LIST,
    CERTIFICATE_NOT_IN_LIST,
    CERTIFICATE_ON_DELTA_CRL,
    CERTIFICATE_REMOVED_ON_DELTA_CRL,
    CRL_NOT_FOUND,
    HOLD_ON_BASE_REMOVED_ON_DELTA;

    public String getText() {
        return CertI18n.message(name());
    }
}
