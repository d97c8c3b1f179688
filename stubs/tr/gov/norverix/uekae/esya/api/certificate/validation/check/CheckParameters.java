// Stand-in for ESYA's (MA3) parameters of a check (its name is not known from the callers): named flags.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

import java.util.Map;

public class CheckParameters {

    private final Map<String, Boolean> parameters;

    public CheckParameters(Map<String, Boolean> aParameters) {
        parameters = aParameters;
    }

    /** The flag of that name; false where it is not given. */
    public boolean getParameterBoolean(String aName) {
        return Boolean.TRUE.equals(parameters.get(aName));
    }
}
