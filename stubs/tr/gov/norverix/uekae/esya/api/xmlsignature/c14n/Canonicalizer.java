// Stand-in for ESYA's (MA3) canonicalizer, over Apache Santuario's.
package tr.gov.norverix.uekae.esya.api.xmlsignature.c14n;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.CanonicalizationException;
import org.apache.xml.security.c14n.InvalidCanonicalizerException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Canonicalizer {

    static {
        Init.init();
    }

    private final org.apache.xml.security.c14n.Canonicalizer canonicalizer;

    private Canonicalizer(org.apache.xml.security.c14n.Canonicalizer aCanonicalizer) {
        canonicalizer = aCanonicalizer;
    }

    public static Canonicalizer getInstance(String aAlgorithmURL) throws InvalidCanonicalizerException {
        return new Canonicalizer(org.apache.xml.security.c14n.Canonicalizer.getInstance(aAlgorithmURL));
    }

    public byte[] canonicalizeSubtree(Node aNode) throws CanonicalizationException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canonicalizer.canonicalizeSubtree(aNode, out);
        return out.toByteArray();
    }

    public byte[] canonicalizeXPathNodeSet(NodeList aNodes) throws CanonicalizationException {
        Set<Node> nodes = new LinkedHashSet<>();
        for (int i = 0; i < aNodes.getLength(); i++) {
            nodes.add(aNodes.item(i));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canonicalizer.canonicalizeXPathNodeSet(nodes, out);
        return out.toByteArray();
    }
}
