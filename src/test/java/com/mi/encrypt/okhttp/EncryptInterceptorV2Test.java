/*
 * Sends real OkHttp calls through an EncryptInterceptor built by buildV2 to a MockWebServer. The
 * server's received bytes are then decrypted with the test private key. decrypt reads the
 * envelope: an unsigned 2-byte length, that many bytes of RSA-wrapped AES key, a 16-byte IV, then
 * AES-CBC ciphertext of a JSON object with method, query, body and headers. JUnit makes a new
 * instance per test, so each test has its own server, one queued "ok" response, a client and an
 * empty reported list.
 */
package com.mi.encrypt.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.BufferedSink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Requests pass EncryptInterceptorV2 on their way to a server on 127.0.0.1.
public class EncryptInterceptorV2Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * Collects each map given to the exception reporter. The unreadable-body test expects exactly
     * one.
     */
    private final List<Map<String, Object>> reported = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Only one response is queued, so each test can complete just one call against the server.
        server.enqueue(new MockResponse().setBody("ok"));
        // The certificate stream is closed when this block ends, so the builder has to read it
        // while building.
        try (InputStream cert = getClass().getResourceAsStream("/encrypt/cert.pem")) {
            // Only X-Token is carried inside the encrypted JSON. Only the v query keys stay
            // readable in the URL.
            EncryptInterceptor interceptor = new EncryptInterceptor.Builder()
                    .setCertificate(cert)
                    .setEncryptHeaderKeys("X-Token")
                    .setReservedQueryKeys("v")
                    .setExceptionReporter(reported::add)
                    .buildV2();
            client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        }
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void getTravelsAsEncryptedPostKeepingOnlyReservedQueryKeys() throws Exception {
        // The URL repeats v and carries a q value the server must not see in plain text.
        Request request = new Request.Builder()
                .url(server.url("/feed?v=1&q=secret&v=2"))
                .header("X-Token", "t1").header("X-Other", "o")
                .build();
        assertEquals("ok", client.newCall(request).execute().body().string());

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        // q is dropped from the plain path, and both v values stay in their original order.
        assertEquals("/feed?v=1&v=2", recorded.getPath());
        // The outgoing request is marked with protocol "2".
        assertEquals("2", recorded.getHeader("X-Encrypt-Protocol"));
        assertEquals("application/octet-stream", recorded.getHeader("Content-Type"));
        byte[] sent = recorded.getBody().readByteArray();
        // ISO_8859_1 maps each byte to exactly one char, so this scans the raw bytes for the
        // plaintext word.
        assertFalse(new String(sent, StandardCharsets.ISO_8859_1).contains("secret"));

        JsonObject json = JsonParser.parseString(decrypt(sent)).getAsJsonObject();
        assertEquals("GET", json.get("method").getAsString());
        // The encrypted JSON keeps the full original query, q included.
        assertEquals("v=1&q=secret&v=2", json.get("query").getAsString());
        // A GET is carried with an empty body string.
        assertEquals("", json.get("body").getAsString());
        // Header values are sent as a JSON array. Headers not listed in setEncryptHeaderKeys are
        // left out.
        assertEquals("[\"t1\"]", json.getAsJsonObject("headers").get("X-Token").toString());
        assertFalse(json.getAsJsonObject("headers").has("X-Other"));
    }

    @Test
    public void postBodyKeepsItsTypeAndIsEncrypted() throws Exception {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder().url(server.url("/report"))
                .post(RequestBody.create(type, "{\"a\":1}")).build();
        client.newCall(request).execute().close();

        RecordedRequest recorded = server.takeRequest();
        assertEquals("/report", recorded.getPath());
        // A POST keeps its own Content-Type on the wire, where the GET above was sent as
        // application/octet-stream.
        assertEquals(type.toString(), recorded.getHeader("Content-Type"));
        JsonObject json = JsonParser.parseString(decrypt(recorded.getBody().readByteArray())).getAsJsonObject();
        assertEquals("POST", json.get("method").getAsString());
        // A URL without a query produces no query key at all, not an empty string.
        assertTrue(json.get("query") == null);
        // The request body sits in the JSON as Base64.
        assertEquals("{\"a\":1}", new String(Base64.getDecoder().decode(json.get("body").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void unreadableBodyIsReportedAndFailsTheCall() throws Exception {
        // A body with no content type whose writeTo always throws, so the interceptor cannot read
        // it.
        RequestBody broken = new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                throw new IOException("disk gone");
            }
        };
        try {
            client.newCall(new Request.Builder().url(server.url("/x")).post(broken).build()).execute();
            fail();
        } catch (IOException expected) {
            // The IOException surfaced by the call carries the body's exception as its cause.
            assertEquals("disk gone", expected.getCause().getMessage());
        }
        assertEquals(1, reported.size());
        // The report includes the certificates as a string, which names the test certificate's
        // subject.
        assertTrue(((String) reported.get(0).get("certificates")).contains("CN=loopback test"));
        // Nothing was sent, because the call failed before reaching the server.
        assertEquals(0, server.getRequestCount());
    }

    private String decrypt(byte[] data) throws Exception {
        String pem;
        try (InputStream in = getClass().getResourceAsStream("/encrypt/key.pem")) {
            pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        // Strips the PEM BEGIN/END lines. The MIME decoder skips the line breaks left in the
        // Base64 text.
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // readUnsignedShort reads a big-endian length from 0 to 65535, which sizes the wrapped
        // key.
        byte[] wrapped = new byte[in.readUnsignedShort()];
        in.readFully(wrapped);
        // 16 bytes is the AES block size, as CBC needs for its IV.
        byte[] iv = new byte[16];
        in.readFully(iv);
        byte[] body = in.readAllBytes();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // RSA unwraps the raw AES key bytes. Their length decides the AES key size, and PKCS5
        // padding is removed by doFinal.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(wrapped), "AES"), new IvParameterSpec(iv));
        return new String(aes.doFinal(body), StandardCharsets.UTF_8);
    }
}
