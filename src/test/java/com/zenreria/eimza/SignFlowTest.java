/*
 * Checks signing end to end. After connecting, the test posts documents to the test server for the
 * user; the program signs each one and returns it as the message of a SIGN_ACK. Each result is
 * parsed as an XML signature and must carry the certificate the program holds for the user, verify
 * with it, and still contain the signed content. Input that is not XML must come back as an error
 * message naming XMLSignatureException.
 */
package com.zenreria.eimza;

import static com.zenreria.eimza.FlowSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.net.http.HttpResponse;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.utils.Constants;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

class SignFlowTest {

    @Test
    void signsEachDocumentItIsSentAndAnswersTheErrorForOneThatIsNotXml() throws Exception {
        ConfigurableApplicationContext server = startServer(0, "1.0.0");
        try {
            int port = startProgramWith(server);
            connect(SECRET);
            awaitText("status", "Bağlantı durumu: Bağlandı", Duration.ofSeconds(15));

            // The certificate map is keyed by the user id and the certificate's common name joined
            // with a hyphen.
            X509Certificate chosen = App.instance().getCertificateMap().get(USER_ID + "-AHMET YILMAZ").asX509Certificate();
            for (String drug : List.of("Parol 500 mg", "Augmentin 1000 mg")) {
                // Each drug name yields a separate document, and each one is signed, parsed and
                // verified on its own.
                String signed = signAck(port, "<recete xmlns=\"urn:e-recete\"><ilac>" + drug + "</ilac></recete>");
                XMLSignature signature = readSignature(signed);
                X509Certificate certificate = signature.getKeyInfo().getX509Certificate();
                assertEquals(chosen, certificate, "signed with the chosen key");
                assertTrue(signature.checkSignatureValue(certificate), "the signature verifies");
                assertEquals(drug, signature.getElement().getElementsByTagNameNS("urn:e-recete", "ilac").item(0).getTextContent());
            }

            // The failure still arrives inside a SIGN_ACK. Its message is the exception's class
            // name followed by a colon and a space.
            String error = signAck(port, "bu bir XML değil");
            assertTrue(error.startsWith(XMLSignatureException.class.getName() + ": "), error);
        } finally {
            server.close();
        }
    }

    /** Hands the document to the stand-in for the user and gives back the message of the SIGN_ACK. */
    private static String signAck(int port, String document) throws Exception {
        HttpResponse<String> response = post(port, "/stand-in/sign/" + USER_ID, document);
        assertEquals(200, response.statusCode(), response.body());
        JsonObject ack = JsonParser.parseString(response.body()).getAsJsonObject();
        assertEquals("SIGN_ACK", ack.get("status").getAsString());
        return ack.get("message").getAsString();
    }

    private static XMLSignature readSignature(String xml) throws Exception {
        // Apache Santuario has to be initialised before its signature classes are built.
        Init.init();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        // The signature refers to SignedProperties by its Id. A plain namespace-aware DOM parse
        // does not know that Id is an ID attribute, so it is marked as one here; otherwise the
        // reference could not be resolved during verification.
        Element signedProperties = (Element) doc.getElementsByTagNameNS("http://uri.etsi.org/01903/v1.3.2#", "SignedProperties").item(0);
        signedProperties.setIdAttributeNS(null, "Id", true);
        Element signature = (Element) doc.getElementsByTagNameNS(Constants.SignatureSpecNS, Constants._TAG_SIGNATURE).item(0);
        return new XMLSignature(signature, "");
    }
}
