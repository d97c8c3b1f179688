// Stand-in for ESYA's (MA3) CAdES-X-Long signature, as ESA calls it (see BES: it refuses).
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;

public class ESXLong extends BES {

    ESXLong(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_ESXLong;
    }
}
