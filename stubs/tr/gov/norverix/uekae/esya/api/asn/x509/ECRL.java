// Stand-in for ESYA's (MA3) CRL wrapper; BouncyCastle reads the CRL.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuingDistributionPoint;
import org.bouncycastle.cert.X509CRLEntryHolder;
import org.bouncycastle.cert.X509CRLHolder;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECRL {

    private final X509CRLHolder crl;
    private final List<X509CRLEntryHolder> revoked = new ArrayList<>();

    public ECRL(byte[] aEncoded) throws ESYAException {
        try {
            crl = new X509CRLHolder(aEncoded);
        } catch (IOException e) {
            throw new ESYAException("SİL çözülemedi", e);
        }
        for (Object entry : crl.getRevokedCertificates()) {
            revoked.add((X509CRLEntryHolder) entry);
        }
    }

    public ECRLExtensions getCRLExtensions() {
        return new ECRLExtensions(crl.getExtensions());
    }

    /** True when the issuing distribution point says indirectCRL. */
    public boolean isIndirectCRL() {
        IssuingDistributionPoint idp = ECRLExtensions.issuingDistributionPoint(crl.getExtensions());
        return idp != null && idp.isIndirectCRL();
    }

    /** The number of revoked certificate entries. */
    public int getSize() {
        return revoked.size();
    }

    public ERevokedCertificateElement getRevokedCerticateElement(int aIndex) {
        return new ERevokedCertificateElement(revoked.get(aIndex));
    }

    /** The certificate issuer of the entry (the CRL issuer unless an entry of an indirect CRL names another). */
    public ECertificateIssuer getCertificateIssuer(int aIndex) {
        GeneralNames issuer = revoked.get(aIndex).getCertificateIssuer();
        return issuer == null ? null : new ECertificateIssuer(issuer);
    }
}
