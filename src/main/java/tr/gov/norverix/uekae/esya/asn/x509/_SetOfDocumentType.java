/*
 * Models an ASN.1 SET OF PrintableString as an array of elements, with BER decoding, sorted SET OF
 * encoding, value equality, hashing and printing. Decoding replaces the array with the elements
 * found in the input, while encoding reads it and needs it non-null. Equality and hashing walk the
 * array in index order, so the same strings held in a different order are not equal.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

public class _SetOfDocumentType extends com.objsys.asn1j.runtime.Asn1Type
{
  public com.objsys.asn1j.runtime.Asn1PrintableString elements[];

  public _SetOfDocumentType()
  {
  }
  /**
   * Slots start null and must be filled before encode, which calls each element.
   */
  public _SetOfDocumentType(int elements_size)
  {
    elements = new com.objsys.asn1j.runtime.Asn1PrintableString[elements_size];
  }
  public _SetOfDocumentType(com.objsys.asn1j.runtime.Asn1PrintableString[] elements_)
  {
    elements = elements_;
  }
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (!(obj instanceof _SetOfDocumentType)) return false;/* never equal */
    _SetOfDocumentType other = (_SetOfDocumentType)obj;
    // A null array equals only another null array; after this check both are null or both are
    // non-null.
    if ((this.elements == null && other.elements != null) || (this.elements != null && other.elements == null)) return false;
    if (this.elements != null) {
      if (this.elements.length != other.elements.length) return false;
      for (int i0 = 0; i0 < this.elements.length; ++i0) {
        if ((this.elements[i0] == null && other.elements[i0] != null) || (this.elements[i0] != null && other.elements[i0] == null)) return false;
        if (this.elements[i0] == null) continue;
        if (!this.elements[i0].equals(other.elements[i0])) return false;
      }
    }
    return true;
  }
  public int hashCode()
  {
    int hash = 1;
    if (elements != null) {
      // Null slots are skipped, so one element with hash h gives 31 + h, and an array of only
      // nulls hashes like a null array, to 1.
      for (int i0 = 0; i0 < this.elements.length; ++i0) if (elements[i0] != null) hash = hash*31 + elements[i0].hashCode();
    }
    return hash;
  }
  public void decode(com.objsys.asn1j.runtime.Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException
  {
    try {
      // With explicit set, the SET tag is matched and its length taken; otherwise the caller
      // supplies the content length.
      int len = explicit ? matchTag(buffer, com.objsys.asn1j.runtime.Asn1Tag.SET) : implicitLength;

      java.util.LinkedList v = new java.util.LinkedList();
      com.objsys.asn1j.runtime.Asn1BerDecodeContext context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext(buffer, len);
      // Elements are read until that length is used up; empty content yields a zero-length array,
      // not null.
      while (!context.expired()) {
        com.objsys.asn1j.runtime.Asn1PrintableString tmp_elements = new com.objsys.asn1j.runtime.Asn1PrintableString();
        tmp_elements.decode(buffer, true, 0);
        v.add(tmp_elements);
      }
      elements = new com.objsys.asn1j.runtime.Asn1PrintableString[v.size()];
      v.toArray(elements);
    } catch(com.objsys.asn1j.runtime.Asn1Exception e) { throw wrapException(e); }
  }
  public int encode(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer buffer, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception
  {
    int totlen = 0;
    // elements are encoded into a scratch DER buffer first so they can be sorted for SET OF ordering
    com.objsys.asn1j.runtime.Asn1BerEncodeBuffer origBuffer = buffer;
    buffer = new com.objsys.asn1j.runtime.Asn1DerEncodeBuffer();
    com.objsys.asn1j.runtime.Asn1OctetString codes[] = new com.objsys.asn1j.runtime.Asn1OctetString[elements.length];
    // Each element is encoded alone and copied out as its full tag, length and value bytes, and
    // the buffer is reset so each copy holds exactly one element.
    for (int i = elements.length-1; i >= 0; --i) {
      totlen += elements[i].encode(buffer, true);
      codes[i] = new com.objsys.asn1j.runtime.Asn1OctetString(buffer.getMsgCopy());
      buffer.reset();
    }
    buffer = origBuffer;
    java.util.Arrays.sort(codes);
    for (int i = elements.length-1; i >= 0; --i) {
      // Encodings are written raw, with no tag of their own, so their lengths match the totlen
      // already summed from the element encodings.
      codes[i].encode(buffer, false);
    }
    if (explicit) totlen += buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SET, totlen);
    return totlen;
  }
  public void print(java.io.PrintStream _out, String _varName, int _level)
  {
    String valPrefix = null;
    if (elements != null) {
      for (int i = 0; i < elements.length; ++i) {
        // Each element is labelled with its index, as name[0], name[1], at the caller's level.
        valPrefix = _varName + "[" + i + "]";
        elements[i].print(_out, valPrefix, _level);
      }
    }
  }
  private static com.objsys.asn1j.runtime.Asn1Exception wrapException(com.objsys.asn1j.runtime.Asn1Exception e) { return e; }
  private static final long serialVersionUID = 55L;
  static { setKey(RuntimeKey.KEY); }
}
