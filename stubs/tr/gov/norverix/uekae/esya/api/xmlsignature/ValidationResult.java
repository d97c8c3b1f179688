// Stand-in for ESYA's (MA3) validation result: the failures a validator found.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult {

    private final List<String> failures = new ArrayList<>();

    public void addFailure(String aFailure) {
        failures.add(aFailure);
    }

    public List<String> getFailures() {
        return failures;
    }

    public boolean isValid() {
        return failures.isEmpty();
    }
}
