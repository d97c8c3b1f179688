// Stand-in for the ASN1C Java runtime's DER encode buffer. The BER buffer already writes every
// length in its definite, shortest form, so DER asks nothing more of it here.
package com.objsys.asn1j.runtime;

public class Asn1DerEncodeBuffer extends Asn1BerEncodeBuffer {
}
