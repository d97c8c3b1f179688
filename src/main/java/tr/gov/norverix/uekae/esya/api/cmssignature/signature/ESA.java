/*
 * Builds and upgrades archive-form CMS signatures on top of the BES behaviour. When signing,
 * _addUnsignedAttributes lets the base class add its attributes, then gathers revocation
 * references and their values into the signed data, and finally appends an archive timestamp that
 * can be verified at once. _convert raises an existing signature from a lower form. Per source
 * format it may run an ESXLong conversion first, load references, or resolve values from complete
 * references, and each listed format ends with an archive timestamp. All steps share the caller's
 * parameter map and change the inherited mSignedData and mSignerInfo in place.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.ValueFinderFromElsewhere;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.ArchiveTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV2AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV3AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.BaseArchiveTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponseStatus;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponseBytes;

/**
 * Signature of type ESA: both constructors delegate to BES and then set mSignatureType, and the
 * archive-specific steps run from the two overridden hooks _addUnsignedAttributes and _convert.
 */
public class ESA extends BES {
    /**
     * Shared by every ESA instance; it records the checker result when a fresh archive timestamp
     * fails verification, and the cause when complete references cannot be resolved during
     * conversion.
     */
    protected static Logger logger = LoggerFactory.getLogger(ESA.class);

    /**
     * Creates object to create a new ESA signature.
     * @param aSignedData SignedData in which this signature shall be embedded.
     */
    ESA(BaseSignedData aSignedData) {
        super(aSignedData);
        // Assigned after the super call, so TYPE_ESA is the value in effect once construction
        // finishes, whatever the base constructor stored.
        mSignatureType = ESignatureType.TYPE_ESA;
    }

    /**
     * Used to create ESA object from already existing signerinfo.
     * @param aSignature ESignerInfo already beeing within BaseSignedData. This object will be modified
     * during signing operation so ESignerInfo within BaseSignedData will be updated.
     * @param aSignedData BaseSignedData in which aSignature is beeing created.
     */
    ESA(BaseSignedData aSignedData, ESignerInfo aSignature) {
        super(aSignedData, aSignature);
        // Same override as in the other constructor, so a signer info wrapped from existing signed
        // data is also treated as ESA.
        mSignatureType = ESignatureType.TYPE_ESA;
    }

    @Override
    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
        // Order matters: base attributes come first, then revocation references and values, and
        // the archive timestamp last, so it is computed only after everything else is already in
        // the signer info and signed data.
        super._addUnsignedAttributes(aParameters);

        // Revocation data is looked up as of the current time; the EST conversion path passes the
        // signature's own time instead.
        loadRevocationReferences(aParameters, Calendar.getInstance());

        addArchiveTimeStamp(aParameters);
    }

    /**
     * Uses references the caller supplied in the map when present. Otherwise it validates the
     * signer certificate from the map at aTime, derives references from the validation result and
     * records them in the map. On both paths the references are then handed to
     * _addCertRevocationValuesToSignedData.
     */
    private void loadRevocationReferences(Map<String, Object> aParameters, Calendar aTime) throws CMSSignatureException {
        Object revocationReferences = aParameters.get(decryptString(2167, 12588));

        List revRefs;
        if(revocationReferences != null) {
            try {
                // The cast only checks that the object is a List; element types are not checked by
                // it. A non-List value is reported as CMSSignatureException with the original
                // exception as cause.
                revRefs = (List)revocationReferences;
            }
            catch (ClassCastException ex) {
                throw new CMSSignatureException(decryptString(2172, 4387), ex);
            }
        }
        else {
            // Unlike the branch above, this cast is not wrapped, so a value of another type
            // surfaces as ClassCastException rather than CMSSignatureException.
            ECertificate cert = (ECertificate)aParameters.get(decryptString(2162, -13900));
			 CertRevocationInfoFinder finder = new CertRevocationInfoFinder(true);
			 // validateCertificate runs with the caller's map and aTime, and getCertRevRefs turns
			 // its result into the reference list used below.
			 revRefs = finder.getCertRevRefs(finder.validateCertificate(cert, aParameters, aTime));

            // Recorded in the caller's map, which outlives this call, so later steps that share
            // the map can read the computed references.
            aParameters.put(decryptString(2173, -11426), revRefs);
        }

        // Reached on both paths, with either the supplied or the computed list.
        _addCertRevocationValuesToSignedData(revRefs);
    }

    /**
     * Puts the current SignedData and this signer info into the caller's map, lets
     * ArchiveTimeStampAttr build the attribute from the map, and appends it to the signer info.
     * When the map's Boolean flag is true, the new attribute is then verified with the checker
     * that matches its OID.
     */
    private void addArchiveTimeStamp(Map<String, Object> aParameters) throws CMSSignatureException {
        // Overwrites any earlier value under these keys, so each call stamps the signed data as it
        // stands at that moment, including attributes added since an earlier call.
        aParameters.put(decryptString(2166, 13437), mSignedData.getSignedData());
        aParameters.put(decryptString(2163, 1567), mSignerInfo);
        ArchiveTimeStampAttr archiveTimeStampAttr = new ArchiveTimeStampAttr();
        archiveTimeStampAttr.setParameters(aParameters);
        // Parameters are set before setValue, and the attribute is added to the signer info before
        // the optional check below, so the checker finds it already in place on this signature.
        archiveTimeStampAttr.setValue();
        mSignerInfo.addUnsignedAttribute(archiveTimeStampAttr.getAttribute());

        // Digest produced while the attribute was built; it is passed to the checker so that
        // verification compares against the value this call produced.
        byte[] archiveTimeStampValue = archiveTimeStampAttr.getCalculatedMessageDigest();

        // Unboxing needs a Boolean under this key: an absent entry throws NullPointerException,
        // and false skips verification entirely.
        if ((Boolean)aParameters.get(decryptString(2174, -30962))){
            // verify the freshly added archive timestamp
            BaseArchiveTimeStampAttrChecker checker = createArchiveTimeStampChecker(archiveTimeStampAttr.getAttributeOID());
            // A copy, so that removing one entry and adding the digest leave the caller's map
            // unchanged for the steps that still use it.
            Map<String, Object> checkParams = new HashMap<String, Object>(aParameters);
            checkParams.remove(decryptString(2171, 22422));
            // The removed entry and this digest are the only differences between the checker's
            // parameters and the caller's map.
            checkParams.put(decryptString(2170, 5492), archiveTimeStampValue);
            checker.setParameters(checkParams);
            CheckerResult checkerResult = new CheckerResult();
            // The checker works on the attribute just added and on this signature, filling
            // checkerResult. On failure the result is logged and signing stops with the localized
            // ARCHIVE_TIMESTAMP_INVALID error, while the attribute stays added to the signer info.
            if (!checker.checkOneTimeStampAttr(archiveTimeStampAttr.getAttribute(), this, checkerResult)) {
                logger.error(checkerResult.toString());
                throw new CMSSignatureException(CMSSignatureI18n.getMsg(E_KEYS.ARCHIVE_TIMESTAMP_INVALID));
            }
        }
    }

    /**
     * Chooses the checker class from the archive timestamp OID: the original, V2 and V3 forms each
     * get their own checker. Any other OID throws IllegalArgumentException, so
     * ArchiveTimeStampAttr has to yield one of these three.
     */
    private BaseArchiveTimeStampAttrChecker createArchiveTimeStampChecker(Asn1ObjectIdentifier archTimeStampAttrOID) {

        BaseArchiveTimeStampAttrChecker checker;
        if(archTimeStampAttrOID.equals(AttributeOIDs.id_aa_ets_archiveTimestamp))
            checker = new ArchiveTimeStampAttrChecker();
        else if(archTimeStampAttrOID.equals(AttributeOIDs.id_aa_ets_archiveTimestampV2))
            checker = new ArchiveTimeStampV2AttrChecker();
        else if(archTimeStampAttrOID.equals(AttributeOIDs.id_aa_ets_archiveTimestampV3))
            checker = new ArchiveTimeStampV3AttrChecker();
        else
            throw new IllegalArgumentException(decryptString(2160, 6592));
        return checker;
    }

    /**
     * First has the inherited helper add revocation values for the timestamp of type
     * stampTokenOid, telling it whether the signed data already holds an ESAv2 signature, then
     * adds the archive timestamp. The values therefore exist before the archive timestamp is
     * computed.
     */
    private void addTimeStampWithRevocationValues(Map<String, Object> aParameters, Asn1ObjectIdentifier stampTokenOid) throws CMSSignatureException {
        _addTSCertRevocationValues(aParameters, stampTokenOid, mSignedData.checkIfAnyESAv2Exist());
        addArchiveTimeStamp(aParameters);
    }

    /**
     * Upgrades this signer info from aFormat to ESA. The BES/EPES and EST paths return early, the
     * ESC/ESX group resolves complete references and then stamps, and the ESXLong group and ESA
     * only stamp. A format outside all these branches gets nothing beyond the signer info entry in
     * the map.
     */
    @Override
    protected void _convert(ESignatureType aFormat, Map<String, Object> aParamMap)
            throws CMSSignatureException {
    	
    	// Read once up front; it steers the BES/EPES and EST paths between running an ESXLong
    	// conversion first and loading revocation references here.
    	boolean existsESAv2 = mSignedData.checkIfAnyESAv2Exist();
    	// Stored before any branch, so it is in the map on every path below, including the nested
    	// ESXLong conversion that receives this same map.
    	aParamMap.put(decryptString(2175, -10282), mSignerInfo);
        
        	// For BES and EPES a flag is set in the map, then both sub-paths reach an archive
        	// timestamp before returning.
        	if (aFormat == ESignatureType.TYPE_BES
        			|| aFormat == ESignatureType.TYPE_EPES) {
        	   // Set in the shared map before either sub-path runs, so the nested ESXLong
        	   // conversion and the helpers called below get the map with this entry.
        	   aParamMap.put(decryptString(2164, 27571), true);
        		
        		if (existsESAv2) {
        			// The ESXLong object wraps the same signed data and signer info and gets the
        			// same map, so its attributes land on this signer info. The signature
        			// timestamp's revocation values are then added before the archive timestamp.
        			new ESXLong(mSignedData, mSignerInfo)._convert(aFormat, aParamMap);
        			addTimeStampWithRevocationValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
        		}
        		else {
			        // With no ESAv2 in the signed data, references are loaded as of now and the
			        // archive timestamp is added directly, with no separate timestamp revocation
			        // values.
			        loadRevocationReferences(aParamMap, Calendar.getInstance());
			        addArchiveTimeStamp(aParamMap);
        		}
        		
        		return;
        	}
        	
        	// Stays null except on the EST path without ESAv2, where it is set to the signature's
        	// time.
        	Calendar revocationRefTime= null;
            // EST path: with an ESAv2 present, the ESXLong conversion runs first. Otherwise
            // references are taken as of the time returned by getTime, not the current time, and a
            // failure from getTime is rethrown as CMSSignatureException.
            if (aFormat == ESignatureType.TYPE_EST) {
            	if (existsESAv2) {
            		new ESXLong(mSignedData, mSignerInfo)._convert(aFormat, aParamMap);
            	}
            	else {
            		try {
            			revocationRefTime= this.getTime();
            		}
            		catch (ESYAException ex) {
                        throw new CMSSignatureException(ex);
                    }
            		// References are loaded at the signature time; after this, both EST sub-paths
            		// run the same timestamp step.
            		loadRevocationReferences(aParamMap, revocationRefTime);
            	}

            	// Add a quick Signature Timestamp
            	addTimeStampWithRevocationValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
            	// Both EST sub-paths stop here, once the archive timestamp has been added.
            	return;
            }            

            // ESC and ESX forms are expected to carry complete certificate and revocation
            // references. Their values are resolved and added first, then one timestamp type is
            // chosen per format: ESC uses the signature timestamp OID, Type1 the ESC timestamp OID
            // and Type2 the cert/CRL timestamp OID.
            if (aFormat == ESignatureType.TYPE_ESC || aFormat == ESignatureType.TYPE_ESX_Type1 || aFormat == ESignatureType.TYPE_ESX_Type2) {
                try {
                    addCompleteReferences(aParamMap);
                } catch (Exception ex) {
                    // Every failure while resolving references is logged and wrapped, so nothing
                    // is stamped when values cannot be found.
                    logger.error(decryptString(2161, -9225), ex);
                    throw new CMSSignatureException(ex);
                }
                // A separate if from the Type1/Type2 chain below; since aFormat matches only one
                // of them, each of the three formats makes exactly one stamping call.
                if (aFormat == ESignatureType.TYPE_ESC) {
	            	addTimeStampWithRevocationValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
	            }
                if (aFormat == ESignatureType.TYPE_ESX_Type1) {
	                addTimeStampWithRevocationValues(aParamMap, AttributeOIDs.id_aa_ets_escTimeStamp);
	            }
	            else if (aFormat == ESignatureType.TYPE_ESX_Type2) {
	                addTimeStampWithRevocationValues(aParamMap, AttributeOIDs.id_aa_ets_certCRLTimestamp);
	            }
            }
            else if (aFormat == ESignatureType.TYPE_ESXLong || aFormat == ESignatureType.TYPE_ESXLong_Type1 ||
            		 aFormat == ESignatureType.TYPE_ESXLong_Type2 || aFormat == ESignatureType.TYPE_ESA) {
            	// ESXLong forms only need the timestamp OID chosen here. ESA itself uses archive
            	// timestamp V2, or V3 when _checkIfSignerIsESAV3 reports true, so an existing ESA
            	// signature gets a further archive timestamp.
            	Asn1ObjectIdentifier oid= null;

            	if (aFormat == ESignatureType.TYPE_ESXLong) {
            		oid= AttributeOIDs.id_aa_signatureTimeStampToken;
            	}
            	else if (aFormat == ESignatureType.TYPE_ESXLong_Type1) {
            		oid= AttributeOIDs.id_aa_ets_escTimeStamp;
            	}
            	else if (aFormat == ESignatureType.TYPE_ESXLong_Type2) {
            		oid= AttributeOIDs.id_aa_ets_certCRLTimestamp;
            	}
            	else if (aFormat == ESignatureType.TYPE_ESA) {
            		oid= AttributeOIDs.id_aa_ets_archiveTimestampV2;
            	}

            	// Compared by reference: this holds only when oid was assigned from that same
            	// static field, which happens in the TYPE_ESA branch above.
            	if(oid == AttributeOIDs.id_aa_ets_archiveTimestampV2){
					if(_checkIfSignerIsESAV3())
						oid =  AttributeOIDs.id_aa_ets_archiveTimestampV3;
				}

            	// Add the TimeStamp
                addTimeStampWithRevocationValues(aParamMap, oid);
            }
    }


    /**
     * Reads the first certificateRefs and revocationRefs unsigned attributes and has a
     * ValueFinderFromElsewhere, built on the map's ValidationInfoResolver, find the matching
     * certificates, CRLs and OCSP responses. It then adds these to the signed data. A signer info
     * lacking either attribute fails at get(0), and that failure, like any other exception, is
     * wrapped in ESYAException.
     */
    private void addCompleteReferences(Map<String, Object> aParamMap) throws ESYAException {
        try {

        	 // Only the first attribute and its first value are decoded; any further attributes or
        	 // values are ignored.
        	 EAttribute attr = mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certificateRefs).get(0);
             ECompleteCertificateReferences ccr = new ECompleteCertificateReferences(attr.getValue(0));
             ValidationInfoResolver resolver = (ValidationInfoResolver) aParamMap.get(decryptString(2165, -7401));
             ValueFinderFromElsewhere finder = new ValueFinderFromElsewhere(resolver);

             // The returned object is discarded; the call is made for the values the finder keeps,
             // which are read back through getCertificates, getCRLs and getOCSPs below.
             finder.findCertValues(ccr).getObject();        //finds all certificates from resolver


             attr =  mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationRefs).get(0);
             ECompleteRevocationReferences crr = new ECompleteRevocationReferences(attr.getValue(0));
             // Same pattern for revocation references: the return value is dropped, and the CRLs
             // and OCSP responses found are taken from the finder afterwards.
             finder.findRevocationValues(crr).getObject();

             List<EOCSPResponse> ocspResponses = new ArrayList<EOCSPResponse>();

             // Each basic OCSP response is wrapped into a full OCSP response; when none were
             // found, the empty list is still passed on.
             for (EBasicOCSPResponse o : finder.getOCSPs()) {

                 // Each wrapper has the status successful and a ResponseBytes of type
                 // 1.3.6.1.5.5.7.48.1.1, the id-pkix-ocsp-basic response type, carrying the basic
                 // response's encoding as content.
                 OCSPResponse oResponse = new OCSPResponse(OCSPResponseStatus.successful(),
                         new ResponseBytes(new int[]{1, 3, 6, 1, 5, 5, 7, 48, 1, 1},
                                 o.getEncoded()));
                 EOCSPResponse response = new EOCSPResponse(oResponse);
                 ocspResponses.add(response);
             }

             // Certificates, CRLs and the wrapped OCSP responses are added together in one call.
             _addCertRevocationValuesToSignedData(finder.getCertificates(), finder.getCRLs(), ocspResponses);

        } catch (Exception ex) {
            // Checked and unchecked exceptions alike become ESYAException, which _convert logs and
            // wraps again as CMSSignatureException.
            throw new ESYAException(ex);
        }
    }

    /**
     * Encoded entries filled by the static block below, one per chunk, indexed the same way as the
     * cache.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazy cache of decoded strings, also 14 long. An entry stays null until decryptString first
     * asks for it, and after that the key argument is no longer used for that index.
     */
    private static final String[] decryptedStrings;

    // Decodes the packed string table into its per-entry encoded form
    static {
        // Room for 14 entries; count advances by one per chunk, so the two data strings together
        // must yield at most 14 chunks.
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first chunk; later lengths are read from the data itself, one length
        // character after each chunk.
        char chunkLength = '\u001d';
        // Starts at -1 because position++ runs before each read, so each later iteration steps
        // over the length character. With chunkLength 29, the first chunk covers indices 0 to 28,
        // position then becomes 29, the character there gives the next length, and the next chunk
        // starts at 30.
        int position = -1;
        // False while the first data string is read; set once on switching to the second string,
        // after whose last chunk the loop ends.
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int w = 0;
            do {
                int mask;
                // The mask repeats every seven characters: w = 0 uses 108, w = 1 uses 21, and w =
                // 8 gives 8 % 7 = 1, so 21 again.
                switch (w % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 21;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 114;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                // XOR with the position's mask; applying the same mask twice restores a character,
                // so this step is its own inverse.
                chars[w] = (char) (chars[w] ^ mask);
                w++;
            } while (w < chars.length);
            // Interned so that equal strings share one instance.
            decoded[count++] = new String(chars).intern();
            // Advances past the chunk; if the length character lies inside the string, its value
            // becomes the next chunk length and the loop repeats, with position++ skipping it.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Reached when the current string is exhausted; after the second string the table is
            // complete.
            if (secondPart) {
                break;
            }
            // Switches to the second data string, with 21 as its first chunk length and position
            // reset to -1 as at the start.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0015';
            position = -1;
            secondPart = true;
        }
        // Assigned once the loop has finished, so decryptString works on the complete encoded
        // table.
        encryptedStrings = decoded;
        decryptedStrings = new String[14];
    }

    // Returns the string table entry selected by n, decoding it with key on first use
    private static String decryptString(int n, int key) {
        // Maps n to a table index by XOR with 0x877 (2167): n = 2167 gives 0, and n = 2175 gives
        // 0x87F ^ 0x877 = 8. The mask keeps 16 bits, and the index must fall within 0 to 13.
        int index = (n ^ 0x877) & 0xFFFF;
        // Decodes only on the first request for an index; the cached string is returned after
        // that, whatever key is passed.
        if (decryptedStrings[index] == null) {
            char[] a = encryptedStrings[index].toCharArray();

            int p;
            // The low byte of the entry's first character selects an offset p from a fixed 256-way
            // table: codes 0 to 254 have explicit cases, and 255 falls to the default, 190.
            switch (a[0] & 0xFF) {
                case 0:
                    p = 141;
                    break;
                case 1:
                    p = 128;
                    break;
                case 2:
                    p = 232;
                    break;
                case 3:
                    p = 196;
                    break;
                case 4:
                    p = 100;
                    break;
                case 5:
                    p = 19;
                    break;
                case 6:
                    p = 102;
                    break;
                case 7:
                    p = 83;
                    break;
                case 8:
                    p = 143;
                    break;
                case 9:
                    p = 77;
                    break;
                case 10:
                    p = 152;
                    break;
                case 11:
                    p = 205;
                    break;
                case 12:
                    p = 106;
                    break;
                case 13:
                    p = 37;
                    break;
                case 14:
                    p = 62;
                    break;
                case 15:
                    p = 198;
                    break;
                case 16:
                    p = 234;
                    break;
                case 17:
                    p = 171;
                    break;
                case 18:
                    p = 90;
                    break;
                case 19:
                    p = 220;
                    break;
                case 20:
                    p = 88;
                    break;
                case 21:
                    p = 201;
                    break;
                case 22:
                    p = 216;
                    break;
                case 23:
                    p = 92;
                    break;
                case 24:
                    p = 150;
                    break;
                case 25:
                    p = 116;
                    break;
                case 26:
                    p = 17;
                    break;
                case 27:
                    p = 76;
                    break;
                case 28:
                    p = 236;
                    break;
                case 29:
                    p = 84;
                    break;
                case 30:
                    p = 242;
                    break;
                case 31:
                    p = 146;
                    break;
                case 32:
                    p = 199;
                    break;
                case 33:
                    p = 39;
                    break;
                case 34:
                    p = 176;
                    break;
                case 35:
                    p = 221;
                    break;
                case 36:
                    p = 1;
                    break;
                case 37:
                    p = 72;
                    break;
                case 38:
                    p = 162;
                    break;
                case 39:
                    p = 226;
                    break;
                case 40:
                    p = 223;
                    break;
                case 41:
                    p = 91;
                    break;
                case 42:
                    p = 98;
                    break;
                case 43:
                    p = 212;
                    break;
                case 44:
                    p = 104;
                    break;
                case 45:
                    p = 27;
                    break;
                case 46:
                    p = 180;
                    break;
                case 47:
                    p = 51;
                    break;
                case 48:
                    p = 238;
                    break;
                case 49:
                    p = 120;
                    break;
                case 50:
                    p = 107;
                    break;
                case 51:
                    p = 112;
                    break;
                case 52:
                    p = 10;
                    break;
                case 53:
                    p = 215;
                    break;
                case 54:
                    p = 41;
                    break;
                case 55:
                    p = 230;
                    break;
                case 56:
                    p = 75;
                    break;
                case 57:
                    p = 40;
                    break;
                case 58:
                    p = 189;
                    break;
                case 59:
                    p = 156;
                    break;
                case 60:
                    p = 94;
                    break;
                case 61:
                    p = 109;
                    break;
                case 62:
                    p = 49;
                    break;
                case 63:
                    p = 151;
                    break;
                case 64:
                    p = 11;
                    break;
                case 65:
                    p = 188;
                    break;
                case 66:
                    p = 178;
                    break;
                case 67:
                    p = 24;
                    break;
                case 68:
                    p = 253;
                    break;
                case 69:
                    p = 99;
                    break;
                case 70:
                    p = 165;
                    break;
                case 71:
                    p = 21;
                    break;
                case 72:
                    p = 70;
                    break;
                case 73:
                    p = 87;
                    break;
                case 74:
                    p = 86;
                    break;
                case 75:
                    p = 105;
                    break;
                case 76:
                    p = 6;
                    break;
                case 77:
                    p = 29;
                    break;
                case 78:
                    p = 183;
                    break;
                case 79:
                    p = 187;
                    break;
                case 80:
                    p = 132;
                    break;
                case 81:
                    p = 130;
                    break;
                case 82:
                    p = 85;
                    break;
                case 83:
                    p = 227;
                    break;
                case 84:
                    p = 63;
                    break;
                case 85:
                    p = 3;
                    break;
                case 86:
                    p = 2;
                    break;
                case 87:
                    p = 118;
                    break;
                case 88:
                    p = 117;
                    break;
                case 89:
                    p = 26;
                    break;
                case 90:
                    p = 43;
                    break;
                case 91:
                    p = 237;
                    break;
                case 92:
                    p = 167;
                    break;
                case 93:
                    p = 181;
                    break;
                case 94:
                    p = 15;
                    break;
                case 95:
                    p = 155;
                    break;
                case 96:
                    p = 73;
                    break;
                case 97:
                    p = 250;
                    break;
                case 98:
                    p = 23;
                    break;
                case 99:
                    p = 174;
                    break;
                case 100:
                    p = 248;
                    break;
                case 101:
                    p = 64;
                    break;
                case 102:
                    p = 122;
                    break;
                case 103:
                    p = 36;
                    break;
                case 104:
                    p = 231;
                    break;
                case 105:
                    p = 163;
                    break;
                case 106:
                    p = 157;
                    break;
                case 107:
                    p = 111;
                    break;
                case 108:
                    p = 9;
                    break;
                case 109:
                    p = 48;
                    break;
                case 110:
                    p = 175;
                    break;
                case 111:
                    p = 131;
                    break;
                case 112:
                    p = 134;
                    break;
                case 113:
                    p = 35;
                    break;
                case 114:
                    p = 206;
                    break;
                case 115:
                    p = 13;
                    break;
                case 116:
                    p = 135;
                    break;
                case 117:
                    p = 217;
                    break;
                case 118:
                    p = 200;
                    break;
                case 119:
                    p = 219;
                    break;
                case 120:
                    p = 68;
                    break;
                case 121:
                    p = 96;
                    break;
                case 122:
                    p = 195;
                    break;
                case 123:
                    p = 148;
                    break;
                case 124:
                    p = 71;
                    break;
                case 125:
                    p = 142;
                    break;
                case 126:
                    p = 78;
                    break;
                case 127:
                    p = 129;
                    break;
                case 128:
                    p = 114;
                    break;
                case 129:
                    p = 243;
                    break;
                case 130:
                    p = 161;
                    break;
                case 131:
                    p = 164;
                    break;
                case 132:
                    p = 241;
                    break;
                case 133:
                    p = 74;
                    break;
                case 134:
                    p = 255;
                    break;
                case 135:
                    p = 149;
                    break;
                case 136:
                    p = 172;
                    break;
                case 137:
                    p = 203;
                    break;
                case 138:
                    p = 218;
                    break;
                case 139:
                    p = 33;
                    break;
                case 140:
                    p = 58;
                    break;
                case 141:
                    p = 254;
                    break;
                case 142:
                    p = 101;
                    break;
                case 143:
                    p = 209;
                    break;
                case 144:
                    p = 123;
                    break;
                case 145:
                    p = 249;
                    break;
                case 146:
                    p = 138;
                    break;
                case 147:
                    p = 32;
                    break;
                case 148:
                    p = 246;
                    break;
                case 149:
                    p = 210;
                    break;
                case 150:
                    p = 166;
                    break;
                case 151:
                    p = 34;
                    break;
                case 152:
                    p = 213;
                    break;
                case 153:
                    p = 193;
                    break;
                case 154:
                    p = 121;
                    break;
                case 155:
                    p = 25;
                    break;
                case 156:
                    p = 60;
                    break;
                case 157:
                    p = 173;
                    break;
                case 158:
                    p = 202;
                    break;
                case 159:
                    p = 139;
                    break;
                case 160:
                    p = 239;
                    break;
                case 161:
                    p = 240;
                    break;
                case 162:
                    p = 251;
                    break;
                case 163:
                    p = 159;
                    break;
                case 164:
                    p = 160;
                    break;
                case 165:
                    p = 22;
                    break;
                case 166:
                    p = 79;
                    break;
                case 167:
                    p = 126;
                    break;
                case 168:
                    p = 124;
                    break;
                case 169:
                    p = 67;
                    break;
                case 170:
                    p = 192;
                    break;
                case 171:
                    p = 61;
                    break;
                case 172:
                    p = 20;
                    break;
                case 173:
                    p = 8;
                    break;
                case 174:
                    p = 103;
                    break;
                case 175:
                    p = 185;
                    break;
                case 176:
                    p = 4;
                    break;
                case 177:
                    p = 245;
                    break;
                case 178:
                    p = 145;
                    break;
                case 179:
                    p = 42;
                    break;
                case 180:
                    p = 207;
                    break;
                case 181:
                    p = 12;
                    break;
                case 182:
                    p = 52;
                    break;
                case 183:
                    p = 80;
                    break;
                case 184:
                    p = 204;
                    break;
                case 185:
                    p = 66;
                    break;
                case 186:
                    p = 177;
                    break;
                case 187:
                    p = 147;
                    break;
                case 188:
                    p = 110;
                    break;
                case 189:
                    p = 235;
                    break;
                case 190:
                    p = 168;
                    break;
                case 191:
                    p = 53;
                    break;
                case 192:
                    p = 108;
                    break;
                case 193:
                    p = 69;
                    break;
                case 194:
                    p = 137;
                    break;
                case 195:
                    p = 252;
                    break;
                case 196:
                    p = 97;
                    break;
                case 197:
                    p = 179;
                    break;
                case 198:
                    p = 30;
                    break;
                case 199:
                    p = 31;
                    break;
                case 200:
                    p = 222;
                    break;
                case 201:
                    p = 133;
                    break;
                case 202:
                    p = 7;
                    break;
                case 203:
                    p = 82;
                    break;
                case 204:
                    p = 140;
                    break;
                case 205:
                    p = 136;
                    break;
                case 206:
                    p = 57;
                    break;
                case 207:
                    p = 113;
                    break;
                case 208:
                    p = 89;
                    break;
                case 209:
                    p = 144;
                    break;
                case 210:
                    p = 224;
                    break;
                case 211:
                    p = 18;
                    break;
                case 212:
                    p = 158;
                    break;
                case 213:
                    p = 229;
                    break;
                case 214:
                    p = 191;
                    break;
                case 215:
                    p = 228;
                    break;
                case 216:
                    p = 233;
                    break;
                case 217:
                    p = 154;
                    break;
                case 218:
                    p = 81;
                    break;
                case 219:
                    p = 184;
                    break;
                case 220:
                    p = 182;
                    break;
                case 221:
                    p = 197;
                    break;
                case 222:
                    p = 46;
                    break;
                case 223:
                    p = 38;
                    break;
                case 224:
                    p = 5;
                    break;
                case 225:
                    p = 93;
                    break;
                case 226:
                    p = 59;
                    break;
                case 227:
                    p = 0;
                    break;
                case 228:
                    p = 247;
                    break;
                case 229:
                    p = 16;
                    break;
                case 230:
                    p = 125;
                    break;
                case 231:
                    p = 214;
                    break;
                case 232:
                    p = 50;
                    break;
                case 233:
                    p = 119;
                    break;
                case 234:
                    p = 170;
                    break;
                case 235:
                    p = 56;
                    break;
                case 236:
                    p = 44;
                    break;
                case 237:
                    p = 45;
                    break;
                case 238:
                    p = 244;
                    break;
                case 239:
                    p = 28;
                    break;
                case 240:
                    p = 211;
                    break;
                case 241:
                    p = 208;
                    break;
                case 242:
                    p = 95;
                    break;
                case 243:
                    p = 47;
                    break;
                case 244:
                    p = 115;
                    break;
                case 245:
                    p = 127;
                    break;
                case 246:
                    p = 153;
                    break;
                case 247:
                    p = 54;
                    break;
                case 248:
                    p = 14;
                    break;
                case 249:
                    p = 65;
                    break;
                case 250:
                    p = 169;
                    break;
                case 251:
                    p = 55;
                    break;
                case 252:
                    p = 225;
                    break;
                case 253:
                    p = 194;
                    break;
                case 254:
                    p = 186;
                    break;
                default:
                    p = 190;
                    break;
            }

            // Splits the low 16 bits of key into two bytes and subtracts p from each modulo 256.
            // For key 0x1234 and p 0x20: key1 = 0x34 - 0x20 = 0x14, key2 = 0x12 - 0x20 + 256 =
            // 0xF2. Negative keys work the same way, since the masks keep only their low bits.
            int key1 = (key & 0xFF) - p;
            if (key1 < 0) key1 += 256;
            int key2 = ((key & 0xFFFF) >>> 8) - p;
            if (key2 < 0) key2 += 256;

            // Even positions use key1 and odd positions key2, each a running byte. After a
            // character is decoded, its key is rotated right by 3 within 8 bits and XORed with
            // that decoded character, so each output depends on every earlier character in its
            // lane. The first character is decoded too, although p was chosen from its encoded
            // value.
            for (int i = 0; i < a.length; i++) {
                if (i % 2 == 0) {
                    a[i] = (char) (a[i] ^ key1);
                    // key1 stays below 256, so key1 >>> 3 | key1 << 5 masked to 8 bits is a
                    // rotation, e.g. 0x01 becomes 0x20; the final & 0xFF also keeps the decoded
                    // character's high bits out of the key.
                    key1 = ((key1 >>> 3 | key1 << 5) ^ a[i]) & 0xFF;
                } else {
                    a[i] = (char) (a[i] ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ a[i]) & 0xFF;
                }
            }
            // Interned and cached at this index, so later calls skip the decoding above.
            decryptedStrings[index] = new String(a).intern();
        }
        return decryptedStrings[index];
    }

}
