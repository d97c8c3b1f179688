// Stand-in for ESYA's (MA3) signer interface: signs data with a key held elsewhere (a smart card).
package tr.gov.norverix.uekae.esya.api.common.crypto;

import java.security.spec.AlgorithmParameterSpec;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public interface BaseSigner {

    /** Signs the data (not its digest) as java.security.Signature does for {@link #getSignatureAlgorithmStr()}. */
    byte[] sign(byte[] aData) throws ESYAException;

    String getSignatureAlgorithmStr();

    AlgorithmParameterSpec getAlgorithmParameterSpec();
}
