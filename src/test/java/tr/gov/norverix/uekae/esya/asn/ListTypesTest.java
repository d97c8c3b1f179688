/*
 * Loads each named generated list class by reflection and learns its element type from the public
 * elements array field. It then builds two matching BouncyCastle values and encodes them as a DER
 * SEQUENCE, switching to a SET when the class rejects that. The class must decode exactly two
 * entries, re-encode the same bytes through Der.encode, and print both entries through Der.print.
 * value maps the runtime's primitive element types to BouncyCastle objects, and every other
 * element type gets a nested SEQUENCE holding an INTEGER.
 */
package tr.gov.norverix.uekae.esya.asn;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Der;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralString;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import java.lang.reflect.Array;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERGeneralString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Every class of the slice that can be loaded (each a SEQUENCE OF or SET OF) reads, writes and prints all of its
 * elements: the runtime switches it reads keep it on its normal path.
 */
class ListTypesTest {

    @ParameterizedTest
    @ValueSource(strings = {"attrcert.AttrSpec", "attrcert.Targets", "attrcert._SeqOfAttribute",
            "attrcert._SeqOfIetfAttrSyntax_values_element", "attrcert._SetOfSecurityCategory",
            "cmp.GenMsgContent", "cmp.GenRepContent", "cmp.POPODecKeyChallContent", "cmp.POPODecKeyRespContent",
            "cmp.PollRepContent", "cmp.PollReqContent", "cmp.SuppLangTagsValue", "cmp._SeqOfCertResponse",
            "cms.ATSHashIndex_certificatesHashIndex", "cms.ATSHashIndex_crlsHashIndex",
            "cms.ATSHashIndex_unsignedAttrsHashIndex", "cms.ArchiveTimeStampChain", "cms.ArchiveTimeStampSequence",
            "cms.AttributeCertificateRefs", "cms.CertificateValues", "cms.ClaimedAttributes",
            "cms.CompleteCertificateRefs", "cms.CompleteRevocationRefs", "cms.OtherRevVals_otherRevVals",
            "cms._SeqOfBasicOCSPResponse", "cms._SeqOfCertificateList", "cms._SeqOfCrlValidatedID",
            "cms._SeqOfESSCertID", "cms._SeqOfESSCertIDv2", "cms._SeqOfOcspResponsesID", "cms._SeqOfOtherCertID",
            "cms._SeqOfPartialHashtree", "cms._SeqOfPolicyInformation", "depo.DepoASNKokSertifikalar",
            "esya.ESYAParametreleri", "esya.ESYASimAnahtarlari", "esya.crlfinder.CRLResponse_responseBytes",
            "ocsp.AcceptableResponses", "ocsp._SeqOfCertificate", "ocsp._SeqOfRequest", "ocsp._SeqOfSingleResponse",
            "pkcs10.Attributes", "pkcs12.AuthenticatedSafe", "pkcs12.PKCS12Attribute_attrValues",
            "pkcs12.SafeContents", "pkcs12._SetOfPKCS12Attribute", "signaturepolicies.AcceptablePolicySet",
            "signaturepolicies.AlgorithmConstraints", "signaturepolicies.AttributeTypeConstraints",
            "signaturepolicies.AttributeValueConstraints", "signaturepolicies.CMSAttrs",
            "signaturepolicies.CertificateTrustTrees", "signaturepolicies.CommitmentRules",
            "x509.NoticeReference_noticeNumbers", "x509._SeqOfKerberosString",
            "x509._SeqOfTBSCertList_revokedCertificates_element", "x509._SetOfAttributeValue",
            "x509._SetOfDocumentType"})
    void readsWritesAndPrintsEveryElement(String name) throws Exception {
        // The names are relative to this package; a name that cannot be loaded fails with
        // ClassNotFoundException.
        Class<?> type = Class.forName("tr.gov.norverix.uekae.esya.asn." + name);
        // The array's component type decides which value gets built.
        Class<?> element = type.getField("elements").getType().getComponentType();
        // Values 1 and 2 differ only in a final byte that ascends, so a DER SET keeps them in this
        // order and the byte comparison below holds for sets as well.
        ASN1Encodable[] values = {value(element, 1), value(element, 2)};

        // SEQUENCE is tried first.
        byte[] der = new DERSequence(values).getEncoded();
        Asn1Type list = (Asn1Type) type.getConstructor().newInstance();
        try {
            // true has the decoder read the universal tag itself instead of taking an implicit
            // one.
            list.decode(new Asn1BerDecodeBuffer(der), true, 0);
        } catch (Asn1Exception notASequence) {
            der = new DERSet(values).getEncoded();
            list.decode(new Asn1BerDecodeBuffer(der), true, 0);
        }
        // The classes share no element-access type, so the count is read from the public array by
        // reflection.
        assertEquals(2, Array.getLength(type.getField("elements").get(list)));

        // Re-encoding must give back the exact input bytes.
        assertArrayEquals(der, Der.encode(list));

        // The label is the prefix Der.print uses, so both indexed entries must show in the text.
        String text = Der.print(list, "liste", 0);
        assertTrue(text.contains("liste[0]") && text.contains("liste[1]"), text);
    }

    /**
     * Each element's content depends on n, so the two values always differ.
     */
    private static ASN1Encodable value(Class<?> element, int n) {
        if (element == Asn1Integer.class) {
            return new ASN1Integer(n);
        }
        if (element == Asn1ObjectIdentifier.class) {
            // n becomes the last arc of the identifier.
            return new ASN1ObjectIdentifier("1.2.792." + n);
        }
        if (element == Asn1OctetString.class) {
            return new DEROctetString(new byte[] {(byte) n});
        }
        if (element == Asn1GeneralString.class) {
            return new DERGeneralString("ad" + n);
        }
        if (element == Asn1PrintableString.class) {
            return new DERPrintableString("belge" + n);
        }
        if (element == Asn1UTF8String.class) {
            return new DERUTF8String("tr-" + n);
        }
        // the generated types here keep their element's encoding, and a SEQUENCE OF one of them also fits
        return new DERSequence(new DERSequence(new ASN1Integer(n)));
    }
}
