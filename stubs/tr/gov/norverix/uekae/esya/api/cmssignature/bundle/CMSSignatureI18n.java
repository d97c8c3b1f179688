// Stand-in for ESYA's (MA3) texts of CMS signatures. The texts are not known here (no bundle of them
// can be had), so a message is its key.
package tr.gov.norverix.uekae.esya.api.cmssignature.bundle;

public class CMSSignatureI18n {

    public static String getMsg(E_KEYS aKey) {
        return aKey.name();
    }
}
