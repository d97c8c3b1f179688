// Stand-in for ESYA's (MA3) texts of certificate validation. The texts are not known here (no bundle
// of them can be had), so a message is its key.
package tr.gov.norverix.uekae.esya.api.common.bundle.cert;

public class CertI18n {

    public static final String SILDEN_IPTAL_KONTROLU = "SILDEN_IPTAL_KONTROLU";

    public static String message(String aKey) {
        return aKey;
    }
}
