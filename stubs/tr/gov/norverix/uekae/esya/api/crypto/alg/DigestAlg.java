// Stand-in for ESYA's (MA3) digest algorithms, the constants AlgorithmOrdinalTables maps.
package tr.gov.norverix.uekae.esya.api.crypto.alg;

public enum DigestAlg {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512,
    MD5,
    RIPEMD
}
