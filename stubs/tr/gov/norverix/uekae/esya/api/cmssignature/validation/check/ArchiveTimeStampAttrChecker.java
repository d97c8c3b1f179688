// Stand-in for ESYA's (MA3) checker of the archive timestamp attribute (see its base: it refuses).
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

public class ArchiveTimeStampAttrChecker extends BaseArchiveTimeStampAttrChecker {
}
