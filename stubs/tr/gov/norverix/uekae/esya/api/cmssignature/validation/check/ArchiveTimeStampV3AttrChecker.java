// Stand-in for ESYA's (MA3) checker of the archive timestamp V3 attribute (see its base: it refuses).
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

public class ArchiveTimeStampV3AttrChecker extends BaseArchiveTimeStampAttrChecker {
}
