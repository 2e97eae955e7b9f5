package jxserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Car buying and car insurance: the car catalogue (brands, their models with each model's colours,
 * each model's configurations), the cities served and the buying plans; the students' demands, the
 * dealer's offer on a demand and the deposit orders; each student's insured car, its audit and the
 * licence photos uploaded for it. Every path lies behind HttpService.IP (HttpService.URL_HEADER,
 * the car-api base, is never called), the upload behind HttpService.IPUPLOAD.
 *
 * <pre>
 * app/carbrand/list       (none)                 → data: [{brandid, brandname, imgurl (absolute)}]
 * app/carmodel/list       brandid                → data: [{modelid, modelname}]
 * app/carconfig/list      modelid, pageIndex     → data: 10 a page from 1: [{configid, configname, guideprice, imgurl}]
 * app/carcolor/list       modelid                → data: [{colorid, colorname}]
 * app/carplan/list        (none)                 → data: [{planid, planname}]
 * app/city/list           (none)                 → data: [{areaid, areaname, adcode}]
 * app/require/ordercount  (none)                 → object: {ordercount}: deposits paid by all students
 * app/require/saveios     token, configid, colorid, purchasetype (1 full, 2 loan), planid, buycityid,
 *                         licensecityid, insurance (1 in-store insurance), extrareq
 *                                                → object: {requireid}; each choice but extrareq is required
 * app/require/get         token, requireid       → object: the demand, with the model's picture (site + imgurl)
 * app/require/getoffer    token, requireid       → list: [the dealer's offer]; fails until the dealer quoted
 * app/buycar/status       token                  → object and list: {status, requireid}: "0" no open demand,
 *                                                  "1" waiting for the offer, "2" offered and the deposit unpaid
 * app/carorder/init       token, offerid, requireid, orderprice (the offer's deposit)
 *                                                → object: {orderid, total, url}; one order per offer
 * app/carorder/list       token                  → list: [{orderid, price, createtime, type ("1" paid, "2" unpaid), requireid}]
 * app/carwechat/payid     token, orderid         → object: {prepayId} for an unpaid order
 * app/insurancecar/getAuditState  token          → object and data: the student's car (audit 0 pending,
 *                                                  1 passed, 2 rejected); no data before a car is saved
 * app/insurancecar/saveCarInfo    insurancecarid, token, carno, brandid, modelid, configid, cityid,
 *                         outdates (yyyy-MM-dd), drivingup, drivingdown (uploaded names; an edit may
 *                         leave them out to keep the old ones) → saved, audit pending
 * /upload/insurancecar/uploadimg  multipart field uploadimg → {status "0", image}: the bytes are kept
 *                                                  and served back under /images/&lt;image&gt;
 * </pre>
 * The dealer's offer, the payment notices and the audit come from people and services outside the
 * app: the test hooks {@link #offer}, {@link #paid} and {@link #audit} play them.
 */
public final class Cars implements Area {

    public static final String UPLOAD = "/upload/insurancecar/uploadimg";
    /** Audit states of an insured car. */
    public static final int AUDIT_PENDING = 0;
    public static final int AUDIT_PASSED = 1;
    public static final int AUDIT_REJECTED = 2;

    private static final int CONFIG_PAGE = 10;

    /** A catalogue entry: brand, model, configuration, colour, plan or city. */
    public static final class Item {
        public final String id;
        /** brand of a model, model of a configuration or colour */
        public final String parent;
        public final String name;
        /** picture served under /images/ (brand logo, model picture), or null */
        public final String image;
        /** guide price of a configuration in yuan, adcode of a city */
        public final int number;

        Item(String id, String parent, String name, String image, int number) {
            this.id = id;
            this.parent = parent;
            this.name = name;
            this.image = image;
            this.number = number;
        }
    }

    private static final class Demand {
        String id;
        int student;
        Item config;
        Item colour;
        Item plan;
        Item buyCity;
        Item licenceCity;
        int purchasetype;
        boolean insurance;
        String extrareq;
        Map<String, Object> offer;
        int deposit;
        boolean paid;
    }

    private static final class Order {
        String id;
        int student;
        Demand demand;
        String created;
        boolean paid;
    }

    private static final class InsuredCar {
        int id;
        String carno;
        Item brand;
        Item model;
        Item config;
        Item city;
        String outdate;
        String up;
        String down;
        int audit;
    }

    private final Students students;
    private final Images images;
    private final Map<String, Item> brands = new LinkedHashMap<>();
    private final Map<String, Item> models = new LinkedHashMap<>();
    private final Map<String, Item> configs = new LinkedHashMap<>();
    private final Map<String, Item> colours = new LinkedHashMap<>();
    private final Map<String, Item> plans = new LinkedHashMap<>();
    private final Map<String, Item> cities = new LinkedHashMap<>();
    private final Map<String, Demand> demands = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** student id → the car the student insures */
    private final Map<Integer, InsuredCar> cars = new HashMap<>();
    private final Set<String> uploads = new HashSet<>();
    private int nextId = 1;

    public Cars(Students students, Images images) {
        this.students = students;
        this.images = images;
        String[][] catalogue = {
                {"奥迪", "奥迪A4L", "2016款 35 TFSI 自动标准型", "299800", "2016款 45 TFSI quattro 运动型", "389800"},
                {"奥迪", "奥迪Q5", "2016款 40 TFSI 技术型", "383800"},
                {"宝马", "宝马3系", "2016款 320Li 时尚型", "319900"},
                {"奔驰", "奔驰C级", "2016款 C 200 L", "329800"},
                {"本田", "雅阁", "2016款 2.0L EXN 精英版", "179800"},
                {"别克", "英朗", "2016款 15N 自动进取型", "119900"},
                {"大众", "速腾", "2016款 1.6L 自动舒适型", "149900", "2016款 280TSI 自动豪华型", "185900"},
                {"大众", "高尔夫", "2016款 1.6L 自动时尚型", "129900"},
                {"丰田", "卡罗拉", "2016款 1.6L CVT GL", "129800"},
                {"福特", "福克斯", "2016款 1.6L 自动风尚型", "119800"},
                {"哈弗", "哈弗H6", "2016款 1.5T 手动两驱都市型", "98800"},
                {"吉利", "帝豪", "2016款 1.5L 手动向上版", "69800"},
                {"日产", "轩逸", "2016款 1.6XE CVT 舒适版", "129800"},
                {"现代", "朗动", "2016款 1.6L 自动智能型", "115800"}};
        for (String[] row : catalogue) {
            Item brand = find("brand", row[0]) != null ? find("brand", row[0]) : addBrand(row[0]);
            Item model = addModel(brand.id, row[1], "白色", "黑色", "银色", "红色");
            for (int i = 2; i < row.length; i += 2) {
                addConfig(model.id, row[i], Integer.parseInt(row[i + 1]));
            }
        }
        for (String plan : new String[]{"一周内", "一个月内", "三个月内", "半年内"}) {
            put(plans, null, plan, null, 0);
        }
        String[][] served = {{"南昌市", "360100"}, {"九江市", "360400"}, {"赣州市", "360700"},
                {"上饶市", "361100"}, {"北京市", "110100"}, {"上海市", "310100"}};
        for (String[] city : served) {
            put(cities, null, city[0], null, Integer.parseInt(city[1]));
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "carbrand/list", call -> Reply.ok("查询成功").data(rows(brands, null, call)));
        routes.on(Routes.APP + "carmodel/list", call -> Reply.ok("查询成功").data(rows(models, call.text("brandid"), call)));
        routes.on(Routes.APP + "carcolor/list", call -> Reply.ok("查询成功").data(rows(colours, call.text("modelid"), call)));
        routes.on(Routes.APP + "carplan/list", call -> Reply.ok("查询成功").data(rows(plans, null, call)));
        routes.on(Routes.APP + "city/list", call -> Reply.ok("查询成功").data(rows(cities, null, call)));
        routes.on(Routes.APP + "carconfig/list", this::configList);
        routes.on(Routes.APP + "require/ordercount", this::orderCount);
        routes.on(Routes.APP + "require/saveios", students.signedIn(this::saveDemand));
        routes.on(Routes.APP + "require/get", students.signedIn(this::getDemand));
        routes.on(Routes.APP + "require/getoffer", students.signedIn(this::getOffer));
        routes.on(Routes.APP + "buycar/status", students.signedIn(this::buyCarStatus));
        routes.on(Routes.APP + "carorder/init", students.signedIn(this::initOrder));
        routes.on(Routes.APP + "carorder/list", students.signedIn(this::orderList));
        routes.on(Routes.APP + "carwechat/payid", students.signedIn(this::wechatPayId));
        routes.on(Routes.APP + "insurancecar/getAuditState", students.signedIn(this::auditState));
        routes.on(Routes.APP + "insurancecar/saveCarInfo", students.signedIn(this::saveCar));
        routes.on(UPLOAD, this::upload);
    }

    // ---- the catalogue ----

    /** The catalogue rows of one kind (of one parent when given), in the fields the app's beans read. */
    private synchronized List<Map<String, Object>> rows(Map<String, Item> kind, String parent, Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item item : kind.values()) {
            if (parent != null && !parent.equals(item.parent)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (kind == brands) {
                m.put("brandid", item.id);
                m.put("brandname", item.name);
                m.put("imgurl", call.imageUrl(item.image));
            } else if (kind == models) {
                m.put("modelid", item.id);
                m.put("modelname", item.name);
            } else if (kind == configs) {
                m.put("configid", item.id);
                m.put("configname", item.name);
                m.put("guideprice", String.valueOf(item.number));
                m.put("imgurl", call.imageUrl(models.get(item.parent).image));
            } else if (kind == colours) {
                m.put("colorid", item.id);
                m.put("colorname", item.name);
            } else if (kind == plans) {
                m.put("planid", item.id);
                m.put("planname", item.name);
            } else {
                m.put("areaid", Integer.parseInt(item.id));
                m.put("areaname", item.name);
                m.put("adcode", String.valueOf(item.number));
            }
            rows.add(m);
        }
        return rows;
    }

    Reply configList(Call call) {
        List<Map<String, Object>> all = rows(configs, call.text("modelid"), call);
        return Reply.ok("查询成功").data(call.page(all, CONFIG_PAGE));
    }

    // ---- demands, offers and deposit orders ----

    synchronized Reply orderCount(Call call) {
        int paid = 0;
        for (Order order : orders.values()) {
            paid += order.paid ? 1 : 0;
        }
        return Reply.ok("查询成功").object(Collections.singletonMap("ordercount", String.valueOf(paid)));
    }

    synchronized Reply saveDemand(Call call, Student student) {
        Demand d = new Demand();
        d.config = configs.get(call.text("configid"));
        d.colour = colours.get(call.text("colorid"));
        d.plan = plans.get(call.text("planid"));
        d.buyCity = cities.get(call.text("buycityid"));
        d.licenceCity = cities.get(call.text("licensecityid"));
        d.purchasetype = call.integer(0, "purchasetype");
        String missing = d.config == null ? "请选择车型配置"
                : d.colour == null || !d.colour.parent.equals(d.config.parent) ? "请选择车身颜色"
                : d.purchasetype != 1 && d.purchasetype != 2 ? "请选择购车方式"
                : d.plan == null ? "请选择购车周期"
                : d.licenceCity == null ? "请选择上牌城市"
                : d.buyCity == null ? "请选择提车城市" : null;
        if (missing != null) {
            return Reply.fail(missing);
        }
        d.id = String.valueOf(nextId++);
        d.student = student.id;
        d.insurance = call.integer(0, "insurance") == 1;
        d.extrareq = call.text("extrareq");
        demands.put(d.id, d);
        return Reply.ok("提交成功，我们将在10天内为您报价").object(Collections.singletonMap("requireid", d.id));
    }

    /** The student's demand requireid names, or null. */
    private Demand demandOf(Student student, String requireid) {
        Demand d = demands.get(requireid);
        return d == null || d.student != student.id ? null : d;
    }

    synchronized Reply getDemand(Call call, Student student) {
        Demand d = demandOf(student, call.text("requireid"));
        if (d == null) {
            return Reply.fail("没有找到您的购车需求");
        }
        Map<String, Object> m = summary(d);
        m.put("site", call.base() + Images.PATH);
        m.put("imgurl", models.get(d.config.parent).image);
        return Reply.ok("查询成功").object(m);
    }

    /** What the demand asks for, in the fields GetReqDataBean and GetOfferDataBean share. */
    private Map<String, Object> summary(Demand d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("requireid", d.id);
        m.put("modelname", models.get(d.config.parent).name);
        m.put("configname", d.config.name);
        m.put("guideprice", String.valueOf(d.config.number));
        m.put("colorname", d.colour.name);
        m.put("purchasetype", d.purchasetype == 1 ? "新车全款" : "贷款购车");
        m.put("planname", d.plan.name);
        m.put("licensecity", d.licenceCity.name);
        m.put("buycity", d.buyCity.name);
        return m;
    }

    synchronized Reply getOffer(Call call, Student student) {
        Demand d = demandOf(student, call.text("requireid"));
        if (d == null) {
            return Reply.fail("没有找到您的购车需求");
        }
        if (d.offer == null) {
            return Reply.fail("经销商尚未报价，请耐心等待");
        }
        return Reply.ok("查询成功").list(Collections.singletonList(d.offer));
    }

    synchronized Reply buyCarStatus(Call call, Student student) {
        Demand open = null;
        for (Demand d : demands.values()) {
            open = d.student == student.id && !d.paid ? d : open;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", open == null ? "0" : open.offer == null ? "1" : "2");
        m.put("requireid", open == null ? "" : open.id);
        return Reply.ok("查询成功").object(m).list(Collections.singletonList(m));
    }

    synchronized Reply initOrder(Call call, Student student) {
        Demand d = demandOf(student, call.text("requireid"));
        if (d == null || d.offer == null || !d.offer.get("offerid").equals(call.text("offerid"))) {
            return Reply.fail("报价不存在或已失效");
        }
        if (d.paid) {
            return Reply.fail("定金已支付");
        }
        if (!String.valueOf(d.deposit).equals(call.text("orderprice"))) {
            return Reply.fail("订单金额与报价不符");
        }
        Order order = orders.get(order(d.id));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderid", order.id);
        m.put("total", String.valueOf(d.deposit));
        // where Alipay would report the payment; no Alipay reaches this server
        m.put("url", call.base() + Routes.APP + "carorder/alipaynotify");
        return Reply.ok("下单成功").object(m);
    }

    synchronized Reply orderList(Call call, Student student) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.student == student.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderid", o.id);
                m.put("price", String.valueOf(o.demand.deposit));
                m.put("createtime", o.created);
                m.put("type", o.paid ? "1" : "2");
                m.put("requireid", o.demand.id);
                list.add(0, m);
            }
        }
        return Reply.ok("查询成功").list(list);
    }

    synchronized Reply wechatPayId(Call call, Student student) {
        Order order = orders.get(call.text("orderid"));
        if (order == null || order.student != student.id) {
            return Reply.fail("订单不存在");
        }
        if (order.paid) {
            return Reply.fail("订单已支付");
        }
        return Reply.ok("查询成功").object(Collections.singletonMap("prepayId", "wx" + order.id + "x" + (nextId++)));
    }

    // ---- the insured car ----

    synchronized Reply auditState(Call call, Student student) {
        InsuredCar car = cars.get(student.id);
        if (car == null) {
            return Reply.ok("暂无车辆信息");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("audit", car.audit);
        m.put("insurancecarid", car.id);
        m.put("carno", car.carno);
        m.put("cityname", car.city.name);
        m.put("brandname", car.brand.name);
        m.put("modelname", car.model.name);
        m.put("configname", car.config.name);
        m.put("outdate", car.outdate + " 00:00:00");
        m.put("baseurl", call.base() + Images.PATH);
        m.put("imgurl", car.brand.image);
        m.put("drivingup", car.up);
        m.put("drivingdown", car.down);
        return Reply.ok("查询成功").object(m).data(Collections.singletonList(m));
    }

    synchronized Reply saveCar(Call call, Student student) {
        InsuredCar old = cars.get(student.id);
        boolean edit = old != null && call.integer(0, "insurancecarid") == old.id;
        if (edit && old.audit == AUDIT_PENDING) {
            return Reply.fail("正在审核中，请不要编辑");
        }
        InsuredCar car = new InsuredCar();
        car.carno = call.text("carno").toUpperCase(Locale.ROOT);
        car.brand = brands.get(call.text("brandid"));
        car.model = models.get(call.text("modelid"));
        car.config = configs.get(call.text("configid"));
        car.city = cities.get(call.text("cityid"));
        car.up = call.str("drivingup") == null && edit ? old.up : call.text("drivingup");
        car.down = call.str("drivingdown") == null && edit ? old.down : call.text("drivingdown");
        car.outdate = call.text("outdates");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setLenient(false);
        try {
            day.parse(car.outdate);
        } catch (ParseException e) {
            car.outdate = null;
        }
        String wrong = !car.carno.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}") ? "请输入正确的车牌号"
                : car.brand == null || car.model == null || !car.model.parent.equals(car.brand.id) ? "请选择品牌车系"
                : car.config == null || !car.config.parent.equals(car.model.id) ? "请选择投保车型"
                : car.city == null ? "请选择投保城市"
                : car.outdate == null ? "请选择保险到期时间"
                : !uploads.contains(car.up) || !uploads.contains(car.down) ? "请上传驾驶证正页和副页" : null;
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        car.id = edit ? old.id : nextId++;
        car.audit = AUDIT_PENDING;
        cars.put(student.id, car);
        return Reply.ok("提交成功，请等待审核");
    }

    Object upload(Call call) {
        byte[] bytes = call.part("uploadimg");
        Map<String, Object> m = new LinkedHashMap<>();
        if (bytes == null || bytes.length == 0) {
            m.put("status", "1");
            return m;
        }
        String name;
        synchronized (this) {
            name = "insurance-" + (nextId++) + ".png";
            uploads.add(name);
        }
        images.keep(name, bytes);
        m.put("status", "0");
        m.put("image", name);
        return m;
    }

    // ---- state, also the test hooks ----

    private Item put(Map<String, Item> kind, String parent, String name, String image, int number) {
        Item item = new Item(String.valueOf(nextId++), parent, name, image, number);
        kind.put(item.id, item);
        return item;
    }

    /** Test hook: a new brand, with a logo the server serves. */
    public synchronized Item addBrand(String name) {
        return put(brands, null, name, images.hand("brand-" + nextId + ".png", 96, 96), 0);
    }

    /** Test hook: a new model of a brand, in the colours given, with a picture the server serves. */
    public synchronized Item addModel(String brandid, String name, String... colourNames) {
        Item model = put(models, brandid, name, images.hand("model-" + nextId + ".png", 320, 200), 0);
        for (String colour : colourNames) {
            put(colours, model.id, colour, null, 0);
        }
        return model;
    }

    /** Test hook: a new configuration of a model at its guide price (yuan). */
    public synchronized Item addConfig(String modelid, String name, int guidePrice) {
        return put(configs, modelid, name, null, guidePrice);
    }

    /** The catalogue entry of a kind ("brand", "model", "config", "colour", "plan", "city") by name. */
    public synchronized Item find(String kind, String name) {
        Map<String, Item> items = "brand".equals(kind) ? brands : "model".equals(kind) ? models
                : "config".equals(kind) ? configs : "colour".equals(kind) ? colours : "plan".equals(kind) ? plans : cities;
        for (Item item : items.values()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Test hook: the student's demand for a configuration in its first colour, paid in full, within
     * the first plan, registered and picked up in the first city, as the demand form would send it.
     *
     * @return the requireid
     */
    public synchronized String demand(Student student, String configid) {
        Demand d = new Demand();
        d.id = String.valueOf(nextId++);
        d.student = student.id;
        d.config = configs.get(configid);
        for (Item colour : colours.values()) {
            if (d.colour == null && colour.parent.equals(d.config.parent)) {
                d.colour = colour;
            }
        }
        d.plan = plans.values().iterator().next();
        d.buyCity = cities.values().iterator().next();
        d.licenceCity = d.buyCity;
        d.purchasetype = 1;
        d.extrareq = "";
        demands.put(d.id, d);
        return d.id;
    }

    /**
     * Test hook, the dealer's side: quotes a demand. The car costs the guide price less the
     * discount; the purchase tax is 10% of that price without its 17% VAT; the insurance is the
     * compulsory 950 yuan plus, when the demand asks for in-store insurance, 3% of the price; the
     * deposit is due within seven days.
     *
     * @return the offerid
     */
    public synchronized String offer(String requireid, int discount, int deposit) {
        Demand d = demands.get(requireid);
        int price = d.config.number - discount;
        Map<String, Object> m = summary(d);
        m.put("offerid", String.valueOf(nextId++));
        m.put("baseprice", String.valueOf(price));
        m.put("saveprice", String.valueOf(discount));
        m.put("taxprice", String.valueOf(Math.round(price / 1.17 * 0.1)));
        m.put("safeprice", String.valueOf(950 + (d.insurance ? Math.round(price * 0.03) : 0)));
        m.put("orderprice", String.valueOf(deposit));
        m.put("insurance", d.insurance ? "是" : "否");
        m.put("extrareq", d.extrareq);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 7);
        m.put("enddate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(due.getTime()));
        d.offer = m;
        d.deposit = deposit;
        return (String) m.get("offerid");
    }

    /**
     * Test hook, and what carorder/init does: the deposit order of a quoted demand, made on the
     * first call.
     *
     * @return the orderid
     */
    public synchronized String order(String requireid) {
        Demand d = demands.get(requireid);
        for (Order o : orders.values()) {
            if (o.demand == d) {
                return o.id;
            }
        }
        Order order = new Order();
        order.id = "CAR" + (nextId++);
        order.student = d.student;
        order.demand = d;
        order.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        orders.put(order.id, order);
        return order.id;
    }

    /** The ids of the student's deposit orders, oldest first. */
    public synchronized List<String> orders(Student student) {
        List<String> ids = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.student == student.id) {
                ids.add(o.id);
            }
        }
        return ids;
    }

    /** Test hook, the payment service's notice: the order's deposit is paid, its demand closed. */
    public synchronized void paid(String orderid) {
        Order order = orders.get(orderid);
        order.paid = true;
        order.demand.paid = true;
    }

    /** Test hook, the insurer's review of the student's car: AUDIT_PASSED or AUDIT_REJECTED. */
    public synchronized void audit(Student student, int audit) {
        cars.get(student.id).audit = audit;
    }
}
