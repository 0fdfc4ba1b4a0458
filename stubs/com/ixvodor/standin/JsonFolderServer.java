// Stand-in for the app's REST servers (the hosts behind Constants.getBaseUrl() and the other host
// settings): a plain HTTP server on this machine that answers each request path with the JSON file
// of that path in a data folder, and 404 for the rest.
package com.ixvodor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * GET/POST /a/b/c answers the file DATA/a/b/c.json. A request with a query first looks for
 * DATA/a/b/c?QUERY.json (for the query-style APIs, e.g. "index.php?g=Front&m=X&a=y.json"); a path
 * ending in "/" is looked up as ".../index" (so "/appapi/?service=Home.getConfig" answers
 * DATA/appapi/index?service=Home.getConfig.json or DATA/appapi/index.json). Anything else is 404.
 * Request bodies are read and ignored. Each request is printed with its status.
 */
public class JsonFolderServer {

    private final File root;
    private HttpServer server;

    public JsonFolderServer(File root) {
        this.root = root;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The data file for a request, or null when there is none. */
    public File fileFor(String path, String query) throws IOException {
        String base = path.startsWith("/") ? path.substring(1) : path;
        if (base.isEmpty() || base.endsWith("/")) {
            base = base + "index";
        }
        String canonicalRoot = root.getCanonicalPath() + File.separator;
        String[] names = query == null || query.isEmpty()
                ? new String[]{base + ".json"}
                : new String[]{base + "?" + query + ".json", base + ".json"};
        for (String name : names) {
            File f = new File(root, name);
            if (f.getCanonicalPath().startsWith(canonicalRoot) && f.isFile()) {
                return f;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] skip = new byte[4096];
            while (in.read(skip) >= 0) {
                // 请求体不参与应答
            }
        }
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        File file = fileFor(path, query);
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        int status = file == null ? 404 : 200;
        System.out.println("JsonFolderServer: " + status + " " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + (file == null ? "" : " <- " + file.getPath()));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java com.ixvodor.standin.JsonFolderServer DATA_DIR [PORT] */
    public static void main(String[] args) throws IOException {
        JsonFolderServer s = new JsonFolderServer(new File(args[0]));
        System.out.println("JsonFolderServer serving " + args[0] + " at "
                + s.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080));
    }
}
