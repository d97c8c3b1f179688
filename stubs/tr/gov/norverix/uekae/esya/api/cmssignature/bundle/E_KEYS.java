// Stand-in for ESYA's (MA3) keys of the CMS signature texts.
package tr.gov.norverix.uekae.esya.api.cmssignature.bundle;

public enum E_KEYS {
    ARCHIVE_TIMESTAMP_INVALID
}
