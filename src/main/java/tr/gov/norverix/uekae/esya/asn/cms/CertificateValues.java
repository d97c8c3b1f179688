/*
 * Holds a list of X.509 certificates as an ASN.1 SEQUENCE OF and converts it to and from BER, with
 * a print routine for debugging. decode fills the public elements array, encode writes it back and
 * print walks it. All three read a CMSVersion flag at call time, so how many elements each handles
 * depends on that shared setting rather than on the instance.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class CertificateValues extends Asn1Type {

    private static final long serialVersionUID = 55L;

    static {
        // Runs once when the class loads, before any instance is built.
        setKey(KeyTable.KEY);
    }

    public Certificate[] elements;

    public CertificateValues() {
        // The array stays null until decode runs or a caller assigns it, so getLength and encode
        // need it set first.
        elements = null;
    }

    public CertificateValues(int n) {
        elements = new Certificate[n];
    }

    public CertificateValues(Certificate[] e) {
        elements = e;
    }

    @Override
    public int getLength() {
        return elements.length;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer __buffer, boolean explicit,
            int lengthinside_) throws Asn1Exception, IOException {
        int lengthinside = 0;
        int check = CMSVersion.getControlFlag();
        try {
            // With explicit set, matchTag consumes the SEQUENCE tag and length and returns the
            // content length; otherwise the caller has already read the tag and passes the length
            // in.
            if (explicit)
                lengthinside = matchTag(__buffer, Asn1Tag.SEQUENCE);
            else
                lengthinside = lengthinside_;
        } catch (Asn1Exception e) {
            throw passThrough(e);
        }
        LinkedList listelements = new LinkedList();
        // The context marks where the content ends, so the loop stops at the sequence boundary
        // instead of the buffer's end.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(__buffer,
                lengthinside);
        int i = 0;
        while (context.expired() == false) {
            Certificate entry = new Certificate();
            entry.decode(__buffer, true, i);
            listelements.add(entry);
            // a set control flag stops after the first element
            if (check != 0)
                break;
        }
        elements = new Certificate[listelements.size()];
        listelements.toArray(elements);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer __buffer, boolean explicit)
            throws Asn1Exception {
        int size = 0;
        int check = CMSVersion.getControlFlag();
        // The BER encode buffer fills from the back, so elements go last to first and size sums
        // content bytes before the outer tag is added.
        for (int i = elements.length - 1; i >= 0; i--) {
            size += elements[i].encode(__buffer, true);
            // a set control flag stops after the last element
            if (check != 0)
                break;
        }
        if (explicit) {
            size += __buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        int check = CMSVersion.getStateFlag();
        if (elements != null)
            for (int i = 0; i < elements.length; i++) {
                elements[i].print(_out, _varName + "[" + i + "]", _level);
                // a cleared state flag prints only the first element
                if (check == 0)
                    break;
            }
    }

    private static Asn1Exception passThrough(Asn1Exception e) {
        return e;
    }

}
