// Stand-in for ESYA's (MA3) certificate validation system: made with the certificates it trusts.
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

public class ValidationSystem {

    private final CheckSystem checkSystem;

    public ValidationSystem(List<ECertificate> aTrustedCertificates) {
        checkSystem = new CheckSystem(aTrustedCertificates);
    }

    public CheckSystem getCheckSystem() {
        return checkSystem;
    }
}
