// Stand-in for ESYA's (MA3) CAdES-BES signature, the base of ESA: the signed data, the signer and the
// form; its work is ESYA's CMS signature, which can't be had here: a plain stand-in that refuses.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class BES {

    protected BaseSignedData mSignedData;
    protected ESignerInfo mSignerInfo;
    protected ESignatureType mSignatureType = ESignatureType.TYPE_BES;

    BES(BaseSignedData aSignedData) {
        mSignedData = aSignedData;
    }

    BES(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        mSignedData = aSignedData;
        mSignerInfo = aSignerInfo;
    }

    public Calendar getTime() throws ESYAException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    protected void _convert(ESignatureType aFormat, Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    protected void _addCertRevocationValuesToSignedData(List<?> aReferences) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    protected void _addCertRevocationValuesToSignedData(List<ECertificate> aCertificates, List<ECRL> aCRLs,
            List<EOCSPResponse> aOCSPResponses) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    protected void _addTSCertRevocationValues(Map<String, Object> aParameters, Asn1ObjectIdentifier aStampTokenOid,
            boolean aESAv2Exists) throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }

    protected boolean _checkIfSignerIsESAV3() throws CMSSignatureException {
        throw new CMSSignatureException(CMSSignatureException.UNSUPPORTED);
    }
}
