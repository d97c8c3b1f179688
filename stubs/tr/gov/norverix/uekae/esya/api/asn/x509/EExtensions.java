// Stand-in for ESYA's (MA3) certificate extensions wrapper (its name is not known from the callers);
// the JDK and BouncyCastle read the extensions.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.IssuerAltName;

public class EExtensions {

    private final X509Certificate certificate;

    EExtensions(X509Certificate aCertificate) {
        certificate = aCertificate;
    }

    /** The issuerAltName extension, or null where the certificate has none. */
    public IssuerAltName getIssuerAltName() throws ESYAException {
        GeneralNames names = names(Extension.issuerAlternativeName.getId());
        return names == null ? null : new IssuerAltName(names.getNames());
    }

    /** The subjectAltName extension, or null where the certificate has none. */
    public ESubjectAltName getSubjectAltName() throws ESYAException {
        GeneralNames names = names(Extension.subjectAlternativeName.getId());
        return names == null ? null : new ESubjectAltName(names);
    }

    private GeneralNames names(String aOid) throws ESYAException {
        byte[] value = certificate.getExtensionValue(aOid);
        try {
            return value == null ? null : GeneralNames.getInstance(JcaX509ExtensionUtils.parseExtensionValue(value));
        } catch (IOException e) {
            throw new ESYAException("Sertifika eklentisi çözülemedi", e);
        }
    }
}
