/*
 * Stand-in for the app's backend, which cannot be had here. Written from the app's callers: it
 * serves the form POST that rest.RestClient sends, with the same encryption as
 * utils.EncryptDecrypt, and runs the commands on the data in stubs/server/mixtapes.json.
 */
package mixtapeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.JNCryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers POST /webservice (form fields api_key and form) on 127.0.0.1. The form field is the
 * Base64 text of the JNCryptor-encrypted command JSON; the reply is the command's JSON, encrypted
 * and Base64-encoded the same way. The API key is not checked.
 */
public class MixTapeServer {

    static final String PATH = "/webservice";
    static final String DATA_FILE = "stubs/server/mixtapes.json";

    /** The password of the app's utils.EncryptDecrypt. */
    private static final String PASSWORD = "MixTapeVote-Form-2015";

    private final HttpServer httpServer;
    private final MixTapeCommands commands;
    private final JNCryptor cryptor = new AES256JNCryptor();

    private MixTapeServer(HttpServer httpServer, MixTapeCommands commands) {
        this.httpServer = httpServer;
        this.commands = commands;
    }

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public static MixTapeServer start(int port) throws IOException {
        MixTapeCommands commands = MixTapeCommands.load(DATA_FILE);
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final MixTapeServer server = new MixTapeServer(httpServer, commands);
        httpServer.createContext(PATH, exchange -> server.handle(exchange));
        httpServer.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public void stop() {
        httpServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        byte[] body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                body = new byte[0];
            } else {
                Map<String, String> fields = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String request = new String(cryptor.decryptData(Base64.getDecoder().decode(fields.get("form")),
                        PASSWORD.toCharArray()), StandardCharsets.UTF_8);
                String reply = commands.run(request);
                body = Base64.getEncoder().encodeToString(cryptor.encryptData(reply.getBytes(StandardCharsets.UTF_8),
                        PASSWORD.toCharArray())).getBytes(StandardCharsets.US_ASCII);
                code = 200;
            }
        } catch (Exception e) {
            code = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in until the process ends: java mixtapeserver.MixTapeServer [port], default 8080. */
    public static void main(String[] args) throws IOException {
        MixTapeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("MixTapeServer at " + server.url() + PATH + " (data " + DATA_FILE + ")");
    }
}
