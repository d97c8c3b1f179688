// Stand-in for ESYA's (MA3) node list: a DOM NodeList over a java.util.List.
package tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeListImpl implements NodeList {

    private final List<Node> nodes;

    public NodeListImpl(List<Node> aNodes) {
        nodes = aNodes;
    }

    @Override
    public Node item(int aIndex) {
        return aIndex < 0 || aIndex >= nodes.size() ? null : nodes.get(aIndex);
    }

    @Override
    public int getLength() {
        return nodes.size();
    }
}
