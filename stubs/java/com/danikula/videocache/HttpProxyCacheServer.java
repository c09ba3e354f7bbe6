// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache is not served): a small
// caching HTTP proxy on 127.0.0.1. The first play of a url streams it from the origin through the proxy
// and stores the bytes in the app's cache dir (video-cache/); a fully cached url is served from the file.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private final File mCacheDir;
    private final ServerSocket mServerSocket;
    private volatile boolean mRunning = true;

    public HttpProxyCacheServer(Context context) {
        // This cache has no size limit. The library's default config evicts the least recently
        // used files once the cache passes 512 MB in total.
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
        try {
            mServerSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the video cache proxy", e);
        }
        Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The url to play: the cached file when the url is fully cached, else the proxy's url for it. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + mServerSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public void shutdown() {
        mRunning = false;
        try {
            mServerSocket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The file is named by the url's MD5 hex alone. The library's default name generator also
     * keeps the url's file extension.
     */
    private File cacheFile(String url) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md5.digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format(Locale.US, "%02x", b));
            }
            return new File(mCacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (mRunning) {
            try {
                final Socket socket = mServerSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "video-cache-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (mRunning) {
                    Log.w(TAG, "accept failed", e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long rangeStart = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String spec = lower.substring(lower.indexOf("bytes=") + 6).trim();
                    int dash = spec.indexOf('-');
                    if (dash > 0) {
                        rangeStart = Long.parseLong(spec.substring(0, dash).trim());
                    }
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                writeHead(s.getOutputStream(), "400 Bad Request", null, -1, 0, -1);
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(s.getOutputStream(), cached, rangeStart);
            } else {
                serveFromOrigin(s.getOutputStream(), url, cached, rangeStart);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "request failed", e);
        }
    }

    private void serveFile(OutputStream out, File file, long rangeStart) throws IOException {
        long length = file.length();
        long start = Math.min(rangeStart, length);
        writeHead(out, start > 0 ? "206 Partial Content" : "200 OK", "application/octet-stream", length, start, length);
        try (InputStream in = new FileInputStream(file)) {
            long skipped = 0;
            while (skipped < start) {
                long n = in.skip(start - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            copy(in, out, null, 0);
        }
    }

    /** Streams the whole origin body into a temporary file and to the client from rangeStart on. */
    private void serveFromOrigin(OutputStream out, String url, File cached, long rangeStart) throws IOException {
        // The origin is always fetched from byte 0, and an incomplete download is thrown away. The
        // library instead asks the origin for the requested range and keeps a partial .download
        // file to resume later.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            writeHead(out, "502 Bad Gateway", null, -1, 0, -1);
            return;
        }
        if (code != HttpURLConnection.HTTP_OK) {
            writeHead(out, code + " Origin Error", null, -1, 0, -1);
            connection.disconnect();
            return;
        }
        long length = connection.getContentLengthLong();
        String type = connection.getContentType();
        writeHead(out, rangeStart > 0 ? "206 Partial Content" : "200 OK",
                type == null ? "application/octet-stream" : type, length, rangeStart, length);
        File partial = File.createTempFile(cached.getName(), ".download", mCacheDir);
        boolean complete = false;
        try (InputStream in = connection.getInputStream(); OutputStream file = new FileOutputStream(partial)) {
            long copied = copy(in, file, out, rangeStart);
            complete = length < 0 || copied == length;
        } finally {
            connection.disconnect();
            if (complete && !cached.exists() && partial.renameTo(cached)) {
                Log.d(TAG, "cached " + url);
            } else {
                partial.delete();
            }
        }
    }

    /** Copies in to out; bytes from position skip on go to mirror too (a closed mirror is dropped). */
    private static long copy(InputStream in, OutputStream out, OutputStream mirror, long skip) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            if (mirror != null) {
                long from = Math.max(skip - total, 0);
                if (from < n) {
                    try {
                        mirror.write(buffer, (int) from, (int) (n - from));
                    } catch (IOException clientGone) {
                        mirror = null;
                    }
                }
            }
            total += n;
        }
        out.flush();
        if (mirror != null) {
            mirror.flush();
        }
        return total;
    }

    private static void writeHead(OutputStream out, String status, String type, long length, long start, long total)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
            head.append("Accept-Ranges: bytes\r\n");
        }
        if (length >= 0) {
            head.append("Content-Length: ").append(Math.max(length - start, 0)).append("\r\n");
            if (start > 0) {
                head.append("Content-Range: bytes ").append(start).append('-').append(total - 1).append('/').append(total).append("\r\n");
            }
        } else if (type == null) {
            head.append("Content-Length: 0\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
