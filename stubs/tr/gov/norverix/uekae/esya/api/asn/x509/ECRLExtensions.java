// Stand-in for ESYA's (MA3) CRL extensions wrapper (its name is not known from the callers); BouncyCastle reads them.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.IssuingDistributionPoint;

public class ECRLExtensions {

    private final Extensions extensions;

    ECRLExtensions(Extensions aExtensions) {
        extensions = aExtensions;
    }

    /** The issuing distribution point, or null where the CRL has none. */
    public EIssuingDistributionPoint getIssuingDistributionPoint() {
        IssuingDistributionPoint idp = issuingDistributionPoint(extensions);
        return idp == null ? null : new EIssuingDistributionPoint(idp);
    }

    static IssuingDistributionPoint issuingDistributionPoint(Extensions aExtensions) {
        return IssuingDistributionPoint.getInstance(
                Extensions.getExtensionParsedValue(aExtensions, Extension.issuingDistributionPoint));
    }
}
