// Stand-in for the Aliyun OSS bucket that the app uploads pictures and videos to (Utils/OSSUtils), which cannot
// be had here: a small in-memory object store on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores what the OSS client PUTs and serves it back on GET, by object key. With an IP endpoint (the
 * setting) the client sends the key as the path (after an empty bucket segment); a GET at the URL
 * that the screens write (http://bucket.host/key) is read by its key the same way.
 */
public class Uploads {
    private final HttpServer server;
    private final Map<String, byte[]> objects = new HashMap<>();   // key -> bytes

    private Uploads() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static Uploads start() throws IOException {
        return new Uploads();
    }

    /** The endpoint for OSSUtils' setting (jiangnan.oss). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bytes stored under a key that ends in "_" and the file's name (the app puts a random part before it), or null. */
    public synchronized byte[] named(String name) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().endsWith("_" + name)) return e.getValue();
        }
        return null;
    }

    /** The bytes that a URL the app built (http://bucket.host/key) points at, or null. */
    public synchronized byte[] at(String url) {
        String rest = url.replaceFirst("^[a-z]+://", "");
        return objects.get(rest.substring(rest.indexOf('/') + 1));
    }

    private void serve(HttpExchange ex) throws IOException {
        // the raw request target: "//key" would read as an authority if parsed as a URI
        String target = ex.getRequestURI().toString().replaceFirst("\\?.*$", "");
        String key = URLDecoder.decode(target.replaceFirst("^/+", ""), "UTF-8");
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        int status;
        byte[] out = new byte[0];
        synchronized (this) {
            if ("PUT".equals(ex.getRequestMethod()) && !key.isEmpty()) {
                objects.put(key, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                status = 200;
            } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(key)) {
                out = objects.get(key);
                status = 200;
            } else {
                status = 404;
            }
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
