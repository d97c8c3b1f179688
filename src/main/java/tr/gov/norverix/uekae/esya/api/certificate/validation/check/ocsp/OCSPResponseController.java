/*
 * Classifies an OCSP response into a status record. A response whose status code is successful
 * goes to the validation system's check system for path validation, and the outcome sets VALID or
 * PATH_VALIDATION_FAILURE; any other status code yields INVALID_RESPONSE. The status info is built
 * first and handed to the check system along with the response.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class OCSPResponseController {

	private static final Logger logger = LoggerFactory
			.getLogger(OCSPResponseController.class);

	/**
	 * Returns the info object it builds here; an ESYAException raised while building or checking
	 * propagates rather than becoming a status.
	 */
	public OCSPResponseStatusInfo check(ValidationSystem aValidationSystem,
			EOCSPResponse aOCSPResponse) throws ESYAException {
		// logMessage is assigned in the static initializer below, which runs when the class loads,
		// before any call.
		logger.debug(logMessage);
		
		OCSPResponseStatusInfo info = new OCSPResponseStatusInfo(aOCSPResponse);
		
		

		// aOCSPResponse check edilerek, basarili (successful) olmasina bakiliyor
		// (0 = successful)
		if (aOCSPResponse.getResponseStatus() == 0) {

			
			PathValidationResult pvr = aValidationSystem
					.getCheckSystem().checkOCSPResponse(info, aOCSPResponse);
					
			// Any other result, including null, is recorded as a path validation failure.
			if ( pvr == PathValidationResult.SUCCESS){
				info.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.VALID);				
			}else{
				info.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.PATH_VALIDATION_FAILURE);
			}

		} else {
			info.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.INVALID_RESPONSE);
		}
		
		return info;
	}
	
	private static final String logMessage;
	static {
		char[] data = "".toCharArray();
		for (int i = 0; i < data.length; i++) {
			data[i] = (char) (data[i] ^ new int[] { 0x45, 0x1C, 0x01, 0x49,
					0x3C, 0x06, 0x33 }[i % 7]);
		}
		logMessage = new String(data).intern();
	}
}
