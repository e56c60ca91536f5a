// Stand-in for the SDK's backend server (the game's own server is not rebuilt): a plain HTTP server on
// loopback, on a free port. It keeps every event it receives (POST /{event name}, the event as JSON)
// and answers an event for which its folder holds a file {event name}.json with that file, the
// answer in the format ResponseEvent.Build reads; other events get an empty answer. More answers are
// more files.
package backend;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpilBackend {
    /** The folder of the answer files that ship with the stand-in. */
    public static final File ANSWERS = new File("stubs/backend/answers");

    private final HttpServer server;
    private final List<JSONObject> received = new ArrayList<>();

    public SpilBackend(final File answers) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                try {
                    JSONObject event = new JSONObject(new String(read(exchange.getRequestBody()), "UTF-8"));
                    synchronized (received) {
                        received.add(event);
                    }
                    File answer = new File(answers, name + ".json");
                    byte[] body = answer.isFile() ? Files.readAllBytes(answer.toPath()) : new byte[0];
                    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } catch (JSONException e) {
                    exchange.sendResponseHeaders(400, -1);
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** The address to give the SDK (the setting spil.backend.url). */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The events received so far, in order. */
    public List<JSONObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The names of the events received so far, in order. */
    public List<String> receivedNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : received()) {
            names.add(event.optString("name"));
        }
        return names;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
