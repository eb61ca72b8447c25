package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Cloudinary's API (a server that can't be had here), on 127.0.0.1, for the app's
 * CLOUDINARY_URL setting (upload_prefix http://127.0.0.1:8765). Images are kept in memory, per cloud:
 * <ul>
 * <li>POST /v1_1/{cloud}/image/upload, multipart with "file" and, unsigned, "upload_preset":
 * stores the file and answers its public_id and url/secure_url on this server;</li>
 * <li>GET /{cloud}/image/upload/{public_id}.jpg: the stored bytes;</li>
 * <li>POST /v1_1/{cloud}/image/destroy with public_id and Basic credentials: deletes it and
 * answers {"result":"ok"}, or {"result":"not found"}.</li>
 * </ul>
 * Run beside the app: java -cp target/classes localserver.LocalCloudinaryServer [port]
 */
public class LocalCloudinaryServer {
    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    public LocalCloudinaryServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new LocalCloudinaryServer(port);
        System.out.println("Local Cloudinary API on http://127.0.0.1:" + port);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        byte[] body = exchange.getRequestBody().readAllBytes();
        boolean post = exchange.getRequestMethod().equals("POST");
        if (post && path.length == 5 && path[1].equals("v1_1") && path[4].equals("upload")) {
            Map<String, byte[]> form = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            // Only checks that a preset or signature is present, where Cloudinary rejects an
            // unknown preset or a wrong signature.
            if (form.get("file") == null || (form.get("upload_preset") == null && form.get("signature") == null)) {
                respond(exchange, 400, "{\"error\":{\"message\":\"Upload needs a file and an upload_preset or a signature\"}}");
                return;
            }
            String publicId = UUID.randomUUID().toString().replace("-", "");
            images.put(path[2] + "/" + publicId, form.get("file"));
            InetSocketAddress address = server.getAddress();
            String url = "http://127.0.0.1:" + address.getPort() + "/" + path[2] + "/image/upload/" + publicId + ".jpg";
            // Answers only these four fields, and secure_url is plain http, where Cloudinary's
            // answer has more, such as version, format, width and height, with an https
            // secure_url.
            respond(exchange, 200, "{\"public_id\":\"" + publicId + "\",\"url\":\"" + url + "\",\"secure_url\":\"" + url
                    + "\",\"bytes\":" + form.get("file").length + "}");
        } else if (post && path.length == 5 && path[1].equals("v1_1") && path[4].equals("destroy")) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String credentials = auth != null && auth.startsWith("Basic ")
                    ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8) : "";
            // Any key and secret pass this form check, where Cloudinary compares them with the
            // account's credentials.
            if (!credentials.matches("[^:]+:.+")) {
                respond(exchange, 401, "{\"error\":{\"message\":\"Invalid credentials\"}}");
                return;
            }
            String publicId = urlEncoded(new String(body, StandardCharsets.UTF_8)).get("public_id");
            boolean deleted = publicId != null && images.remove(path[2] + "/" + publicId) != null;
            respond(exchange, 200, deleted ? "{\"result\":\"ok\"}" : "{\"result\":\"not found\"}");
        } else if (!post && path.length == 5 && path[3].equals("upload")
                && images.containsKey(path[1] + "/" + path[4].replaceFirst("\\.\\w+$", ""))) {
            byte[] image = images.get(path[1] + "/" + path[4].replaceFirst("\\.\\w+$", ""));
            // The stored bytes go out as image/jpeg whatever their format or the URL's extension,
            // where Cloudinary delivers the format that the extension asks for.
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        } else {
            respond(exchange, 404, "{\"error\":{\"message\":\"Resource not found\"}}");
        }
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> urlEncoded(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The parts of a multipart/form-data body by field name, each part's content as bytes. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return fields;
        }
        String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the parts' text turns back into the same bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int next = text.indexOf(delimiter, start + delimiter.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(start + delimiter.length(), next);
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd > 0 && nameStart >= 0 && nameStart < headerEnd) {
                String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
                String content = part.substring(headerEnd + 4, part.length() - 2); // less the CRLF before the delimiter
                fields.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next;
        }
        return fields;
    }
}
