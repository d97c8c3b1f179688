// Stand-in for ESYA's (MA3) cipher modes, the constants AlgorithmOrdinalTables maps.
package tr.gov.norverix.uekae.esya.api.crypto.alg;

public enum Mod {
    CBC,
    CFB,
    ECB,
    OFB,
    GCM
}
