// Stand-in for ESYA's (MA3) CmsRuntimeKey, the cms package's holder of the runtime key: no key exists here, none is made.
package tr.gov.norverix.uekae.esya.asn.cms;

public final class CmsRuntimeKey {

    public static final Object VALUE = null;

    private CmsRuntimeKey() {
    }
}
