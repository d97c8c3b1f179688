// Stand-in for ESYA's (MA3) wrapper of a CRL's revoked certificate entry; BouncyCastle reads it.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.math.BigInteger;
import java.util.Calendar;

import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CRLEntryHolder;

public class ERevokedCertificateElement {

    private final X509CRLEntryHolder entry;

    ERevokedCertificateElement(X509CRLEntryHolder aEntry) {
        entry = aEntry;
    }

    /** The serial number of the revoked certificate. */
    public BigInteger getUserCertificate() {
        return entry.getSerialNumber();
    }

    public Calendar getRevocationDate() {
        Calendar date = Calendar.getInstance();
        date.setTime(entry.getRevocationDate());
        return date;
    }

    /** The reasonCode (RFC 5280 5.3.1); an entry without one is unspecified (0). */
    public int getCRLReason() {
        Extension reason = entry.getExtensions() == null ? null
                : entry.getExtensions().getExtension(Extension.reasonCode);
        return reason == null ? CRLReason.unspecified
                : CRLReason.getInstance(reason.getParsedValue()).getValue().intValue();
    }
}
