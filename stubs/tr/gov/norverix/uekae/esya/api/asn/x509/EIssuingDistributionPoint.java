// Stand-in for ESYA's (MA3) issuing distribution point wrapper (RFC 5280); BouncyCastle reads it.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.x509.IssuingDistributionPoint;

import tr.gov.norverix.uekae.esya.asn.x509.ReasonFlags;

public class EIssuingDistributionPoint {

    private final IssuingDistributionPoint idp;

    EIssuingDistributionPoint(IssuingDistributionPoint aIdp) {
        idp = aIdp;
    }

    public boolean isOnlyContainsAttributeCerts() {
        return idp.onlyContainsAttributeCerts();
    }

    public boolean isOnlyContainsCACerts() {
        return idp.onlyContainsCACerts();
    }

    public boolean isOnlyContainsUserCerts() {
        return idp.onlyContainsUserCerts();
    }

    /** The onlySomeReasons field, or null where it is absent. */
    public ReasonFlags getOnlySomeReasons() {
        return idp.getOnlySomeReasons() == null ? null : new ReasonFlags(idp.getOnlySomeReasons());
    }
}
