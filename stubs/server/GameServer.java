// Stand-in for the game's server (not rebuilt): a small HTTP server on localhost, on a free port,
// that answers the app's Retrofit endpoints from the data files under stubs/server/data (see
// StandInApi) and serves the files the app downloads (thumbnails, and the drawing packages that
// server.DrawingPackages makes).
// Used by the tests and the start command: GameServer.start(), port(), baseUrl(), stop().
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameServer {

    /** The system property through which the app takes its API base URL (MyApplication). */
    public static final String BASE_URL_PROPERTY = "pbn.api.base";

    private static GameServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final StandInApi api;

    private GameServer(HttpServer http, ExecutorService executor, StandInApi api) {
        this.http = http;
        this.executor = executor;
        this.api = api;
    }

    /** Starts the stand-in on 127.0.0.1 on a free port (once; later calls return the running one). */
    public static synchronized GameServer start() throws IOException {
        if (running != null) return running;
        StandInData data = StandInData.load(dataDir());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        GameServer server = new GameServer(http, executor, new StandInApi(data));
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        running = server;
        return server;
    }

    /** Starts the stand-in and points the app's base URL setting at it. */
    public static GameServer startForApp() throws IOException {
        GameServer server = start();
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StandInData data() {
        return api.data;
    }

    /** What the stand-in keeps of a daily challenge player: plays, passes and the usedTime (ms) of the last win; null if none. */
    public com.google.gson.JsonObject dailyChallengeResult(String uid, String uuid) {
        synchronized (api) {
            com.google.gson.JsonObject kept = api.dailyResults.get(uid + " " + uuid);
            return kept == null ? null : kept.deepCopy();
        }
    }

    public void stop() {
        synchronized (GameServer.class) {
            if (running == this) running = null;
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** stubs/server/data under the project directory (-Dpbn.basedir, else the working directory). */
    static File dataDir() {
        String base = System.getProperty("pbn.basedir", System.getProperty("user.dir"));
        return new File(new File(base, "stubs/server"), "data");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            StandInApi.Reply reply = api.answer(path, new String(body, StandardCharsets.UTF_8), baseUrl());
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (RuntimeException e) {
            byte[] msg = ("{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(500, msg.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(msg);
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static byte[] readFile(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    /** Runs the stand-in until the process is stopped, printing its base URL. */
    public static void main(String[] args) throws Exception {
        GameServer server = start();
        System.out.println("stand-in server: " + server.baseUrl());
        Thread.currentThread().join();
    }
}
