package jxserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small working replacement of the driving school's server, for tests and local runs: one HTTP
 * server on this machine (127.0.0.1) with in-memory state, answering every host's paths on one
 * port. Point the app at it with the system property jx.server = {@link #baseUrl()} (see
 * syvinex.bluemobi.com.jx.http.ServerAddress): HttpService.IP's calls arrive as /school/app/…,
 * the Retrofit JXHttpApi's as /school/…, images as /images/&lt;name&gt;.
 *
 * <p>Each area of the server is an {@link Area} holding its state and adding its handlers to the
 * {@link Routes} (one handler per path); a new endpoint is one more {@code routes.on(path,
 * handler)} in its area. Replies are JSON in the shape of the app's BaseBean / DefaultListBean
 * (see {@link Reply}); an unknown path answers 404.
 */
public final class JxServer {

    public static final int DEFAULT_PORT = 8086;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Routes routes = new Routes();
    private final Images images = new Images();
    private final SmsInbox sms = new SmsInbox();
    private final Students students = new Students(images, sms);
    private final Promotions promotions = new Promotions(images);
    private final Payments payments = new Payments(students);
    private final Rewards rewards = new Rewards(students);
    private final Schools schools = new Schools(images, students, payments, rewards);
    private final Notices notices = new Notices(students);
    private final Mall mall = new Mall(images, students, rewards, payments);
    private final Cars cars = new Cars(students, images);
    private final Coaching coaching = new Coaching(images, students, payments);
    private final Practice practice = new Practice(images, students);
    private final Uploads uploads = new Uploads(images);

    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    private JxServer() {
        for (Area area : new Area[]{images, students, promotions, payments, schools, rewards, notices, mall, cars, coaching, practice, uploads}) {
            area.register(routes);
        }
    }

    /**
     * Starts a server with fresh state.
     *
     * @param port the port to listen on, 0 for any free one
     */
    public static JxServer start(int port) throws IOException {
        JxServer server = new JxServer();
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        JxServer server = start(port);
        server.sms().setEcho(true);
        System.out.println(server.baseUrl());
    }

    private void listen(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "jxserver");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Stops listening at once; the state is gone with the server. */
    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;", the value for the jx.server property. */
    public String baseUrl() {
        return baseUrl;
    }

    // ---- the areas, whose public methods are the test hooks ----

    /** Verification codes sent: {@code sms().lastCode(phone)}. */
    public SmsInbox sms() {
        return sms;
    }

    /** Student accounts: find(phone), login(phone), setCoach(...). */
    public Students students() {
        return students;
    }

    /** Start ads and city banners: setAds(...), setBanners(city, ...). */
    public Promotions promotions() {
        return promotions;
    }

    /** Schools, prices, gift bags and signup orders: find(name), ordersOf(student), addSchool(...). */
    public Schools schools() {
        return schools;
    }

    /** Orders to pay online and their WeChat prepay ids: find(orderid), add(...). */
    public Payments payments() {
        return payments;
    }

    /** Gift bags, coupons and wallets: grantBag(phone, bagid), coupons(phone), use(code), credit(phone, ...). */
    public Rewards rewards() {
        return rewards;
    }

    /** Messages, feedback and pages: send(phone, title, content), messages(phone), feedback(). */
    public Notices notices() {
        return notices;
    }

    /** Points, the points mall and the partner stores: award(...), deliver(...). */
    public Mall mall() {
        return mall;
    }

    /** Car buying and insurance: demand(...), offer(...), paid(...), audit(...). */
    public Cars cars() {
        return cars;
    }

    /** Coaches, slots, appointments, exams: openSlot(...), book(...), confirm(...), checkIn(...), paid(...). */
    public Coaching coaching() {
        return coaching;
    }

    /** Exam tips, the exam-booking page and the mock exam's questions: tips(...), questions(...). */
    public Practice practice() {
        return practice;
    }

    /** Image uploads, kept and served back under /images/. */
    public Uploads uploads() {
        return uploads;
    }

    public Routes routes() {
        return routes;
    }

    // ---- dispatch ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.find(path);
            if (handler == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                        json(Reply.fail("no such endpoint: " + path)));
                return;
            }
            Object reply;
            try {
                reply = handler.handle(new Call(exchange, baseUrl));
            } catch (Exception e) {
                send(exchange, 500, "application/json; charset=utf-8",
                        json(Reply.fail("server error: " + e)));
                return;
            }
            if (reply instanceof Raw) {
                Raw raw = (Raw) reply;
                send(exchange, raw.status, raw.contentType, raw.body);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", json(reply));
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] json(Object reply) {
        Object body = reply instanceof Reply ? ((Reply) reply).fields() : reply;
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
