/*
 * Adapts a card reached through APDUSmartCard to the BaseSigner interface: each sign call forwards
 * the data with the stored certificate, algorithm name and parameters to the card, and the getters
 * report that same algorithm and parameter set back.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.util;

import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;

import javax.smartcardio.CardException;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.apdu.APDUSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

public class APDUSigner implements BaseSigner {
    APDUSmartCard smartCard;
    X509Certificate certificate;
    String signatureAlgorithm;
    AlgorithmParameterSpec algorithmParameterSpec;

    public APDUSigner(APDUSmartCard aSC, X509Certificate aCertificate, String aSigningAlg) {
        smartCard = aSC;
        certificate = aCertificate;
        signatureAlgorithm = aSigningAlg;
    }

    /**
     * With the three-argument constructor the parameter spec stays null, and that null is passed
     * to the card unchanged.
     */
    public APDUSigner(APDUSmartCard aSC, X509Certificate aCertificate, String aSigningAlg, AlgorithmParameterSpec aParams) {
        this(aSC, aCertificate, aSigningAlg);
        algorithmParameterSpec = aParams;
    }

    @Override
    public byte[] sign(byte[] aData) throws ESYAException {
        // Both card-level exception types are wrapped in ESYAException, so callers of sign need to
        // handle only the BaseSigner exception.
        try {
            return smartCard.sign(aData, certificate, signatureAlgorithm, algorithmParameterSpec);
        } catch (CardException e) {
            throw new ESYAException(e);
        } catch (SmartCardException e) {
            throw new ESYAException(e);
        }
    }

    @Override
    public String getSignatureAlgorithmStr() {
        return signatureAlgorithm;
    }

    @Override
    public AlgorithmParameterSpec getAlgorithmParameterSpec() {
        return algorithmParameterSpec;
    }
}
