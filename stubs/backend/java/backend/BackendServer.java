package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Backend stand-in: the app's server can't be had, so this small HTTP server on loopback serves
 * its API for runs and tests. Each path answers in the envelope the app's parsers read
 * ({"code":200,"data":...}, or a code and a desc on errors) from its own state (Store) and the
 * data files beside it. It keeps the requests it got, for tests to read.
 * Run on its own: {@code java backend.BackendServer [port]}.
 */
public class BackendServer {

    /** Answers one call: returns the reply body, or throws ApiError. */
    public interface Handler {
        JsonElement handle(Call call) throws ApiError;
    }

    public Store store;
    /** The IM service stand-in, for test code to act as another party. */
    public ImApi im;
    public AppApi app;
    /** The WeChat sign-in stand-in. */
    public WeChatApi wechat;
    public CouponApi coupons;
    public MessageApi messages;
    public OrderApi orders;
    /** Travel SIM cards, plans and free-card statuses. */
    public SimApi sim;
    /** Payments: test code marks an order's payments paid with pay.markPaid(orderId). */
    public PayApi pay;
    public TripApi trips;
    /** Flights, places, transfer quotes and pickup/drop-off orders. */
    public TransferApi transfers;
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final Map<String, Function<String, byte[]>> fileRoutes = new LinkedHashMap<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        reset();
    }

    /** Starts over from the data files: no state and no calls kept from before. */
    public synchronized void reset() {
        calls.clear();
        store = new Store();
        UserApi.register(this);
        BasicDataApi.register(this);
        app = AppApi.register(this);
        wechat = WeChatApi.register(this);
        coupons = CouponApi.register(this);
        PageApi.register(this);
        messages = MessageApi.register(this);
        orders = OrderApi.register(this);
        sim = SimApi.register(this);
        CharterApi.register(this);
        pay = PayApi.register(this);
        trips = TripApi.register(this);
        transfers = TransferApi.register(this);
        im = ImApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The host the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * @param route "METHOD /path"; a path segment "{}" matches any one segment
     */
    public void on(String route, Handler handler) {
        routes.put(route, handler);
    }

    /**
     * Serves files under a path prefix: the function gets the rest of the path and gives the
     * file's bytes, or null when there is none.
     */
    public void onFile(String prefix, Function<String, byte[]> files) {
        fileRoutes.put(prefix, files);
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The last call to a path, or null. */
    public synchronized Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), read(exchange.getRequestBody()), store);
        synchronized (this) {
            calls.add(call);
        }
        for (Map.Entry<String, Function<String, byte[]>> files : fileRoutes.entrySet()) {
            byte[] file = call.path.startsWith(files.getKey())
                    ? files.getValue().apply(call.path.substring(files.getKey().length())) : null;
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
        }
        Handler handler = find(call.method, call.path);
        int status = 200;
        JsonElement reply;
        if (handler == null) {
            status = 404;
            reply = ApiError.body(404, "没有这个接口: " + call.method + " " + call.path);
        } else {
            try {
                reply = handler.handle(call);
            } catch (ApiError e) {
                reply = ApiError.body(e.code, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = ApiError.body(500, "服务器错误: " + e);
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Handler find(String method, String path) {
        Handler exact = routes.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] r = route.getKey().split(" ", 2);
            String[] pattern = r[1].split("/");
            if (!r[0].equals(method) || pattern.length != parts.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                match = pattern[i].equals("{}") || pattern[i].equals(parts[i]);
            }
            if (match) {
                return route.getValue();
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The success envelope. */
    public static JsonObject ok(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("success", true);
        body.addProperty("desc", "成功");
        body.addProperty("message", "请求成功");
        body.add("data", Data.GSON.toJsonTree(data));
        return body;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        BackendServer backend = start(port);
        backend.store.smsLog = (mobile, code) -> System.out.println("SMS to " + mobile + ": " + code);
        System.out.println("Backend stand-in on " + backend.url() + " (point the app at it with -Dxiangbaoche.host="
                + backend.url() + ")");
    }
}
