// Stand-in for ESYA's (MA3) result of a CMS attribute check; the checker stand-ins refuse, so it holds nothing.
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

public class CheckerResult {
}
