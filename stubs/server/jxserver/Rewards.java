package jxserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a student has been given: gift bags and their coupons, and the wallet.
 *
 * <pre>
 * app/bag/getmybaglist              token                    → data: [{bagid, bagname, coupons: [{coupontypename, num}]}],
 *                                                              the bags of which the student holds coupons
 * app/bagcoupon/getbagcouponlist    token, bagid             → data: one PersonalCouponBean per coupon held (num 1, usenum 0/1);
 *                                                              a bag the student never got lists what it contains
 * app/bagcouponuse/gift             token, phone, bagcouponid → moves every coupon of that line to the phone;
 *                                                              refused when one is used, for one's own or a bad phone
 * app/bagcouponuse/actualpayment    token, price, bagcouponuseid → object: the price left to pay after that coupon
 * app/wallet/s                      token (query)            → data[0]: {amount}
 * app/wallet/s/history              token, offset, limit     → data: [{createtime, account ("+20.00"), des}], newest first
 * app/wallet/s/out                  token, name, account, accountType (1 WeChat, 2 Alipay), money
 *                                                            → state "0" and the balance lowered, else state "1"
 * /coupondesc/&lt;coupontypeid&gt;        → the page telling how a kind of coupon is used (its deschtml)
 * </pre>
 * Coupons are kept by phone, so one given to a phone that has no account yet waits for it.
 */
public final class Rewards implements Area {

    public static final String DESC_PATH = "/coupondesc/";
    /** transferOut's state of a withdrawal done, and of one refused */
    static final String OUT_DONE = "0";
    static final String OUT_REFUSED = "1";
    private static final String PHONE = "1\\d{10}";

    /** A kind of coupon in a bag: cash off (amount) or a share of the price back (percent, max, min). */
    public static final class Coupon {
        public final int coupontypeid;
        public final String coupontypename;
        public final String amount;
        public final String percent;
        public final String maxamount;
        public final String minamount;
        /** how many of it the bag holds */
        public final int num;

        private Coupon(int coupontypeid, String coupontypename, String amount, String percent,
                       String maxamount, String minamount, int num) {
            this.coupontypeid = coupontypeid;
            this.coupontypename = coupontypename;
            this.amount = amount;
            this.percent = percent;
            this.maxamount = maxamount;
            this.minamount = minamount;
            this.num = num;
        }

        public static Coupon cash(int coupontypeid, String name, String amount, int num) {
            return new Coupon(coupontypeid, name, amount, null, null, null, num);
        }

        public static Coupon rebate(int coupontypeid, String name, String percent, String max, String min, int num) {
            return new Coupon(coupontypeid, name, "", percent, max, min, num);
        }

        /** What this coupon takes off price. */
        BigDecimal off(BigDecimal price) {
            if (amount != null && !amount.isEmpty()) {
                return new BigDecimal(amount).min(price);
            }
            BigDecimal share = price.multiply(new BigDecimal(percent)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            return share.max(new BigDecimal(minamount)).min(new BigDecimal(maxamount)).min(price);
        }

        String rule() {
            return amount != null && !amount.isEmpty() ? "抵现" + amount + "元"
                    : "按" + percent + "%返现，最高" + maxamount + "元，最低" + minamount + "元";
        }
    }

    /** A gift bag: its coupons. */
    public static final class Bag {
        public final int bagid;
        public final String bagname;
        public final List<Coupon> coupons;

        Bag(int bagid, String bagname, List<Coupon> coupons) {
            this.bagid = bagid;
            this.bagname = bagname;
            this.coupons = coupons;
        }
    }

    /** One coupon a phone holds. bagcouponid is the line of the bag it came in, shared by its num copies. */
    public static final class Held {
        public final int bagcouponuseid;
        public final int bagcouponid;
        public final Bag bag;
        public final Coupon kind;
        public volatile boolean used;

        Held(int bagcouponuseid, int bagcouponid, Bag bag, Coupon kind) {
            this.bagcouponuseid = bagcouponuseid;
            this.bagcouponid = bagcouponid;
            this.bag = bag;
            this.kind = kind;
        }
    }

    /** One line of a wallet's history. */
    public static final class Entry {
        public final String createtime;
        public final BigDecimal change;
        public final String des;

        Entry(BigDecimal change, String des) {
            this.createtime = Notices.now();
            this.change = change;
            this.des = des;
        }
    }

    private final Students students;
    private final Map<Integer, Bag> bags = new LinkedHashMap<>();
    private final Map<String, List<Held>> held = new HashMap<>();
    private final Map<String, Set<Integer>> got = new HashMap<>();
    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<String, List<Entry>> histories = new HashMap<>();
    private int nextCode = 100001;
    private int nextLine = 1;

    public Rewards(Students students) {
        this.students = students;
        defineBag(1, "报名学车大礼包",
                Coupon.cash(4, "洗车券", "20", 2),
                Coupon.rebate(3, "车险返现券", "5", "200", "10", 1),
                Coupon.cash(2, "购车优惠券", "500", 1));
        defineBag(2, "驾考通关礼包",
                Coupon.cash(5, "加油券", "50", 2),
                Coupon.cash(6, "驾考红包", "10", 1));
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "bag/getmybaglist", students.signedIn(this::myBags));
        routes.on(Routes.APP + "bagcoupon/getbagcouponlist", students.signedIn(this::bagCoupons));
        routes.on(Routes.APP + "bagcouponuse/gift", students.signedIn(this::give));
        routes.on(Routes.APP + "bagcouponuse/actualpayment", students.signedIn(this::actualPayment));
        routes.on(Routes.APP + "wallet/s", students.signedIn(this::wallet));
        routes.on(Routes.APP + "wallet/s/history", students.signedIn(this::walletHistory));
        routes.on(Routes.APP + "wallet/s/out", this::transferOut);
        routes.under(DESC_PATH, this::couponPage);
    }

    // ---- gift bags and coupons ----

    synchronized Reply myBags(Call call, Student student) {
        Map<Integer, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (Held h : heldBy(student.phone)) {
            Map<String, Integer> kinds = counts.get(h.bag.bagid);
            if (kinds == null) {
                counts.put(h.bag.bagid, kinds = new LinkedHashMap<>());
            }
            Integer n = kinds.get(h.kind.coupontypename);
            kinds.put(h.kind.coupontypename, n == null ? 1 : n + 1);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Integer>> bag : counts.entrySet()) {
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Map.Entry<String, Integer> kind : bag.getValue().entrySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("coupontypename", kind.getKey());
                c.put("num", kind.getValue());
                coupons.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bagid", bag.getKey());
            m.put("bagname", bags.get(bag.getKey()).bagname);
            m.put("coupons", coupons);
            list.add(m);
        }
        return Reply.ok("查询成功").data(list);
    }

    synchronized Reply bagCoupons(Call call, Student student) {
        Bag bag = bags.get(call.integer(-1, "bagid"));
        if (bag == null) {
            return Reply.fail("礼包不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (gotBy(student.phone).contains(bag.bagid)) {
            for (Held h : heldBy(student.phone)) {
                if (h.bag == bag) {
                    list.add(coupon(call, h.kind, h.bagcouponid, h.bagcouponuseid, 1, h.used ? 1 : 0));
                }
            }
        } else {
            for (int i = 0; i < bag.coupons.size(); i++) {
                Coupon kind = bag.coupons.get(i);
                list.add(coupon(call, kind, -(i + 1), 0, kind.num, 0));
            }
        }
        return Reply.ok("查询成功").data(list);
    }

    private static Map<String, Object> coupon(Call call, Coupon kind, int line, int code, int num, int usenum) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bagcouponid", line);
        m.put("bagcouponuseid", code);
        m.put("coupontypeid", kind.coupontypeid);
        m.put("coupontypename", kind.coupontypename);
        m.put("deschtml", call.base() + DESC_PATH + kind.coupontypeid);
        m.put("amount", kind.amount);
        m.put("percent", kind.percent);
        m.put("maxamount", kind.maxamount);
        m.put("minamount", kind.minamount);
        m.put("num", num);
        m.put("usenum", usenum);
        return m;
    }

    synchronized Reply give(Call call, Student student) {
        String phone = call.text("phone");
        if (!phone.matches(PHONE)) {
            return Reply.fail("您输入的手机号不合法!");
        }
        if (phone.equals(student.phone)) {
            return Reply.fail("不能赠给自己哦!");
        }
        int line = call.integer(0, "bagcouponid");
        List<Held> moving = new ArrayList<>();
        for (Held h : heldBy(student.phone)) {
            if (h.bagcouponid == line) {
                if (h.used) {
                    return Reply.fail("礼券已用，不允许赠与");
                }
                moving.add(h);
            }
        }
        if (moving.isEmpty()) {
            return Reply.fail("礼券不存在");
        }
        heldBy(student.phone).removeAll(moving);
        heldBy(phone).addAll(moving);
        gotBy(phone).add(moving.get(0).bag.bagid);
        return Reply.ok("赠送成功");
    }

    synchronized Reply actualPayment(Call call, Student student) {
        Object after = priceAfter(student, call);
        return after instanceof Reply ? (Reply) after : Reply.ok("查询成功").object(after);
    }

    /** The price (field price) left after the student's coupon (field bagcouponuseid), as text, or the refusal. */
    synchronized Object priceAfter(Student student, Call call) {
        BigDecimal price;
        try {
            price = new BigDecimal(call.text("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的金额");
        }
        if (price.signum() <= 0) {
            return Reply.fail("请输入正确的金额");
        }
        int code = call.integer(0, "bagcouponuseid");
        Held coupon = null;
        for (Held h : heldBy(student.phone)) {
            if (h.bagcouponuseid == code) {
                coupon = h;
            }
        }
        if (coupon == null) {
            return Reply.fail("礼券不存在");
        }
        if (coupon.used) {
            return Reply.fail("礼券已使用");
        }
        return price.subtract(coupon.kind.off(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    Raw couponPage(Call call) {
        String type = call.path().substring(DESC_PATH.length());
        synchronized (this) {
            for (Bag bag : bags.values()) {
                for (Coupon kind : bag.coupons) {
                    if (String.valueOf(kind.coupontypeid).equals(type)) {
                        return Notices.page(kind.coupontypename, "使用说明：" + kind.rule() + "，在合作商户消费时出示，每次限用一张。");
                    }
                }
            }
        }
        return Raw.notFound(call.path());
    }

    // ---- wallet ----

    synchronized Reply wallet(Call call, Student student) {
        return Reply.ok("查询成功").data(Collections.singletonList(Collections.singletonMap("amount", balance(student.phone))));
    }

    synchronized Reply walletHistory(Call call, Student student) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : call.slice(historyOf(student.phone))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("createtime", e.createtime);
            m.put("account", (e.change.signum() > 0 ? "+" : "") + e.change.toPlainString());
            m.put("des", e.des);
            list.add(m);
        }
        return Reply.ok("查询成功").data(list);
    }

    synchronized Reply transferOut(Call call) {
        Student student = students.signedIn(call);
        if (student == null) {
            return Students.relogin().put("state", OUT_REFUSED);
        }
        String name = call.text("name");
        String account = call.text("account");
        int type = call.integer(0, "accountType");
        if (name.isEmpty() || account.isEmpty()) {
            return Reply.fail("请输入提现名称和账号").put("state", OUT_REFUSED);
        }
        if (type != 1 && type != 2) {
            return Reply.fail("请选择提现方式").put("state", OUT_REFUSED);
        }
        BigDecimal money;
        try {
            money = new BigDecimal(call.text("money")).setScale(2, RoundingMode.UNNECESSARY);
        } catch (ArithmeticException | NumberFormatException e) {
            return Reply.fail("请输入正确的提现金额").put("state", OUT_REFUSED);
        }
        if (money.signum() <= 0) {
            return Reply.fail("请输入正确的提现金额").put("state", OUT_REFUSED);
        }
        if (money.compareTo(balance(student.phone)) > 0) {
            return Reply.fail("余额不足，当前余额" + balance(student.phone) + "元").put("state", OUT_REFUSED);
        }
        credit(student.phone, money.negate(), "提现到" + (type == 1 ? "微信" : "支付宝") + " " + account + "（" + name + "）");
        return Reply.ok("提现申请已提交").put("state", OUT_DONE);
    }

    // ---- state, also the test hooks ----

    /** Test hook: defines (or redefines) a gift bag. */
    public synchronized Bag defineBag(int bagid, String bagname, Coupon... coupons) {
        Bag bag = new Bag(bagid, bagname, Collections.unmodifiableList(new ArrayList<>(Arrays.asList(coupons))));
        bags.put(bagid, bag);
        return bag;
    }

    /** The gift bag with this id (Schools sells them), or null. */
    public synchronized Bag bag(int bagid) {
        return bags.get(bagid);
    }

    /** Gives phone a bag's coupons, each with its own code (a paid signup with a bag, or a test). */
    public synchronized List<Held> grantBag(String phone, int bagid) {
        Bag bag = bags.get(bagid);
        if (bag == null) {
            throw new IllegalArgumentException("no bag " + bagid);
        }
        List<Held> given = new ArrayList<>();
        for (Coupon kind : bag.coupons) {
            int line = nextLine++;
            for (int i = 0; i < kind.num; i++) {
                given.add(new Held(nextCode++, line, bag, kind));
            }
        }
        heldBy(phone).addAll(given);
        gotBy(phone).add(bagid);
        return given;
    }

    /** The coupons phone holds. */
    public synchronized List<Held> coupons(String phone) {
        return new ArrayList<>(heldBy(phone));
    }

    /** Marks a coupon used (a payment made with it). @return false for an unknown or used code */
    public synchronized boolean use(int bagcouponuseid) {
        for (List<Held> list : held.values()) {
            for (Held h : list) {
                if (h.bagcouponuseid == bagcouponuseid && !h.used) {
                    h.used = true;
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds change (negative for money out) to phone's wallet, with a history line. */
    public synchronized void credit(String phone, BigDecimal change, String des) {
        balances.put(phone, balance(phone).add(change).setScale(2, RoundingMode.HALF_UP));
        historyOf(phone).add(0, new Entry(change.setScale(2, RoundingMode.HALF_UP), des));
    }

    public synchronized BigDecimal balance(String phone) {
        BigDecimal balance = balances.get(phone);
        return balance == null ? new BigDecimal("0.00") : balance;
    }

    /** phone's wallet history, newest first. */
    public synchronized List<Entry> history(String phone) {
        return new ArrayList<>(historyOf(phone));
    }

    private List<Entry> historyOf(String phone) {
        List<Entry> list = histories.get(phone);
        if (list == null) {
            histories.put(phone, list = new ArrayList<>());
        }
        return list;
    }

    private List<Held> heldBy(String phone) {
        List<Held> list = held.get(phone);
        if (list == null) {
            held.put(phone, list = new ArrayList<>());
        }
        return list;
    }

    private Set<Integer> gotBy(String phone) {
        Set<Integer> set = got.get(phone);
        if (set == null) {
            got.put(phone, set = new HashSet<>());
        }
        return set;
    }
}
