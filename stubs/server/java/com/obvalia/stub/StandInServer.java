/*
 * Stand-in for the platform's servers (test use only): the platform API, the collection (AC)
 * server, the cloud-plan (Yun) server, the plan (JH) server and the statistics (TJ) server, plus
 * the platform config, the line ping and a tiny H5 page — all on one port, on the JDK's HttpServer.
 * Its fixed data lies in standin/*.json beside it on the test class path; what the app sends is
 * kept in memory. Paths, with S = http://host:port/ (the app setting server_url):
 *   S + "api/..."        platform API (NetConstant.BASE_URL, JSON bodies, Authorization = token,
 *                        code 200), incl. GraphQL at "api/APIV2/GraphQL?l=zh-cn" (AppUtils.EXTRA_URL)
 *   S + "ac/..."         collection server (NetConstant.AO_CHEN, form posts, code 1)
 *   S + "yun/..."        cloud-plan server (platform yunsUrl, form posts, code 1)
 *   S + "jh/..."         plan server (platform jhBaseUrl, form posts, bare JSON)
 *   S + "tj/test"        statistics (platform tjUrl)
 *   S + "platform.json"  platform config (BaseApplication.getJsonUrl())
 *   S + "favicon.ico"    line ping (the live line of xllb; the other line has none)
 *   S + "h5/..."         H5 pages (WebAppPageFragment)
 */
package com.obvalia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 平台各服务器的替身。测试用 start(port) 启动（已在运行时返回正在运行的那个），
 * get() 取得正在运行的实例，并可读出它保存的账号、令牌、方案、注单和收到的请求体。
 */
public final class StandInServer {
    /**
     * Robolectric 的每个沙盒有自己的类加载器，彼此看不到对方的静态字段；端口上的 HttpServer 记在
     * 系统属性里，另一个沙盒启动时先把它停掉，端口才空得出来。
     */
    private static final String PORT_OWNER_KEY = "com.obvalia.stub.StandInServer.port.";

    private static StandInServer running;

    static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final Object lock = new Object();
    private final StandInState state = new StandInState();
    private final PlatformApi platformApi = new PlatformApi(state);
    private final OtherServers otherServers = new OtherServers(state);
    private HttpServer server;

    private StandInServer(int port) {
        this.port = port;
    }

    /**
     * 在本机回环地址的 port 上启动；已有实例在运行时直接返回它
     */
    public static synchronized StandInServer start(int port) {
        if (get() != null) {
            return running;
        }
        // 没有实例，或另一个沙盒停掉了这里的实例时，启动一个新的
        StandInServer standIn = new StandInServer(port);
        standIn.open();
        running = standIn;
        return running;
    }

    /**
     * 正在运行的实例，没有时（或已被另一个沙盒的实例取代时）为 null
     */
    public static synchronized StandInServer get() {
        if (running != null && System.getProperties().get(PORT_OWNER_KEY + running.port) != running.server) {
            running = null;
        }
        return running;
    }

    private void open() {
        Object foreign = System.getProperties().get(PORT_OWNER_KEY + port);
        if (foreign instanceof HttpServer) {
            ((HttpServer) foreign).stop(0);
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        System.getProperties().put(PORT_OWNER_KEY + port, server);
    }

    /**
     * 重新读入数据文件，丢弃保存的令牌、方案、注单、上报和请求记录
     */
    public void reset() {
        synchronized (lock) {
            state.load();
        }
    }

    // ---------- 读出保存的数据 ----------

    public StandInAccount getAccount(String username) {
        synchronized (lock) {
            return state.accounts.get(username);
        }
    }

    /**
     * 最近一次发给该账号的令牌，没有登录过时为 null
     */
    public String getToken(String username) {
        synchronized (lock) {
            return state.lastTokens.get(username);
        }
    }

    /**
     * 云端方案（yun add_plans_up 保存的，每个是发来的全部字段加 uuid，lotteryId 为 blId）
     */
    public List<Map<String, String>> getPlans() {
        synchronized (lock) {
            return copy(state.plans);
        }
    }

    /**
     * 加入云端跟投的方案（yun add_plans 发来的字段，不含 Password）
     */
    public List<Map<String, String>> getCloudPlans() {
        synchronized (lock) {
            return copy(state.cloudPlans);
        }
    }

    public List<StandInBet> getBets() {
        synchronized (lock) {
            return new ArrayList<>(state.bets);
        }
    }

    public StandInBet getBet(long id) {
        synchronized (lock) {
            return state.bet(id);
        }
    }

    /**
     * 统计服务器（tj/test）收到的请求体
     */
    public List<String> getStatistics() {
        synchronized (lock) {
            return new ArrayList<>(state.statistics);
        }
    }

    /**
     * 某路径最近一次收到的请求体；path 不带开头的 '/'，不含查询串，如 "api/bet/add"、
     * "yun/api/home/Slides/add_plans_up"、"api/APIV2/GraphQL"。没有收到过时为 null
     */
    public String getLastBody(String path) {
        synchronized (lock) {
            return state.lastBodies.get(path);
        }
    }

    /**
     * 某路径最近一次收到的查询参数与表单参数
     */
    public Map<String, String> getLastParams(String path) {
        synchronized (lock) {
            Map<String, String> params = state.lastParams.get(path);
            return params == null ? null : new LinkedHashMap<>(params);
        }
    }

    /**
     * 收到的请求路径，按到达顺序
     */
    public List<String> getRequestPaths() {
        synchronized (lock) {
            return new ArrayList<>(state.requestPaths);
        }
    }

    /**
     * 下一次到 path（写法同 getLastBody）的请求不经替身处理，答 200 与 body：测试用来给出服务器的
     * 失败、空或坏的应答
     */
    public void answerNext(String path, String body) {
        synchronized (lock) {
            state.nextAnswers.put(path, body);
        }
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> map : list) {
            result.add(new LinkedHashMap<>(map));
        }
        return result;
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Response response;
            synchronized (lock) {
                state.requestPaths.add(request.path);
                state.lastBodies.put(request.path, request.body);
                state.lastParams.put(request.path, request.params);
                String next = state.nextAnswers.remove(request.path);
                response = next != null ? Response.text(200, "application/json; charset=utf-8", next) : route(request);
            }
            byte[] body = response.body;
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        } finally {
            exchange.close();
        }
    }

    private Response route(Request request) {
        String path = request.path;
        if (path.startsWith("api/")) {
            return platformApi.answer(request, path.substring("api/".length()));
        } else if (path.startsWith("ac/")) {
            return otherServers.collection(request, path.substring("ac/".length()));
        } else if (path.startsWith("yun/")) {
            return otherServers.cloudPlan(request, path.substring("yun/".length()));
        } else if (path.startsWith("jh/")) {
            return otherServers.planServer(request, path.substring("jh/".length()));
        } else if (path.equals("tj/test")) {
            return otherServers.statistics(request);
        } else if (path.equals("platform.json")) {
            return Response.text(200, "application/json; charset=utf-8", request.withHost(state.platformJson));
        } else if (path.equals("favicon.ico")) {
            return new Response(200, "image/x-icon", new byte[0]);
        } else if (path.equals("h5") || path.startsWith("h5/")) {
            return otherServers.h5(request, path.equals("h5") ? "" : path.substring("h5/".length()));
        }
        return Response.notFound();
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * 一次请求：路径去掉开头的 '/'
     */
    static final class Request {
        final String path;
        final String query;
        final String body;
        final String contentType;
        final String host;
        final String authorization;
        /** 查询参数加上表单参数（application/x-www-form-urlencoded） */
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            query = exchange.getRequestURI().getRawQuery();
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            if (hostHeader == null) {
                InetSocketAddress local = exchange.getLocalAddress();
                hostHeader = local.getAddress().getHostAddress() + ":" + local.getPort();
            }
            host = hostHeader;
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            decodeInto(params, query);
            if (contentType.contains("x-www-form-urlencoded")) {
                decodeInto(params, body);
            }
        }

        private static void decodeInto(Map<String, String> params, String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    params.put(key, value);
                }
            }
        }

        /**
         * JSON 请求体，不是 JSON 对象时为 null
         */
        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * 把数据里的 {host} 换成这次请求的 Host，数据文件里不写地址
         */
        String withHost(String text) {
            return text.replace("{host}", host);
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response text(int status, String contentType, String text) {
            return new Response(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(JsonElement json) {
            return json(200, json);
        }

        static Response json(int status, JsonElement json) {
            return text(status, "application/json; charset=utf-8", OUT.toJson(json));
        }

        /**
         * 信封 {code, msg, data}，data 为 null 时答 JSON null
         */
        static Response envelope(int code, String msg, JsonElement data) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("msg", msg);
            json.add("data", data == null ? JsonNull.INSTANCE : data);
            return json(json);
        }

        static Response notFound() {
            JsonObject json = new JsonObject();
            json.addProperty("code", 404);
            json.addProperty("msg", "接口不存在");
            return json(404, json);
        }
    }
}
