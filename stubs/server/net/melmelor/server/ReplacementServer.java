// The replacement of the app's server: a MockWebServer whose dispatcher hands each request to the Handler of its path's area; state in memory from stubs/server/seed.json.
package net.melmelor.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ReplacementServer extends Dispatcher {

    public final State state = new State();
    /** the push sockets, the passenger program's stand-in and markPaid, for tests */
    public final PushHandler push = new PushHandler(state);
    /** path prefix -> handler; the longest prefix that the path starts with wins ("" takes the rest) */
    private final Map<String, Handler> handlers = new HashMap<>();
    /** path -> the answer a test has the server give it once instead, e.g. a gateway's error page */
    public final Map<String, MockResponse> once = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    public ReplacementServer() {
        handlers.put("/sso", new SsoHandler(state));
        handlers.put("/message", new SmsHandler(state));
        DriverHandler drivers = new DriverHandler(state);
        handlers.put("/traffic", drivers);
        handlers.put("/resource", drivers);
        handlers.put("/download", drivers);
        OrderHandler orders = new OrderHandler(state);
        handlers.put("/order/view", orders);
        handlers.put("/order/order", orders);
        handlers.put("/position", orders);
        handlers.put("/order/orderGroup", new GroupHandler(state));
        InstantHandler instant = new InstantHandler(state);
        handlers.put("/order/instantCar", instant);
        handlers.put("/qr", instant);
        handlers.put("/push", push);
        handlers.put("/passenger", push);
        server.setDispatcher(this);
    }

    /** Starts on the port (0: a free one) and answers the base URL, e.g. http://localhost:8080 */
    public String start(int port) throws IOException {
        server.start(port);
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String prefix = null;
        for (String p : handlers.keySet()) {
            if ((path.equals(p) || path.startsWith(p + "/")) && (prefix == null || p.length() > prefix.length())) {
                prefix = p;
            }
        }
        MockResponse response = once.remove(path);
        synchronized (state) {
            try {
                if (response == null && prefix != null) {
                    response = handlers.get(prefix).handle(request, path.substring(prefix.length()));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = Handler.error(500, String.valueOf(e));
            }
        }
        return response != null ? response : Handler.error(404, "未找到 " + path);
    }

    /** Runs the server alone until killed; the port is the first argument (8080 if none). */
    public static void main(String[] args) throws Exception {
        String url = new ReplacementServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server at " + url);
        Thread.currentThread().join();
    }
}
