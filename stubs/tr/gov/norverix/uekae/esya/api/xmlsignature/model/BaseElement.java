// Stand-in for ESYA's (MA3) base of the signature model: each model object reads one element of the
// signature's DOM (XAdES v1.3.2, or v1.4.1 for the elements that version adds).
package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseElement {

    private static final String XADES_NS = "http://uri.etsi.org/01903/";

    protected final Element mElement;

    protected BaseElement(Element aElement) {
        mElement = aElement;
    }

    /** The element this is read from. */
    public Element getElement() {
        return mElement;
    }

    /** No markers are set: RefsOnlyTimestampValidator's normal path needs null. */
    public static Object getMarkers() {
        return null;
    }

    /** The XAdES child elements of aParent with that local name, in document order. */
    protected static List<Element> children(Element aParent, String aLocalName) {
        List<Element> children = new ArrayList<>();
        for (Node node = aParent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && aLocalName.equals(node.getLocalName())
                    && node.getNamespaceURI() != null && node.getNamespaceURI().startsWith(XADES_NS)) {
                children.add((Element) node);
            }
        }
        return children;
    }

    /** The element at the path of XAdES local names below aParent (the first one at each step), or null. */
    protected static Element child(Element aParent, String... aPath) {
        Element element = aParent;
        for (String name : aPath) {
            List<Element> children = children(element, name);
            if (children.isEmpty()) {
                return null;
            }
            element = children.get(0);
        }
        return element;
    }
}
