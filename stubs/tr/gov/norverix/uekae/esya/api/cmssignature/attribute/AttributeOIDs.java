// Stand-in for ESYA's (MA3) OIDs of CMS attributes: the values of RFC 5126 and ETSI EN 319 122-1.
package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

public class AttributeOIDs {

    public static final Asn1ObjectIdentifier id_aa_signatureTimeStampToken = smime(14);
    public static final Asn1ObjectIdentifier id_aa_ets_certificateRefs = smime(21);
    public static final Asn1ObjectIdentifier id_aa_ets_revocationRefs = smime(22);
    public static final Asn1ObjectIdentifier id_aa_ets_escTimeStamp = smime(25);
    public static final Asn1ObjectIdentifier id_aa_ets_certCRLTimestamp = smime(26);
    public static final Asn1ObjectIdentifier id_aa_ets_archiveTimestamp = smime(27);
    public static final Asn1ObjectIdentifier id_aa_ets_archiveTimestampV2 = smime(48);
    public static final Asn1ObjectIdentifier id_aa_ets_archiveTimestampV3 =
            new Asn1ObjectIdentifier(new int[] {0, 4, 0, 1733, 2, 4});

    /** id-aa (1.2.840.113549.1.9.16.2) and the attribute's number under it. */
    private static Asn1ObjectIdentifier smime(int aAttribute) {
        return new Asn1ObjectIdentifier(new int[] {1, 2, 840, 113549, 1, 9, 16, 2, aAttribute});
    }
}
