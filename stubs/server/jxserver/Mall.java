package jxserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The store: points and their history, the points mall (banners, goods kinds, goods, exchange
 * orders), and the partner stores that sell service coupons and take gift coupons as a discount.
 * Every call that names a token needs a logged-in student (else success=false, state -1). A
 * student's balance is {@link Student#integral}.
 *
 * <pre>
 * app/integral/list                   token, pageIndex            → data: a page (10) of {title, createtime}, newest first
 * app/integralbanner/getBannerList    (none)                      → data: [{imageurl, htmlurl, state (1 opens htmlurl)}]
 * app/integralKind/getIntegralKind    (none)                      → data: [{integralkindid, integralkindname, icon}]
 * app/integralGoods/getGoodsList      integralkindid              → data: the kind's goods {integralgoodsid, integralgoodsname,
 *                                                                   integralnum, imageurl, integralkindid, isdel, createtime, htmlurl}
 * app/integralGoods/createOrder       token, integralgoodsid, username, phone, address
 *                                                                 → the points are deducted and an order "to deliver" made;
 *                                                                   refused when the points are too few or the address is empty
 * app/integralGoods/getIntegralGoodsOrderList  token, state (1 to deliver, 2 delivered, 3 received)
 *                                                                 → list: [{integralgoodsorderid, integralnum, createtime}]
 * app/integralGoods/getIntegralOrderDetail     token, orderid     → object: goods, points, receiver, express
 * app/integralGoods/confirmOrder      token, orderid              → a delivered order becomes received
 * app/coupontype/list                 token                       → data: [{coupontypeid, coupontypename, imgurl}]
 * app/business/findBusinessCar        businessname, city_start, coupontypeid, lat_star, lng_star, pageIndex, pageSize
 *                                                                 → data: the city's stores selling that coupon type, whose
 *                                                                   name holds the word, nearest first, with their coupons
 * app/mailorder/init                  token, goodsid, coupontypeid, businessid
 *                                                                 → object: {orderid, total (the store's price), url}
 * app/mailwechat/payid                token, orderid              → object: {prepayId} for an unpaid coupon order
 * app/business/getbusinesslist        token, city_start, coupontypeid, lat_star, lng_star
 *                                                                 → data: merchants taking that coupon type (all cities
 *                                                                   when no city is given)
 * app/bagcouponuse/getpricelist       coupontypeid, businessid    → data: [{oldprice, remark}] the merchant's prices
 * app/order/order4                    token, ordertype, price, bagcouponuseid
 *                                                                 → object: {orderid, ordertype, url}
 * /school/mall/goods/&lt;id&gt;.html         → the goods' detail page
 * </pre>
 * Payments themselves are not taken here: coupon and merchant orders stay unpaid (a merchant
 * order's WeChat prepay id comes from {@link Payments}).
 */
public final class Mall implements Area {

    /** Points order states, as the app's three order tabs ask for them. */
    public static final String TO_DELIVER = "1";
    public static final String DELIVERED = "2";
    public static final String RECEIVED = "3";

    static final String PAGES = Routes.SCHOOL + "mall/goods/";
    private static final int HISTORY_PAGE = 10;

    public static final class Kind {
        public final int id;
        public final String name;
        public final String icon;

        Kind(int id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    public static final class Goods {
        public final int id;
        public final int kind;
        public final String name;
        public final int points;
        public final String image;
        final String createtime;

        Goods(int id, int kind, String name, int points, String image, String createtime) {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.points = points;
            this.image = image;
            this.createtime = createtime;
        }
    }

    /** A points exchange order; state is one of TO_DELIVER, DELIVERED, RECEIVED. */
    public static final class PointOrder {
        public final String id;
        public final int studentId;
        public final Goods goods;
        public final String username, phone, address, createtime;
        public volatile String state = TO_DELIVER;
        public volatile String expressname = "", expressorder = "";

        PointOrder(String id, int studentId, Goods goods, String username, String phone, String address, String createtime) {
            this.id = id;
            this.studentId = studentId;
            this.goods = goods;
            this.username = username;
            this.phone = phone;
            this.address = address;
            this.createtime = createtime;
        }
    }

    /** A service coupon a store sells: current and former price, and the coupon type. */
    public static final class Coupon {
        public final int goodsid, type;
        public final String name;
        public final double newprice, oldprice;

        Coupon(int goodsid, int type, String name, double newprice, double oldprice) {
            this.goodsid = goodsid;
            this.type = type;
            this.name = name;
            this.newprice = newprice;
            this.oldprice = oldprice;
        }
    }

    /** A partner store (also a merchant that takes gift coupons of the types it sells). */
    public static final class Store {
        public final int id;
        public final String name, phone, province, city, county, addr;
        public final double lat, lng;
        public final List<Coupon> coupons;

        Store(int id, String name, String phone, String province, String city, String county, String addr,
                     double lat, double lng, List<Coupon> coupons) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.province = province;
            this.city = city;
            this.county = county;
            this.addr = addr;
            this.lat = lat;
            this.lng = lng;
            this.coupons = coupons;
        }

        List<Coupon> ofType(int type) {
            List<Coupon> found = new ArrayList<>();
            for (Coupon c : coupons) {
                if (c.type == type) {
                    found.add(c);
                }
            }
            return found;
        }
    }

    /** A paid-for order that is waiting for its payment: a coupon bought or a merchant paid. */
    public static final class PayOrder {
        public final String id, ordertype;
        public final int studentId;
        public final String total;
        /** the coupon bought, null for a merchant payment */
        public final Coupon coupon;
        public volatile String prepayId;

        PayOrder(String id, String ordertype, int studentId, String total, Coupon coupon) {
            this.id = id;
            this.ordertype = ordertype;
            this.studentId = studentId;
            this.total = total;
            this.coupon = coupon;
        }
    }

    private final Images images;
    private final Students students;
    private final Rewards rewards;
    private final Payments payments;
    private final List<Object[]> banners = new ArrayList<>();
    private final List<Kind> kinds = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private final Map<Integer, List<String[]>> history = new HashMap<>();
    private final Map<String, PointOrder> pointOrders = new LinkedHashMap<>();
    private final Map<Integer, String> couponTypes = new LinkedHashMap<>();
    private final List<Store> stores = new ArrayList<>();
    private final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
    private int nextOrder = 1;

    public Mall(Images images, Students students, Rewards rewards, Payments payments) {
        this.images = images;
        this.students = students;
        this.rewards = rewards;
        this.payments = payments;
        addKind(1, "数码", "kind-digital.png");
        addKind(2, "生活", "kind-life.png");
        addKind(3, "学车", "kind-study.png");
        addGoods(1, "蓝牙耳机", 800);
        addGoods(1, "充电宝", 500);
        addGoods(2, "保温杯", 300);
        addGoods(2, "晴雨伞", 200);
        addGoods(3, "科目一题册", 100);
        banners.add(new Object[]{images.hand("mall-banner-1.png", 320, 150), 1, 1});
        banners.add(new Object[]{images.hand("mall-banner-2.png", 320, 150), 3, 0});
        // the ids of the gift coupons' types (Rewards): 4 洗车券 opens these stores from a bag's coupon
        couponTypes.put(4, "洗车券");
        couponTypes.put(7, "保养券");
        for (int type : couponTypes.keySet()) {
            images.hand("coupon-type-" + type + ".png", 320, 120);
        }
        stores.add(new Store(1, "蓝天洗车（红谷滩店）", "079188880001", "江西省", "南昌市", "红谷滩区", "赣江中大道100号",
                28.682, 115.857, list(new Coupon(11, 4, "普通洗车", 25, 40), new Coupon(12, 4, "精致洗车", 60, 88),
                new Coupon(13, 7, "小保养", 199, 299))));
        stores.add(new Store(2, "快车道汽车服务（青山湖店）", "079188880002", "江西省", "南昌市", "青山湖区", "北京东路300号",
                28.690, 115.950, list(new Coupon(21, 4, "普通洗车", 20, 35), new Coupon(22, 7, "大保养", 499, 680))));
        stores.add(new Store(3, "浔阳洗车", "079288880003", "江西省", "九江市", "浔阳区", "浔阳路8号",
                29.712, 116.001, list(new Coupon(31, 4, "普通洗车", 18, 30))));
    }

    private static List<Coupon> list(Coupon... coupons) {
        return new ArrayList<>(java.util.Arrays.asList(coupons));
    }

    private void addKind(int id, String name, String icon) {
        kinds.add(new Kind(id, name, images.hand(icon, 96, 96)));
    }

    private void addGoods(int kind, String name, int points) {
        int id = goods.size() + 1;
        goods.add(new Goods(id, kind, name, points, images.hand("goods-" + id + ".png", 200, 200), now()));
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "integral/list", students.signedIn(this::history));
        routes.on(Routes.APP + "integralbanner/getBannerList", this::banners);
        routes.on(Routes.APP + "integralKind/getIntegralKind", this::kinds);
        routes.on(Routes.APP + "integralGoods/getGoodsList", this::goodsList);
        routes.on(Routes.APP + "integralGoods/createOrder", students.signedIn(this::createOrder));
        routes.on(Routes.APP + "integralGoods/getIntegralGoodsOrderList", students.signedIn(this::pointOrders));
        routes.on(Routes.APP + "integralGoods/getIntegralOrderDetail", students.signedIn(this::pointOrderDetail));
        routes.on(Routes.APP + "integralGoods/confirmOrder", students.signedIn(this::confirmOrder));
        routes.on(Routes.APP + "coupontype/list", this::couponTypes);
        routes.on(Routes.APP + "business/findBusinessCar", this::findStores);
        routes.on(Routes.APP + "mailorder/init", students.signedIn(this::couponOrder));
        routes.on(Routes.APP + "mailwechat/payid", students.signedIn(this::couponPrepay));
        routes.on(Routes.APP + "business/getbusinesslist", students.signedIn(this::merchants));
        routes.on(Routes.APP + "bagcouponuse/getpricelist", this::priceList);
        routes.on(Routes.APP + "order/order4", students.signedIn(this::merchantOrder));
        routes.under(PAGES, this::goodsPage);
    }

    // ---- points and the points mall ----

    synchronized Reply history(Call call, Student s) {
        List<String[]> all = new ArrayList<>(historyOf(s));
        Collections.reverse(all);
        List<Map<String, Object>> page = new ArrayList<>();
        for (String[] line : call.page(all, HISTORY_PAGE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", line[0]);
            m.put("createtime", line[1]);
            page.add(m);
        }
        return Reply.ok("查询成功").data(page);
    }

    synchronized Reply banners(Call call) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object[] b : banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageurl", call.imageUrl((String) b[0]));
            m.put("htmlurl", call.base() + PAGES + b[1] + ".html");
            m.put("state", b[2]);
            data.add(m);
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Reply kinds(Call call) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Kind k : kinds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integralkindid", k.id);
            m.put("integralkindname", k.name);
            m.put("icon", call.imageUrl(k.icon));
            data.add(m);
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Reply goodsList(Call call) {
        int kind = call.integer(-1, "integralkindid");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Goods g : goods) {
            if (g.kind == kind) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("integralgoodsid", g.id);
                m.put("integralgoodsname", g.name);
                m.put("integralnum", g.points);
                m.put("imageurl", call.imageUrl(g.image));
                m.put("integralkindid", g.kind);
                m.put("isdel", 0);
                m.put("createtime", g.createtime);
                m.put("htmlurl", call.base() + PAGES + g.id + ".html");
                data.add(m);
            }
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Object goodsPage(Call call) {
        String name = call.path().substring(PAGES.length()).replace(".html", "");
        Goods g = name.matches("\\d+") ? goods(Integer.parseInt(name)) : null;
        if (g == null) {
            return Raw.notFound(call.path());
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + g.name + "</title></head><body>"
                + "<img src=\"" + call.imageUrl(g.image) + "\" width=\"100%\"><h2>" + g.name + "</h2><p>兑换所需积分："
                + g.points + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    synchronized Reply createOrder(Call call, Student s) {
        Goods g = goods(call.integer(-1, "integralgoodsid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        String username = call.text("username"), phone = call.text("phone"), address = call.text("address");
        if (username.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            return Reply.fail("请先填写收货地址");
        }
        if (s.integral < g.points) {
            return Reply.fail("积分不足，兑换" + g.name + "需要" + g.points + "积分，您有" + s.integral + "积分");
        }
        PointOrder order = new PointOrder(orderId("JF"), s.id, g, username, phone, address, now());
        pointOrders.put(order.id, order);
        award(s, -g.points, "兑换" + g.name + " -" + g.points);
        return Reply.ok("兑换成功，消耗" + g.points + "积分");
    }

    synchronized Reply pointOrders(Call call, Student s) {
        String state = call.text("state");
        List<Map<String, Object>> list = new ArrayList<>();
        for (PointOrder o : pointOrders.values()) {
            if (o.studentId == s.id && o.state.equals(state)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("integralgoodsorderid", o.id);
                m.put("integralnum", String.valueOf(o.goods.points));
                m.put("createtime", o.createtime);
                list.add(m);
            }
        }
        Collections.reverse(list);
        return Reply.ok("查询成功").list(list);
    }

    synchronized Reply pointOrderDetail(Call call, Student s) {
        PointOrder o = pointOrders.get(call.text("orderid"));
        if (o == null || o.studentId != s.id) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("integralgoodsname", o.goods.name);
        m.put("integralnum", String.valueOf(o.goods.points));
        m.put("imageurl", call.imageUrl(o.goods.image));
        m.put("htmlurl", call.base() + PAGES + o.goods.id + ".html");
        m.put("username", o.username);
        m.put("phone", o.phone);
        m.put("address", o.address);
        m.put("expressname", o.expressname);
        m.put("expressorder", o.expressorder);
        return Reply.ok("查询成功").object(m);
    }

    synchronized Reply confirmOrder(Call call, Student s) {
        PointOrder o = pointOrders.get(call.text("orderid"));
        if (o == null || o.studentId != s.id) {
            return Reply.fail("订单不存在");
        }
        if (!DELIVERED.equals(o.state)) {
            return Reply.fail(TO_DELIVER.equals(o.state) ? "订单尚未发货" : "订单已确认收货");
        }
        o.state = RECEIVED;
        return Reply.ok("确认收货成功");
    }

    // ---- partner stores, coupons and merchants ----

    synchronized Reply couponTypes(Call call) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, String> t : couponTypes.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coupontypeid", t.getKey());
            m.put("coupontypename", t.getValue());
            m.put("imgurl", call.imageUrl("coupon-type-" + t.getKey() + ".png"));
            data.add(m);
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Reply findStores(Call call) {
        int type = call.integer(-1, "coupontypeid");
        String word = call.text("businessname");
        List<Store> found = new ArrayList<>();
        for (Store st : near(call, type, call.text("city_start"))) {
            if (st.name.contains(word)) {
                found.add(st);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store st : call.page(found, Math.max(call.integer(10, "pageSize"), 1))) {
            Map<String, Object> m = place(st);
            m.put("businessid", st.id);
            m.put("phone", st.phone);
            m.put("distance", distance(call, st));
            m.put("lat", String.valueOf(st.lat));
            m.put("lng", String.valueOf(st.lng));
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Coupon c : st.ofType(type)) {
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("goodsid", c.goodsid);
                cm.put("goodsname", c.name);
                cm.put("newprice", c.newprice);
                cm.put("oldprice", c.oldprice);
                coupons.add(cm);
            }
            m.put("coupon", coupons);
            data.add(m);
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Reply couponOrder(Call call, Student s) {
        Store st = store(call.integer(-1, "businessid"));
        int goodsid = call.integer(-1, "goodsid");
        Coupon coupon = null;
        for (Coupon c : st == null ? Collections.<Coupon>emptyList() : st.ofType(call.integer(-1, "coupontypeid"))) {
            if (c.goodsid == goodsid) {
                coupon = c;
            }
        }
        if (coupon == null) {
            return Reply.fail("该门店没有此商品");
        }
        PayOrder o = new PayOrder(orderId("MO"), "mail", s.id, money(coupon.newprice), coupon);
        payOrders.put(o.id, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderid", o.id);
        m.put("total", o.total);
        m.put("url", call.base() + Routes.APP + "alipay/notify");
        return Reply.ok("下单成功").object(m);
    }

    synchronized Reply couponPrepay(Call call, Student s) {
        PayOrder o = payOrders.get(call.text("orderid"));
        if (o == null || o.studentId != s.id) {
            return Reply.fail("订单不存在");
        }
        o.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        return Reply.ok("查询成功").object(Collections.singletonMap("prepayId", o.prepayId));
    }

    synchronized Reply merchants(Call call, Student student) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store st : near(call, call.integer(-1, "coupontypeid"), call.text("city_start"))) {
            Map<String, Object> m = place(st);
            m.put("businessid", String.valueOf(st.id));
            data.add(m);
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Reply priceList(Call call) {
        Store st = store(call.integer(-1, "businessid"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Coupon c : st == null ? Collections.<Coupon>emptyList() : st.ofType(call.integer(-1, "coupontypeid"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("oldprice", money(c.oldprice));
            m.put("remark", c.name);
            data.add(m);
        }
        return Reply.ok("查询成功").data(data);
    }

    synchronized Reply merchantOrder(Call call, Student s) {
        Object checked = rewards.priceAfter(s, call);
        if (checked instanceof Reply) {
            return (Reply) checked;
        }
        PayOrder o = new PayOrder(orderId("SO"), call.text("ordertype"), s.id, money(Double.parseDouble(call.text("price"))), null);
        payOrders.put(o.id, o);
        payments.add(o.id, s, Double.parseDouble(o.total));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderid", o.id);
        m.put("ordertype", o.ordertype);
        m.put("url", call.base() + Routes.APP + "alipay/notify");
        return Reply.ok("下单成功").object(m);
    }

    /** The stores that sell the coupon type, in city unless city is empty, nearest first. */
    private List<Store> near(final Call call, int type, String city) {
        List<Store> found = new ArrayList<>();
        for (Store st : stores) {
            if (!st.ofType(type).isEmpty() && (city.isEmpty() || st.city.equals(city))) {
                found.add(st);
            }
        }
        Collections.sort(found, new Comparator<Store>() {
            @Override
            public int compare(Store a, Store b) {
                return Double.compare(distance(call, a), distance(call, b));
            }
        });
        return found;
    }

    private static Map<String, Object> place(Store st) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("businessname", st.name);
        m.put("provincename", st.province);
        m.put("cityname", st.city);
        m.put("countyname", st.county);
        m.put("addr", st.addr);
        return m;
    }

    /** Metres from the caller's lat_star/lng_star to the store; 0 when the caller has no fix. */
    static double distance(Call call, Store st) {
        double lat, lng;
        try {
            lat = Double.parseDouble(call.text("lat_star"));
            lng = Double.parseDouble(call.text("lng_star"));
        } catch (NumberFormatException e) {
            return 0;
        }
        return Math.round(Coaching.distance(lat, lng, st.lat, st.lng));
    }

    private Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private Store store(int id) {
        for (Store st : stores) {
            if (st.id == id) {
                return st;
            }
        }
        return null;
    }

    private List<String[]> historyOf(Student s) {
        List<String[]> h = history.get(s.id);
        if (h == null) {
            h = new ArrayList<>();
            history.put(s.id, h);
        }
        return h;
    }

    private String orderId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", nextOrder++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    // ---- test hooks ----

    /** Test hook: adds (or, negative, takes) points with the line the history shows. */
    public synchronized void award(Student s, int points, String title) {
        s.integral += points;
        historyOf(s).add(new String[]{title, now()});
    }

    /** Test hook: the school ships an order that waits for delivery. */
    public synchronized void deliver(String orderId, String expressname, String expressorder) {
        PointOrder o = pointOrders.get(orderId);
        if (o == null || !TO_DELIVER.equals(o.state)) {
            throw new IllegalStateException("no order to deliver: " + orderId);
        }
        o.expressname = expressname;
        o.expressorder = expressorder;
        o.state = DELIVERED;
    }

    /** The student's points orders, oldest first. */
    public synchronized List<PointOrder> pointOrders(Student s) {
        List<PointOrder> mine = new ArrayList<>();
        for (PointOrder o : pointOrders.values()) {
            if (o.studentId == s.id) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** The student's coupon and merchant orders, oldest first. */
    public synchronized List<PayOrder> payOrders(Student s) {
        List<PayOrder> mine = new ArrayList<>();
        for (PayOrder o : payOrders.values()) {
            if (o.studentId == s.id) {
                mine.add(o);
            }
        }
        return mine;
    }
}
