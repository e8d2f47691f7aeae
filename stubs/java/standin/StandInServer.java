// Stand-in for the servers the app talks to and that can't be had here: the catalogue API, Firebase
// Remote Config's fetch endpoint, Google Forms, OpenSubtitles, the media hosts and the image host
// (any other GET path is read under stubs/data/images). Serves stubs/data.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class StandInServer {

    private final File dataDir;
    private final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private HttpServer server;
    private String base;

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Binds an ephemeral loopback port; returns "http://127.0.0.1:<port>/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        String host = server.getAddress().getAddress().getHostAddress();
        base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
        return base;
    }

    /** Every form body posted under /forms/, decoded, in arrival order. */
    public List<Map<String, String>> forms() {
        synchronized (forms) {
            return new ArrayList<>(forms);
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        if (method.equals("GET") && path.startsWith("/api/")) {
            File file = new File(dataDir, name(path, "/api/") + ".json");
            sendFile(exchange, file, "application/json");
        } else if (method.equals("POST") && path.matches("/v1/projects/[^/]+/namespaces/firebase:fetch")) {
            // The request body is read only to drain it and is never parsed, so every fetch gets
            // all of remote_config.json with state UPDATE, whereas Firebase's fetch endpoint
            // answers per request and can also report other states such as NO_CHANGE.
            readBody(exchange);
            String entries = text(new File(dataDir, "remote_config.json"));
            send(exchange, 200, "application/json",
                    ("{\"entries\":" + entries + ",\"state\":\"UPDATE\"}").getBytes("UTF-8"));
        } else if (method.equals("POST") && path.startsWith("/forms/")) {
            // Any body posted under /forms/ is kept and answered with the same 200 page, with no
            // check of the form ID or its fields, unlike Google Forms, which rejects a form it
            // does not know.
            forms.add(decodeForm(new String(readBody(exchange), "UTF-8")));
            send(exchange, 200, "text/html; charset=utf-8",
                    "<html><body><p>Your response has been recorded.</p></body></html>".getBytes("UTF-8"));
        } else if (method.equals("GET") && path.startsWith("/search/")) {
            // Language and the other path parts are ignored: a query that contains any catalogue
            // title gets the whole of subtitles.json and any other query gets an empty array,
            // whereas OpenSubtitles filters its results by every search criterion.
            String body = matchesTitle(path) ? text(new File(dataDir, "subtitles.json")) : "[]";
            send(exchange, 200, "application/json", body.getBytes("UTF-8"));
        } else if (method.equals("GET") && path.startsWith("/download/")) {
            File file = new File(dataDir, name(path, "/download/"));
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(Files.readAllBytes(file.toPath()));
            gzip.close();
            send(exchange, 200, "application/x-gzip", zipped.toByteArray());
        } else if (method.equals("GET") && path.startsWith("/media/")) {
            String name = name(path, "/media/");
            sendFile(exchange, new File(new File(dataDir, "media"), name), contentType(name));
        } else if (method.equals("GET") && image(path) != null) {
            sendFile(exchange, image(path), contentType(path));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    /** The decoded path rest after prefix, as a bare file name (no directories). */
    private static String name(String path, String prefix) throws IOException {
        return new File(URLDecoder.decode(path.substring(prefix.length()), "UTF-8")).getName();
    }

    /** The file under images/ at the decoded path, or null when there is none. */
    private File image(String path) throws IOException {
        File file = new File(new File(dataDir, "images"), URLDecoder.decode(path, "UTF-8"));
        return file.isFile() ? file : null;
    }

    private void sendFile(HttpExchange exchange, File file, String type) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        boolean text = type.startsWith("text/") || type.contains("json") || type.contains("mpegurl");
        send(exchange, 200, type, text ? text(file).getBytes("UTF-8") : Files.readAllBytes(file.toPath()));
    }

    /** The file's text with every "{base}" replaced by this server's base URL. */
    private String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("{base}", base);
    }

    /** True when the decoded "query-..." part of the path contains a title from the sample catalogue. */
    private boolean matchesTitle(String path) throws IOException {
        Matcher q = Pattern.compile("/query-([^/]*)").matcher(path);
        if (!q.find()) {
            return false;
        }
        String query = URLDecoder.decode(q.group(1), "UTF-8").toLowerCase(Locale.ROOT);
        File[] caches = dataDir.listFiles();
        Pattern title = Pattern.compile("\"title\"\\s*:\\s*\"([^\"]+)\"");
        for (File cache : caches == null ? new File[0] : caches) {
            if (!cache.getName().endsWith("_caches.json")) continue;
            Matcher m = title.matcher(text(cache));
            while (m.find()) {
                if (query.contains(m.group(1).toLowerCase(Locale.ROOT))) return true;
            }
        }
        return false;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".srt")) return "application/x-subrip";
        if (n.endsWith(".vtt")) return "text/vtt";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "text/plain; charset=utf-8";
    }

    private static Map<String, String> decodeForm(String body) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- Host redirect, a setting of the run ----

    // Target and hosts live in system properties (JVM-wide strings), so a copy of this class
    // loaded by another class loader (a new Robolectric sandbox) steers the one installed factory.
    private static final String TARGET = "standin.redirect.target";
    private static final String HOSTS = "standin.redirect.hosts";
    private static boolean installed;

    /**
     * Sends http/https requests for the given hosts to baseUrl (path and query kept, over plain
     * http); other hosts go to the JDK's own handlers. Installs the factory once per JVM; later
     * calls only change the target and hosts.
     */
    public static synchronized void redirect(String baseUrl, String... hosts) {
        StringBuilder list = new StringBuilder();
        for (String host : hosts) list.append(host.toLowerCase(Locale.ROOT)).append(',');
        String target = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        System.setProperty(TARGET, target);
        System.setProperty(HOSTS, list.toString());
        if (!installed) {
            try {
                URL.setURLStreamHandlerFactory(new RedirectFactory());
            } catch (Error alreadySet) {
                // Set before, by this class in another class loader (checked below).
            }
            installed = true;
        }
        try {
            // openConnection does not connect: this only shows which handler answers.
            if (hosts.length > 0 && !new URL("http://" + hosts[0] + "/").openConnection().getURL().getHost()
                    .equals(new URL(target).getHost())) {
                throw new IllegalStateException("Another URLStreamHandlerFactory is installed");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean redirected(String host) {
        String hosts = System.getProperty(HOSTS, "");
        return host != null && !host.isEmpty() && ("," + hosts).contains("," + host.toLowerCase(Locale.ROOT) + ",");
    }

    private static final class RedirectFactory implements URLStreamHandlerFactory {
        private final URLStreamHandler jdkHttp = jdkHandler("sun.net.www.protocol.http.Handler");
        private final URLStreamHandler jdkHttps = jdkHandler("sun.net.www.protocol.https.Handler");

        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            if ("http".equals(protocol)) return new RedirectHandler(jdkHttp, jdkHttp);
            if ("https".equals(protocol)) return new RedirectHandler(jdkHttps, jdkHttp);
            return null;
        }

        private static URLStreamHandler jdkHandler(String className) {
            try {
                return (URLStreamHandler) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + className
                        + " (needs --add-exports java.base/sun.net.www.protocol.http(s)=ALL-UNNAMED)", e);
            }
        }
    }

    private static final class RedirectHandler extends URLStreamHandler {
        private final URLStreamHandler own;
        private final URLStreamHandler plainHttp;

        RedirectHandler(URLStreamHandler own, URLStreamHandler plainHttp) {
            this.own = own;
            this.plainHttp = plainHttp;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            if (redirected(u.getHost())) {
                String file = u.getFile().startsWith("/") ? u.getFile().substring(1) : u.getFile();
                URL target = new URL(null, System.getProperty(TARGET) + file, plainHttp);
                return target.openConnection(Proxy.NO_PROXY);
            }
            URL same = new URL(null, u.toString(), own);
            return proxy == null ? same.openConnection() : same.openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return own == plainHttp ? 80 : 443;
        }

        // No DNS look-up for redirected hosts (URL.equals/hashCode ask for the address).
        @Override
        protected synchronized InetAddress getHostAddress(URL u) {
            return redirected(u.getHost()) ? null : super.getHostAddress(u);
        }
    }
}
