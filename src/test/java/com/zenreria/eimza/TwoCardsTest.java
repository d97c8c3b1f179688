/*
 * Puts a second token beside the build's SoftHSM2 token and checks that the manager signs with
 * whichever card holds each certificate. Setup creates the token with softhsm2-util, makes a
 * self-signed EC certificate with non-repudiation and a QcCompliance statement, and stores the key
 * and certificate in the new slot through the SunPKCS11 provider. Teardown deletes the token by
 * its label. The test expects three certificates and verifies one signature from each, made with
 * the matching PIN.
 */
package com.zenreria.eimza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AuthProvider;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

/** Two cards in two readers: the build's token and a second one, made here with its own PIN and certificate. */
class TwoCardsTest {

    private static final String LABEL = "e-Imza-2";
    private static final String PIN = "654321";
    private static final String NAME = "MEHMET KAYA";

    @BeforeAll
    static void insertSecondCard() throws Exception {
        // --free initialises an unused slot. The slot number is read as the last space-separated
        // word of the tool's output, so the parse relies on the output ending with that number.
        String made = softhsm("--init-token", "--free", "--label", LABEL, "--pin", PIN, "--so-pin", "87654321");
        String slot = made.substring(made.lastIndexOf(' ') + 1).trim();

        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("C=TR,SERIALNUMBER=30000000312,CN=" + NAME);
        Date now = new Date();
        // Issuer and subject are the same name, and the new key signs its own certificate. It is
        // valid for one day (86 400 000 ms) from now.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.TEN, now,
                new Date(now.getTime() + 86_400_000L), name, keys.getPublic());
        // The key usage is marked critical, with non-repudiation as the only usage. A
        // qualified-certificate compliance statement is added as a non-critical extension.
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.nonRepudiation));
        builder.addExtension(Extension.qCStatements, false,
                new DERSequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)));
        Certificate certificate = new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())));

        // The provider is configured for the new token's slot. The library path comes from the
        // eimza.pkcs11.library property and otherwise defaults to the usual SoftHSM2 path.
        AuthProvider card = (AuthProvider) Security.getProvider("SunPKCS11").configure("--name=Kart2\nlibrary="
                + System.getProperty("eimza.pkcs11.library", "/usr/lib/softhsm/libsofthsm2.so") + "\nslot=" + slot);
        KeyStore store = KeyStore.getInstance("PKCS11", card);
        // Loading the store with the PIN logs in to the card so the entry can be written. The
        // logout that follows means the manager's getSigner calls must log in on their own.
        store.load(null, PIN.toCharArray());
        store.setKeyEntry("kart2", keys.getPrivate(), null, new Certificate[] {certificate});
        card.logout();
    }

    @AfterAll
    static void removeSecondCard() throws Exception {
        softhsm("--delete-token", "--token", LABEL);
    }

    @Test
    void eachCertificateSignsWithTheCardThatHoldsIt() throws Exception {
        CustomSmartCardManager manager = CustomSmartCardManager.getInstance();
        List<ECertificate> certificates = manager.getAllCertificates();
        // The build's token holds two certificates and the new card adds a third.
        assertEquals(3, certificates.size());
        byte[] data = "e-reçete".getBytes(StandardCharsets.UTF_8);
        for (ECertificate certificate : certificates) {
            boolean second = NAME.equals(certificate.getSubject().getCommonNameAttribute());
            // Only the new card's certificate uses that card's own PIN; the other two use the
            // build token's PIN.
            byte[] signature = manager.getSigner(second ? PIN : "123456", certificate).sign(data);
            PublicKey key = certificate.asX509Certificate().getPublicKey();
            Signature verifier = Signature.getInstance("EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(data);
            assertTrue(verifier.verify(signature), certificate.getSubject().getCommonNameAttribute());
            // Logging out after each signature makes the next getSigner call log in to the card
            // that holds its certificate.
            manager.logout();
        }
    }

    /**
     * Runs softhsm2-util with stderr merged into stdout. It reads all the output before waiting,
     * so the process cannot stall on a full pipe, and a non-zero exit fails the test with that
     * output as the message.
     */
    private static String softhsm(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("softhsm2-util"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }
}
