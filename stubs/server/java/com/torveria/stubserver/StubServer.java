package com.torveria.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's backend (the REST API behind TorveriaService, TorveriaV2Service and
 * AuthService, plus the image, apk and video files it links to), which cannot be had. A small
 * HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that answers every endpoint the
 * app's screens call with data computed from stubserver/seed.json and the earlier requests
 * (see {@link StubStore}). No SMS gateway: a requested code is printed to the server's log and
 * kept for {@link #lastSmsCode(String)}.
 *
 * <pre>
 * StubServer s = StubServer.start();   // free port, fresh state
 * System.setProperty("torveria.host", s.baseUrl());
 * </pre>
 */
public final class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubStore store;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        store = new StubStore("http://127.0.0.1:" + server.getAddress().getPort(), loadSeed());
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed's data. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return store.base;
    }

    /** The last SMS code sent to that phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** One entry per request: "METHOD /path?query", plus " Range: bytes=N-" when sent. */
    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static StubStore.Seed loadSeed() throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/seed.json");
        if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, StubStore.Seed.class);
        }
    }

    /** A parsed request: method, path, query and form fields (all values of a repeated name kept). */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final String range;
        final String contentType;
        final byte[] body;

        Req(String method, String path, String query, String range, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.range = range;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
            parseForm(query);
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** First value of a parameter, or null. */
        String get(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** The bytes of a multipart/form-data part with this name, or null. */
        byte[] part(String name) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String marker = "--" + boundary;
            for (String chunk : text.split(java.util.regex.Pattern.quote(marker))) {
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = chunk.substring(0, headEnd);
                if (!head.contains("name=\"" + name + "\"")) continue;
                String data = chunk.substring(headEnd + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                return data.getBytes(StandardCharsets.ISO_8859_1);
            }
            return null;
        }
    }

    /** A reply: status, content type, extra headers and body (null body = no content). */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String range = ex.getRequestHeaders().getFirst("Range");
            String raw = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            log.add(ex.getRequestMethod() + " " + raw + (query == null ? "" : "?" + query)
                    + (range == null ? "" : " Range: " + range));
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, range,
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Reply reply;
            try {
                synchronized (store) {
                    reply = store.route(req);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.json(500, "{\"errcode\":500,\"msg\":\"" + e + "\"}");
            }
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.body == null || reply.status == 204) {
                ex.sendResponseHeaders(reply.status, -1);
            } else if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException e) {
            // the client went away; nothing to answer
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
