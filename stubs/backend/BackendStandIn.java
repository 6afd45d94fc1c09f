package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the betting backend, a host that is not rebuilt here: a plain WebSocket server on
 * 127.0.0.1 that answers each request {"command", "params", "rid"} with
 * {"rid": the request's rid, "data": the reply set for its command}. A command without a reply
 * gets none. It keeps the requests it got, and holds no logic of the app.
 */
public class BackendStandIn extends WebSocketServer {
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public BackendStandIn() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts on a free port and gives the address to connect to, e.g. ws://127.0.0.1:40123. */
    public String startOnLoopback() throws InterruptedException {
        start();
        started.await();
        return "ws://127.0.0.1:" + getPort();
    }

    public void setReply(String command, String data) {
        replies.put(command, data);
    }

    /** Reads a file holding one JSON object: each command and the data of its reply. */
    public void loadReplies(Path file) throws IOException, JSONException {
        JSONObject all = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        for (Iterator<String> commands = all.keys(); commands.hasNext(); ) {
            String command = commands.next();
            setReply(command, all.getJSONObject(command).toString());
        }
    }

    /** Forgets the replies set and the requests got. */
    public void reset() {
        replies.clear();
        requests.clear();
    }

    public List<JSONObject> getRequests() {
        return requests;
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        try {
            JSONObject request = new JSONObject(message);
            requests.add(request);
            String data = replies.get(request.optString("command"));
            if (data != null) {
                send(connection, new JSONObject().put("rid", request.optString("rid")).put("data", new JSONObject(data)).toString());
            }
        } catch (JSONException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a reply from this worker thread. Java-WebSocket's selector thread can reset the write
     * interest that the send sets, when it still takes the connection for writable from an earlier
     * reply; the reply would then wait for the next one. So the write is asked for again while
     * the reply is unsent.
     */
    private void send(WebSocket connection, String reply) throws InterruptedException {
        connection.send(reply);
        while (connection.isOpen() && connection.hasBufferedData()) {
            Thread.sleep(5);
            onWriteDemand(connection);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        e.printStackTrace();
    }
}
