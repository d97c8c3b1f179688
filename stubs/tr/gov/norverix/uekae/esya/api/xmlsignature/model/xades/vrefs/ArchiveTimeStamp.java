// Stand-in for ESYA's (MA3) XAdES ArchiveTimeStamp.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class ArchiveTimeStamp extends XAdESTimeStamp {

    public ArchiveTimeStamp(Element aElement) {
        super(aElement);
    }
}
