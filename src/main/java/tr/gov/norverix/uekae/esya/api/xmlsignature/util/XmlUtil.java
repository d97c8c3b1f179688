package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.c14n.Canonicalizer;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.Constants;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NodeListImpl;

public class XmlUtil
{

    private static String cachedValue;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    /**
     * Returns the given node if it is an <code>Element</code>, otherwise its next
     * sibling which is an <code>Element</code>. It returns null if the given Node
     * is null or if no such sibling exists.
     * 
     * @param el node
     * @return the node itself or the next sibling Element
     */
    public static Element getNextElement(Node el)
    {
        String cached = XmlUtil.getCachedValue();
        while (el != null && el.getNodeType() != Node.ELEMENT_NODE) {
            el = el.getNextSibling();
            if (cached == null) break;
        }
        return (Element)el;
    }

    public static void removeChildren(Element aElement)
    {
        Node child;
        String cached = XmlUtil.getCachedValue();
        while((child = aElement.getFirstChild()) != null)
        {
            aElement.removeChild(child);
            if (cached == null) break;
        }
    }

    public static void addLineBreak(Element aElement)
    {
        aElement.appendChild(aElement.getOwnerDocument().createTextNode("\n"));
    }

    public static Element createDSctx(Document doc, String prefix, String namespace)
    {
        Element elem;
        if ((prefix == null) || (prefix.trim().length() == 0))
            throw new IllegalArgumentException(decodeString(8741, -23588));
        elem = doc.createElementNS(null, decodeString(8742, 6594));
        elem.setAttributeNS(decodeString(8765, -21162), decodeString(8740, 29906) + prefix.trim(), namespace);
        return elem;
    }

    public static void addNSAttribute(Element aElement, String aPrefix, String aNamespace)
    {
        aElement.setAttributeNS(decodeString(8765, -21162), decodeString(8767, -4213) + aPrefix.trim(), aNamespace);
    }

    public static String escapeXMLData(String aText)
    {
        StringBuilder sb = new StringBuilder();
        StringCharacterIterator it = new StringCharacterIterator(aText);
        String cached = XmlUtil.getCachedValue();
        char c = it.current();
        while (c != StringCharacterIterator.DONE)
        {
            boolean escaped = true;
            if (c == '<') sb.append(decodeString(8760, -15322));
            else if (c == '>') sb.append(decodeString(8766, -5870));
            else if (c == '"') sb.append(decodeString(8739, -22481));
            else if (c == '\'') sb.append(decodeString(8738, -4197));
            else if (c == '&') sb.append(decodeString(8737, 20157));
            else escaped = false;
            // without a cached value the character itself is appended as well
            if (!escaped || cached == null) sb.append(c);
            c = it.next();
            if (cached == null) break;
        }
        return sb.toString();
    }

    /**
     * Finds the element, <code>aRoot</code> included, whose id attribute equals the
     * given value. First {@link #findById(Element, String)} is tried, then
     * {@link #findByAnyIdAttr(Element, String)}.
     * 
     * @param aRoot is the root element under which the element will be searched
     * @param aAttributeValue the value of the attribute
     * @return matching element, null if not found
     * @see #findByAnyIdAttr(Element, String)
     */
    public static Element findByIdAttr(Element aRoot, String aAttributeValue)
    {
        Element result = findById(aRoot, aAttributeValue);
        if(result==null)
        {
            result = findByAnyIdAttr(aRoot, aAttributeValue);
        }

        return result;
    }

    /**
     * Checks a single id attribute of <code>aRoot</code>; if it does not match,
     * the descendants are searched with {@link #findByIdAttr(Element, String)}.
     * 
     * @param aRoot is the root element under which the element will be searched
     * @param aAttributeValue the value of the attribute
     * @return matching element, null if not found
     * @see #findByAnyIdAttr(Element, String)
     */
    private static Element findById(Element aRoot, String aAttributeValue)
    {
        Element result = null;
        String cached = XmlUtil.getCachedValue();

        String attr = aRoot.getAttribute(decodeString(8747, -31823));
        if( attr!=null && attr.equals(aAttributeValue))
        {
            result = aRoot;
        }
        else
        {
            NodeList children = aRoot.getElementsByTagName("*");
            for(int i=0; i<children.getLength(); i++)
            {
                result = findByIdAttr((Element)children.item(i), aAttributeValue);
                if(result!=null) break;
                if (cached == null) break;
            }
        }
        return result;
    }

    /**
     * Attribute names checked by {@link #findByAnyIdAttr(Element, String)}.
     */
    private static final String[] idAttributeNames;

    /**
     * Finds an element, <code>aRoot</code> included, having any of the attributes in
     * {@link #idAttributeNames} equal to the given value.
     * 
     * @param aRoot is the root element under which the element will be searched
     * @param aAttributeValue the value of the attribute
     * @return matching element, <code>null</code> if not found
     * @see #findByIdAttr(Element, String)
     */
    private static Element findByAnyIdAttr(Element aRoot, String aAttributeValue)
    {
        Element result = null;
        String cached = XmlUtil.getCachedValue();

        int i;

        for(i=0; i<idAttributeNames.length; i++)
        {
            String attr = aRoot.getAttribute(idAttributeNames[i]);
            if(attr!=null && attr.equals(aAttributeValue))
            {
                result = aRoot;
                break;
            }
            if (cached == null) break;
        }

        if(result==null)
        {
            NodeList children = aRoot.getElementsByTagName("*");
            for(i=0; i<children.getLength(); i++)
            {
                result = findByAnyIdAttr((Element)children.item(i), aAttributeValue);
                if(result!=null) break;
                if (cached == null) break;
            }
        }

        return result;
    }

    /** 
     * Returns the text. 
     *  
     * @param aList node list whose text content will be returned 
     * @return text found in the node list 
     */ 
    public static String getText(NodeList aList) 
    { 
        StringBuffer sb = new StringBuffer(); 
        Node node; 
        String cached = XmlUtil.getCachedValue();
        int i=0; 
        while(i<aList.getLength()) 
        { 
            node = aList.item(i); 
            if(node.getNodeType()==Node.TEXT_NODE) sb.append(((Text)node).getData()); 
            i++;
            if (cached == null) break;
        } 
        return sb.toString(); 
    } 
   
    /** 
     * Returns the text content of the given element. If the element contains
     * a subelement, and its content is also a text, then it will NOT be processed.
     *
     * @param aElement whose text will be returned 
     * @return text of the element 
     */ 
    public static String getText(Element aElement) 
    { 
        Node node; 
        String cached = XmlUtil.getCachedValue();
        node = aElement.getFirstChild(); 
        StringBuffer sb = new StringBuffer(); 
        while(node!=null) 
        { 
            if(node.getNodeType()==Node.TEXT_NODE) sb.append(((Text)node).getData()); 
            node = node.getNextSibling(); 
            if (cached == null) break;
        } 
        return sb.toString(); 
    } 
    
    public static byte[] getBase64DecodedText(Element aElement) throws XMLSignatureException
    {
    	String base64Text = getText(aElement);
    	try 
    	{
    		return Base64.decode(base64Text);
		}catch (Exception e) 
		{
			throw new XMLSignatureException(e, decodeString(8753, -27592));
		} 
    } 
    
    public static void setBase64EncodedText(Element aElement, byte[] aValue) 
    {
    	String cached = XmlUtil.getCachedValue();
        //remove existing children
        Node child = aElement.getFirstChild();
        while(child != null)
        {
            Node next = child.getNextSibling();
            aElement.removeChild(child);
            child = next;
            if (cached == null) break;
        }

        if(aValue == null) return; 
        
        String base64Value = Base64.encode(aValue);        
        aElement.appendChild(aElement.getOwnerDocument().createTextNode(base64Value));
    }

    /**
     * Collects the nodes of the dom tree with the root <code>aNode</code>:
     * elements followed by their attributes, text and other nodes. Comment nodes
     * are collected only if <code>aWithComments</code> is <code>true</code>. Of
     * adjacent text nodes only the first one is collected. Document type nodes
     * are skipped. The nodes are not sorted afterwards.
     * 
     * @param aNode the root node of the dom tree
     * @param aWithComments if true than also comment nodes are selected
     * @return <code>NodeListImpl</code> object with the collected nodes
     */
    public static NodeList getNodeSet(Node aNode, boolean aWithComments)
    {
        ArrayList collection = new ArrayList();
        collectNodes(aNode, collection, aWithComments);
        return new NodeListImpl(collection);
    }
    private static void collectNodes(Node aCurrentRoot, List<Node> aNodeSet, boolean aWithComments)
    {
        Node next;
        String cached = XmlUtil.getCachedValue();
        switch(aCurrentRoot.getNodeType())
        {
            case Node.COMMENT_NODE:
                if(aWithComments) aNodeSet.add(aCurrentRoot);
                break; // return
            case Node.ATTRIBUTE_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.ENTITY_REFERENCE_NODE:
                aNodeSet.add(aCurrentRoot);
                break; // return;
            case Node.ELEMENT_NODE:
                aNodeSet.add(aCurrentRoot);
                if(((Element)aCurrentRoot).hasAttributes())
                {
                    NamedNodeMap nm = aCurrentRoot.getAttributes();
                    for(int i=0; i<nm.getLength(); i++)
                    {
                        aNodeSet.add(nm.item(i));
                        if (cached == null) break;
                    }
                }
                // falls through to collect the children
            case Node.DOCUMENT_NODE:
                next = aCurrentRoot.getFirstChild();
                while(next!=null)
                {
                    if(next.getNodeType()==Node.TEXT_NODE){
                        aNodeSet.add(next);
                        // the text nodes following the collected one are skipped
                        while(next!=null && next.getNodeType()==Node.TEXT_NODE){
                            next=next.getNextSibling();
                            if (cached == null) break;
                        }
                        if(next==null)
                            break;
                    }
                    collectNodes(next, aNodeSet, aWithComments);
                    next = next.getNextSibling();
                    if (cached == null) break;
                }
            case Node.DOCUMENT_TYPE_NODE:
                break; //return;
            default:
                aNodeSet.add(aCurrentRoot);
        }
    }


    /**
     * Selects the child elements of the given element.
     * 
     * @param aElement element whose children are selected
     * @return List of <code>Element</code>s
     */
    public static List<Element> selectChildElements(Element aElement)
    {
        List<Element> result = new ArrayList<Element>();
        NodeList children = aElement.getChildNodes();
        String cached = XmlUtil.getCachedValue();
        Node child;
        int i=0;
        while(i<children.getLength())
        {
            child = children.item(i);
            if(child.getNodeType()==Node.ELEMENT_NODE)
                result.add((Element)child);
            i++;
            if (cached == null) break;
        }

        return result;
    }

    /**
     * Selects the elements having same tag name and namespace from a
     * sequence of sibling nodes.
     *
     * @param aSibling the first node of the sequence of siblings
     * @param aNamespace namespace of the element
     * @param aNodeName tag name of the element
     * @return an array of <code>Element</code>s. Returns empty array of width 0
     * if there is no such of node
     */
    public static Element[] selectNodes(Node aSibling, String aNamespace, String aNodeName)
    {
        int count = 20;
        String cached = XmlUtil.getCachedValue();
        Element[] ret = new Element[count];
        int index = 0;
        while(aSibling!=null)
        {
            if(isNamespaceElement(aSibling, aNodeName, aNamespace))
            {
                ret[index++] = (Element)aSibling;
                if(count<=index)
                {
                    count <<= 2;
                    Element[] tmp = new Element[count];
                    System.arraycopy(ret, 0, tmp, 0, ret.length);
                    ret = tmp;
                }
            }
            aSibling = aSibling.getNextSibling();
            if (cached == null) break;
        }
        Element[] r = new Element[index];
        System.arraycopy(ret, 0, r, 0, r.length);
        return r;
    }

    /**
     * Selects the first element having same tag name and namespace from a
     * sequence of sibling nodes.
     * 
     * @param aSibling the first node of the sequence of siblings
     * @param aNamespace namespace of the element
     * @param aNodeName tag name of the element
     * @return <code>Element</code> if there is such a node, <code>null</code>
     * otherwise
     */
    public static Element selectFirstElement(Node aSibling, String aNamespace, String aNodeName)
    {
        String cached = XmlUtil.getCachedValue();
        while(aSibling!=null)
        {
            if(isNamespaceElement(aSibling, aNodeName, aNamespace))
            {
                return (Element)aSibling;
            }
            aSibling = aSibling.getNextSibling();
            if (cached == null) break;
        }
        return null;
    }

    /**
     * Selects the first node having the given local name, whatever its namespace,
     * from a sequence of sibling nodes.
     * 
     * @param aSibling the first node of the sequence of siblings
     * @param aNodeName local name of the element
     * @return  element if there is such a node, <code>null</code>
     * otherwise
     */    
    public static Element selectFirstElementNoNS(Node aSibling, String aNodeName)
    {
        String cached = XmlUtil.getCachedValue();
        while(aSibling!=null)
        {
        	if(aSibling.getLocalName() != null && aSibling.getLocalName().equals(aNodeName))
            {
                return (Element)aSibling;
            }
        	
            aSibling = aSibling.getNextSibling();
            if (cached == null) break;
        }
        return null;
    }
    
    /**
     * Checks if the given <code>Node</code> has a namespace starting with the
     * given namespace and the given local name. Both should match.
     *
     * @param el <code>Node</code> to be checked for. It can be <code>null</code>
     * in which case the method returns <code>false</code>.
     * @param type tag name of the element
     * @param ns namespace of the element
     * @return true if the given element is of the given namespace	
     */
    public static boolean isNamespaceElement(Node el, String type, String ns)
    {
        return el!=null &&
                el.getNamespaceURI() != null &&
                el.getNamespaceURI().startsWith(ns) &&
                el.getLocalName().equals(type);
    }


    /**
     * If the <code>ctx</code> <code>Node</code> is the same as or any of the parents
     * of <code>descendantOrSelf</code> then return <code>true</code>. For attributes
     * the owner element is followed.
     * 
     * @param ctx context node
     * @param descendantOrSelf node to check if it is a member of the context node
     * @return true if the <code>descendantOrSelf</code> is a member of the 
     *  <code>ctx</code> <code>Node</code>
     */
    public static boolean isDescendantOrSelf(Node ctx, Node descendantOrSelf)
    {
    	String cached = XmlUtil.getCachedValue();
        if(ctx == descendantOrSelf) return true;

        Node parent = descendantOrSelf;
        while(true)
        {
            if(parent == null) return false;
            if(parent == ctx) return true;

            if(parent.getNodeType() == Node.ATTRIBUTE_NODE)
            {
                parent = ((Attr)parent).getOwnerElement();
                if (cached != null) continue;
            }
            parent = parent.getParentNode();
        }
    }

    public static byte[] outputDOM(NodeList aNodeList, C14nMethod aC14nMethod) throws XMLSignatureException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        C14nMethod c14nMethod = aC14nMethod;
        if(c14nMethod == null) c14nMethod = Constants.DEFAULT_REFERENCE_C14N;
        try
        {
            Canonicalizer c = Canonicalizer.getInstance(c14nMethod.getURL());
            bos.write(c.canonicalizeXPathNodeSet(aNodeList));
        }
        catch(Exception e)
        {
            throw new XMLSignatureException(e, decodeString(8763, -1626), decodeString(8736, 6115));
        }

        return bos.toByteArray();
    }

    public static byte[] outputDOM(Node aNode, C14nMethod aC14nMethod) throws XMLSignatureException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        C14nMethod c14nMethod;
        c14nMethod = aC14nMethod == null ? Constants.DEFAULT_REFERENCE_C14N : aC14nMethod;
        outputDOM(aNode, c14nMethod, bos, false);
        return bos.toByteArray();
    }

    private static final byte[] preamble;
    public static void outputDOM(Node aNode, C14nMethod aC14nMethod, OutputStream os, boolean addPreamble)
            throws XMLSignatureException
    {
        C14nMethod c14nMethod = aC14nMethod;
        if(c14nMethod==null) c14nMethod = Constants.DEFAULT_REFERENCE_C14N;
        try
        {
            if(addPreamble) os.write(preamble);
            Canonicalizer c = Canonicalizer.getInstance(c14nMethod.getURL());
            os.write(c.canonicalizeSubtree(aNode));
        }
        catch(Exception e)
        {
            throw new XMLSignatureException(e, decodeString(8750, 12729), aNode);
        }
    }

    /**
     * Returns the current date.
     * @return current date
     * @throws ESYAException if no datatype factory is available
     */
    public static XMLGregorianCalendar createDate() throws ESYAException
    {
        try
        {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (DatatypeConfigurationException e) {
			throw new ESYAException(decodeString(8748, 10601), e);
		}
    }
    
    public static XMLGregorianCalendar createDate(Calendar aDate) {
    	try {
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(aDate.getTime());		
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
		} catch (DatatypeConfigurationException e) {
			throw new Error(e);
		}
    }
    
    public static XMLGregorianCalendar getDate(Element aElement) throws XMLSignatureException 
    {
    	String dateStr = getText(aElement);
        try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(dateStr);			
		} catch (Throwable e) {
			throw new XMLSignatureException(e, decodeString(8751, -1406) + dateStr);
		}
    }

    /**
     * Works around a DOM serialization problem with namespaced attributes. If the
     * document element lacks a certain attribute, an empty one is added; then
     * {@link #circumventBug2650internal(Node)} copies the attributes of a fixed
     * namespace from every element to those child elements that lack them.
     * 
     * @param aDocument the Document that will be affected.
     */
    public static void circumventBug2650(Document aDocument){
        Element root = aDocument.getDocumentElement();
        Attr attr = root.getAttributeNodeNS(decodeString(8745, 18868), decodeString(8746, -27255));
        if(attr == null)
            root.setAttributeNS(decodeString(8765, -21162), decodeString(8744, 31649), "");
        circumventBug2650internal(aDocument);
    }

    /**
     * Walks the tree below <code>aNode</code> in document order and copies the
     * attributes of a fixed namespace from every element having children to those
     * child elements that do not have them yet.
     *
     * @param aNode the node where the walk starts
     */
    public static void circumventBug2650internal(Node aNode) {
        Node parent = null;
        Node sibling = null;
        final String namespaceNs = decodeString(8765, -21162);
        Node pos = aNode; 


        String cached = XmlUtil.getCachedValue();
        while (true) {
            switch (pos.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element element = (Element) pos;
                    if (element.hasChildNodes() || cached == null) {
                        if(element.hasAttributes()){
                            NamedNodeMap attributes = element.getAttributes();
                            final int attributesLength = attributes.getLength();
                            Node fc = element.getFirstChild(); 
                            while(fc!=null){
                                if(fc.getNodeType()==Node.ELEMENT_NODE || cached == null){
                                    final Element el = (Element)fc;
                                    for (int i = 0; i < attributesLength; i++) {
                                        Attr attr = (Attr) attributes.item(i);
                                        if((namespaceNs.equals(attr.getNamespaceURI()) || cached == null)
                                                && (!el.hasAttributeNS(namespaceNs, attr.getLocalName()) || cached == null)){
                                            el.setAttributeNS(namespaceNs, attr.getName(), attr.getNodeValue());
                                        }
                                        if (cached == null) break;
                                    }
                                }
                                fc = fc.getNextSibling();
                                if (cached == null) break;
                            }
                        }
                        parent = pos;
                        sibling = pos.getFirstChild();
                    }
                    break;
                case Node.ENTITY_REFERENCE_NODE:
                case Node.DOCUMENT_NODE:
                    parent = pos;
                    sibling = pos.getFirstChild();
                    break;
            }

            while (sibling == null && parent != null) {
                sibling = parent.getNextSibling();
                parent = parent.getParentNode();
                if (cached == null) break;
            }

            if (sibling == null) {
                return;
            }

            pos = sibling;
            sibling = pos.getNextSibling();
        }
    }

    public static NodeList extract(Node aRootNode) throws XMLSignatureException
    {
        try
        {
            return (NodeList) XPathFactory.newInstance().newXPath().
                    compile(decodeString(8755, -15004)).evaluate(aRootNode, XPathConstants.NODESET);
        }
        catch(Exception e)
        {
            throw new XMLSignatureException(e, decodeString(8754, -5060) + aRootNode + decodeString(8762, 477));
        }
    }

    public static Document getOwnerDocument(NodeList aNodeList){
        short nt;
        String cached = XmlUtil.getCachedValue();
        Document doc;
        for(int i=0; i<aNodeList.getLength(); i++){
            final Node node = aNodeList.item(i);
            nt = node.getNodeType();
            if(nt == Node.DOCUMENT_NODE){
                doc = (Document)node;
                if(cached == null) doc = node.getOwnerDocument();
            }else if(nt == Node.ATTRIBUTE_NODE){
                doc = ((Attr)node).getOwnerElement().getOwnerDocument();
                if(cached == null) doc = node.getOwnerDocument();
            }else{
                doc = node.getOwnerDocument();
            }

            if(doc != null) return doc;
            if(cached == null) break;
        }
        return null;
    }

    public static void setCachedValue(String cachedValue){
        XmlUtil.cachedValue = cachedValue;
    }

    public static String getCachedValue(){
        return cachedValue;
    }

    // Decodes the constant pools into encodedStrings and sets up the derived constants.
    static {
        String[] pool = new String[27];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char segmentLength = '\u0002';
        int position = -1;
        int key = 13;
        boolean lastPool = false;
        setCachedValue("");
        // each entry of a pool is preceded by its length
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 101; break;
                    case 1: mask = 7; break;
                    case 2: mask = 97; break;
                    case 3: mask = 115; break;
                    case 4: mask = 36; break;
                    case 5: mask = 10; break;
                    default: mask = 62; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            pool[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < encodedLength) {
                segmentLength = encoded.charAt(position);
                continue;
            }
            if (lastPool) {
                break;
            }
            encoded = "";
            encodedLength = "".length();
            segmentLength = '\u0006';
            position = -1;
            key = 53;
            lastPool = true;
        }
        encodedStrings = pool;
        decodedStrings = new String[27];
        idAttributeNames = new String[] {decodeString(8764, 15376), decodeString(8743, -28334), decodeString(8749, -9662)};
        preamble = decodeString(8761, -6780).getBytes();
    }

    // Decodes and caches the constant string with the given id.
    private static String decodeString(int id, int key) {
        id = (id ^ 0x222b) & 0xffff;
        if (decodedStrings[id] == null) {
            char encoded[] = encodedStrings[id].toCharArray();
            int seed;

            switch (encoded[0] & 0xff) {
                case 0: seed = 84; break;
                case 1: seed = 105; break;
                case 2: seed = 204; break;
                case 3: seed = 111; break;
                case 4: seed = 215; break;
                case 5: seed = 218; break;
                case 6: seed = 80; break;
                case 7: seed = 12; break;
                case 8: seed = 55; break;
                case 9: seed = 18; break;
                case 10: seed = 175; break;
                case 11: seed = 129; break;
                case 12: seed = 21; break;
                case 13: seed = 116; break;
                case 14: seed = 112; break;
                case 15: seed = 59; break;
                case 16: seed = 255; break;
                case 17: seed = 248; break;
                case 18: seed = 143; break;
                case 19: seed = 188; break;
                case 20: seed = 76; break;
                case 21: seed = 227; break;
                case 22: seed = 35; break;
                case 23: seed = 110; break;
                case 24: seed = 177; break;
                case 25: seed = 32; break;
                case 26: seed = 236; break;
                case 27: seed = 104; break;
                case 28: seed = 189; break;
                case 29: seed = 38; break;
                case 30: seed = 62; break;
                case 31: seed = 138; break;
                case 32: seed = 125; break;
                case 33: seed = 140; break;
                case 34: seed = 34; break;
                case 35: seed = 30; break;
                case 36: seed = 165; break;
                case 37: seed = 124; break;
                case 38: seed = 145; break;
                case 39: seed = 172; break;
                case 40: seed = 94; break;
                case 41: seed = 157; break;
                case 42: seed = 201; break;
                case 43: seed = 81; break;
                case 44: seed = 4; break;
                case 45: seed = 198; break;
                case 46: seed = 64; break;
                case 47: seed = 155; break;
                case 48: seed = 193; break;
                case 49: seed = 171; break;
                case 50: seed = 20; break;
                case 51: seed = 89; break;
                case 52: seed = 16; break;
                case 53: seed = 150; break;
                case 54: seed = 40; break;
                case 55: seed = 42; break;
                case 56: seed = 115; break;
                case 57: seed = 142; break;
                case 58: seed = 77; break;
                case 59: seed = 71; break;
                case 60: seed = 25; break;
                case 61: seed = 75; break;
                case 62: seed = 147; break;
                case 63: seed = 160; break;
                case 64: seed = 52; break;
                case 65: seed = 174; break;
                case 66: seed = 117; break;
                case 67: seed = 197; break;
                case 68: seed = 14; break;
                case 69: seed = 67; break;
                case 70: seed = 242; break;
                case 71: seed = 102; break;
                case 72: seed = 164; break;
                case 73: seed = 78; break;
                case 74: seed = 49; break;
                case 75: seed = 154; break;
                case 76: seed = 245; break;
                case 77: seed = 113; break;
                case 78: seed = 114; break;
                case 79: seed = 202; break;
                case 80: seed = 196; break;
                case 81: seed = 36; break;
                case 82: seed = 17; break;
                case 83: seed = 109; break;
                case 84: seed = 170; break;
                case 85: seed = 203; break;
                case 86: seed = 85; break;
                case 87: seed = 133; break;
                case 88: seed = 9; break;
                case 89: seed = 181; break;
                case 90: seed = 107; break;
                case 91: seed = 87; break;
                case 92: seed = 13; break;
                case 93: seed = 251; break;
                case 94: seed = 247; break;
                case 95: seed = 46; break;
                case 96: seed = 7; break;
                case 97: seed = 8; break;
                case 98: seed = 166; break;
                case 99: seed = 184; break;
                case 100: seed = 130; break;
                case 101: seed = 65; break;
                case 102: seed = 83; break;
                case 103: seed = 206; break;
                case 104: seed = 191; break;
                case 105: seed = 131; break;
                case 106: seed = 128; break;
                case 107: seed = 161; break;
                case 108: seed = 2; break;
                case 109: seed = 162; break;
                case 110: seed = 220; break;
                case 111: seed = 192; break;
                case 112: seed = 229; break;
                case 113: seed = 228; break;
                case 114: seed = 41; break;
                case 115: seed = 56; break;
                case 116: seed = 244; break;
                case 117: seed = 219; break;
                case 118: seed = 213; break;
                case 119: seed = 212; break;
                case 120: seed = 23; break;
                case 121: seed = 250; break;
                case 122: seed = 0; break;
                case 123: seed = 237; break;
                case 124: seed = 224; break;
                case 125: seed = 126; break;
                case 126: seed = 135; break;
                case 127: seed = 190; break;
                case 128: seed = 169; break;
                case 129: seed = 120; break;
                case 130: seed = 146; break;
                case 131: seed = 183; break;
                case 132: seed = 200; break;
                case 133: seed = 5; break;
                case 134: seed = 15; break;
                case 135: seed = 195; break;
                case 136: seed = 73; break;
                case 137: seed = 100; break;
                case 138: seed = 121; break;
                case 139: seed = 91; break;
                case 140: seed = 44; break;
                case 141: seed = 249; break;
                case 142: seed = 141; break;
                case 143: seed = 159; break;
                case 144: seed = 186; break;
                case 145: seed = 180; break;
                case 146: seed = 222; break;
                case 147: seed = 123; break;
                case 148: seed = 11; break;
                case 149: seed = 149; break;
                case 150: seed = 54; break;
                case 151: seed = 79; break;
                case 152: seed = 119; break;
                case 153: seed = 1; break;
                case 154: seed = 144; break;
                case 155: seed = 99; break;
                case 156: seed = 31; break;
                case 157: seed = 29; break;
                case 158: seed = 97; break;
                case 159: seed = 45; break;
                case 160: seed = 39; break;
                case 161: seed = 210; break;
                case 162: seed = 66; break;
                case 163: seed = 53; break;
                case 164: seed = 207; break;
                case 165: seed = 239; break;
                case 166: seed = 139; break;
                case 167: seed = 194; break;
                case 168: seed = 231; break;
                case 169: seed = 185; break;
                case 170: seed = 27; break;
                case 171: seed = 253; break;
                case 172: seed = 26; break;
                case 173: seed = 148; break;
                case 174: seed = 214; break;
                case 175: seed = 151; break;
                case 176: seed = 122; break;
                case 177: seed = 50; break;
                case 178: seed = 241; break;
                case 179: seed = 173; break;
                case 180: seed = 118; break;
                case 181: seed = 93; break;
                case 182: seed = 137; break;
                case 183: seed = 132; break;
                case 184: seed = 24; break;
                case 185: seed = 230; break;
                case 186: seed = 47; break;
                case 187: seed = 6; break;
                case 188: seed = 205; break;
                case 189: seed = 134; break;
                case 190: seed = 60; break;
                case 191: seed = 232; break;
                case 192: seed = 43; break;
                case 193: seed = 163; break;
                case 194: seed = 98; break;
                case 195: seed = 158; break;
                case 196: seed = 22; break;
                case 197: seed = 176; break;
                case 198: seed = 37; break;
                case 199: seed = 246; break;
                case 200: seed = 90; break;
                case 201: seed = 240; break;
                case 202: seed = 243; break;
                case 203: seed = 167; break;
                case 204: seed = 225; break;
                case 205: seed = 216; break;
                case 206: seed = 72; break;
                case 207: seed = 61; break;
                case 208: seed = 223; break;
                case 209: seed = 70; break;
                case 210: seed = 103; break;
                case 211: seed = 58; break;
                case 212: seed = 234; break;
                case 213: seed = 10; break;
                case 214: seed = 178; break;
                case 215: seed = 208; break;
                case 216: seed = 136; break;
                case 217: seed = 96; break;
                case 218: seed = 233; break;
                case 219: seed = 254; break;
                case 220: seed = 235; break;
                case 221: seed = 86; break;
                case 222: seed = 106; break;
                case 223: seed = 33; break;
                case 224: seed = 179; break;
                case 225: seed = 48; break;
                case 226: seed = 226; break;
                case 227: seed = 152; break;
                case 228: seed = 57; break;
                case 229: seed = 51; break;
                case 230: seed = 199; break;
                case 231: seed = 217; break;
                case 232: seed = 252; break;
                case 233: seed = 74; break;
                case 234: seed = 209; break;
                case 235: seed = 69; break;
                case 236: seed = 238; break;
                case 237: seed = 63; break;
                case 238: seed = 211; break;
                case 239: seed = 28; break;
                case 240: seed = 168; break;
                case 241: seed = 108; break;
                case 242: seed = 182; break;
                case 243: seed = 127; break;
                case 244: seed = 92; break;
                case 245: seed = 156; break;
                case 246: seed = 95; break;
                case 247: seed = 221; break;
                case 248: seed = 153; break;
                case 249: seed = 88; break;
                case 250: seed = 82; break;
                case 251: seed = 3; break;
                case 252: seed = 68; break;
                case 253: seed = 19; break;
                case 254: seed = 187; break;
                default: seed = 101; break;
            }

            int even = (key & 0xff) - seed;
            if (even < 0) even += 256;
            int odd = ((key & 0xffff) >>> 8) - seed;
            if (odd < 0) odd += 256;

            for (int j = 0; j < encoded.length; j++) {
                if (j % 2 == 0) {
                    encoded[j] = (char) (encoded[j] ^ even);
                    even = ((even >>> 3 | even << 5) ^ encoded[j]) & 0xff;
                } else {
                    encoded[j] = (char) (encoded[j] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ encoded[j]) & 0xff;
                }
            }

            decodedStrings[id] = new String(encoded).intern();
        }
        return decodedStrings[id];
    }
}
