// Stand-in for ESYA's (MA3) XML signature constants: the canonicalization XmlUtil uses when none is given.
package tr.gov.norverix.uekae.esya.api.xmlsignature.core;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;

public final class Constants {

    /** Inclusive canonical XML 1.0 without comments. */
    public static final C14nMethod DEFAULT_REFERENCE_C14N =
            new C14nMethod(org.apache.xml.security.c14n.Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS);

    private Constants() {
    }
}
