// Stand-in for ESYA's (MA3) certificate wrapper; the JDK and BouncyCastle read the certificate.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECertificate {

    private final X509Certificate certificate;

    public ECertificate(byte[] aEncoded) throws ESYAException {
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(aEncoded));
        } catch (CertificateException e) {
            throw new ESYAException("Sertifika çözülemedi", e);
        }
    }

    public X509Certificate asX509Certificate() {
        return certificate;
    }

    public EName getSubject() {
        return new EName(certificate.getSubjectX500Principal().getEncoded());
    }

    public EName getIssuer() {
        return new EName(certificate.getIssuerX500Principal().getEncoded());
    }

    public BigInteger getSerialNumber() {
        return certificate.getSerialNumber();
    }

    public EExtensions getExtensions() {
        return new EExtensions(certificate);
    }

    /** True when basicConstraints says cA. */
    public boolean isCACertificate() {
        return certificate.getBasicConstraints() != -1;
    }

    public Calendar getNotBefore() {
        return calendar(certificate.getNotBefore());
    }

    public Calendar getNotAfter() {
        return calendar(certificate.getNotAfter());
    }

    /** True when the QCStatements extension names QcCompliance (0.4.0.1862.1.1). */
    public boolean isQualifiedCertificate() {
        byte[] value = certificate.getExtensionValue(Extension.qCStatements.getId());
        if (value == null) {
            return false;
        }
        ASN1Sequence statements = ASN1Sequence.getInstance(ASN1OctetString.getInstance(value).getOctets());
        for (int i = 0; i < statements.size(); i++) {
            if (ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance
                    .equals(QCStatement.getInstance(statements.getObjectAt(i)).getStatementId())) {
                return true;
            }
        }
        return false;
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
