// Stand-in for the app's station and update servers, which can't be reached from here: one small
// HTTP server on localhost for the start and the tests. It serves the version file
// (/version.json), a newer station file (/stations.json) and endless station streams
// (/stream/<n>) that carry ICY metadata whose "Artist - Title" changes with every block.
package stationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StationServer {
    /** The port that the app's URLs (strings.xml, the bundled station file) name. */
    public static final int PORT = 8765;
    /** Audio bytes between two metadata blocks. */
    public static final int META_INT = 8192;
    /** A stream ends by itself after this many blocks (about ten minutes). */
    public static final int MAX_BLOCKS = 6000;
    public static final String[] TITLES = {"Andrius Mamontovas - Laisvė", "Jurga - Nebijok", "Foje - Laužo šviesa",
            "Skamp - Jei aš būčiau", "Saulės kliošas - Vienas"};

    public volatile String versionJson = "{\"lithuanianRadio\":{\"criticalUpdate\":\"no\",\"versionCode\":80,"
            + "\"show\":\"true\",\"stationDatabaseVersion\":2}}";
    public volatile String stationsJson = "{\"lithuanianRadio\":{\"stationDatabaseVersion\":2,\"station\":{"
            + "\"1\":{\"name\":\"Zip FM\",\"iconUrlAddress\":\"ic_station_zip_fm\",\"radioUrlAddress\":\"http://localhost:8765/stream/1\"},"
            + "\"2\":{\"name\":\"Radio Vilnius\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"http://localhost:8765/stream/2\"},"
            + "\"3\":{\"name\":\"Baltic Jazz\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"http://localhost:8765/stream/3\"},"
            + "\"4\":{\"name\":\"Sample Radio\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"http://localhost:8765/stream/4\"},"
            + "\"5\":{\"name\":\"Kaunas Rock\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"http://localhost:8765/stream/5\"},"
            + "\"6\":{\"name\":\"Klaipeda Classic\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"http://localhost:8765/stream/6\"}}}}";
    public final AtomicInteger titleIndex = new AtomicInteger();
    public final HttpServer server;

    public StationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "station-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/version.json", exchange -> send(exchange, versionJson));
        server.createContext("/stations.json", exchange -> send(exchange, stationsJson));
        server.createContext("/stream/", this::stream);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Streams silence for as long as the client reads, with a metadata block after every META_INT
     * bytes when the client asked for them ("Icy-MetaData: 1").
     */
    public void stream(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().matches("/stream/\\d+")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        boolean metadata = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        if (metadata) {
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(META_INT));
        }
        exchange.sendResponseHeaders(200, 0);
        byte[] audio = new byte[META_INT];
        try (OutputStream out = exchange.getResponseBody()) {
            for (int block = 0; block < MAX_BLOCKS; block++) {
                out.write(audio);
                if (metadata) {
                    out.write(metadataBlock(TITLES[titleIndex.getAndIncrement() % TITLES.length]));
                }
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException closedByClient) {
            // The client stopped listening.
        }
    }

    /** A length byte (times 16), then "StreamTitle='...';" padded with zeros. */
    public static byte[] metadataBlock(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int length = (text.length + 15) / 16;
        byte[] block = new byte[1 + length * 16];
        block[0] = (byte) length;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }
}
