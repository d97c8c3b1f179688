// Stand-in for ESYA's (MA3) CMS attribute wrapper; BouncyCastle holds the attribute.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.io.IOException;

import org.bouncycastle.asn1.cms.Attribute;

public class EAttribute {

    private final Attribute attribute;

    public EAttribute(Attribute aAttribute) {
        attribute = aAttribute;
    }

    /** The DER encoding of the attribute's value at that index. */
    public byte[] getValue(int aIndex) throws IOException {
        return attribute.getAttributeValues()[aIndex].toASN1Primitive().getEncoded();
    }
}
