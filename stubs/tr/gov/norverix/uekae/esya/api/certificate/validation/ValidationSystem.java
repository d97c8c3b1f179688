// Stand-in for ESYA's (MA3) certificate validation system: made with the certificates it trusts and
// the user's initial CRLs.
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

public class ValidationSystem {

    private final CheckSystem checkSystem;
    private final List<ECRL> userInitialCRLSet;
    private final MatchSystem matchSystem = new MatchSystem();
    private final FindSystem findSystem = new FindSystem();

    public ValidationSystem(List<ECertificate> aTrustedCertificates) {
        this(aTrustedCertificates, List.of());
    }

    public ValidationSystem(List<ECertificate> aTrustedCertificates, List<ECRL> aUserInitialCRLSet) {
        checkSystem = new CheckSystem(aTrustedCertificates);
        userInitialCRLSet = aUserInitialCRLSet;
    }

    public CheckSystem getCheckSystem() {
        return checkSystem;
    }

    public MatchSystem getMatchSystem() {
        return matchSystem;
    }

    public FindSystem getFindSystem() {
        return findSystem;
    }

    public List<ECRL> getUserInitialCRLSet() {
        return userInitialCRLSet;
    }
}
