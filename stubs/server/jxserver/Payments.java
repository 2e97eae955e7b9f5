package jxserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Orders waiting for an online payment, whichever area made them (signup orders, and any other
 * order an area adds here): WeChat Pay's prepay ids are handed out for these.
 *
 * <pre>
 * app/wechat/getWeChatPrepayId  token, orderid, paytype → object: {prepayId}, for an order of that
 *                                                          student that has an amount to pay
 * </pre>
 * The payment itself is WeChat's (or Alipay's) and their report to this server is billing, which
 * is not rebuilt: an order here stays unpaid.
 */
public final class Payments implements Area {

    public static final class Payable {
        public final String orderid;
        public final Student student;
        /** yuan */
        public final double total;
        /** the last prepay id handed out for it, null before */
        public volatile String prepayId;

        Payable(String orderid, Student student, double total) {
            this.orderid = orderid;
            this.student = student;
            this.total = total;
        }
    }

    private final Students students;
    private final Map<String, Payable> byOrder = new ConcurrentHashMap<>();

    public Payments(Students students) {
        this.students = students;
    }

    @Override
    public void register(Routes routes) {
        routes.on(Routes.APP + "wechat/getWeChatPrepayId", students.signedIn(this::prepayId));
    }

    Reply prepayId(Call call, Student student) {
        Payable order = byOrder.get(call.text("orderid"));
        if (order == null || order.student != student) {
            return Reply.fail("订单不存在");
        }
        if (order.total <= 0) {
            return Reply.fail("该订单无需支付");
        }
        order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prepayId", order.prepayId);
        return Reply.ok("获取成功").object(m);
    }

    /** An order of the student's to be paid online. */
    public void add(String orderid, Student student, double total) {
        byOrder.put(orderid, new Payable(orderid, student, total));
    }

    /** @return the order to pay, or null */
    public Payable find(String orderid) {
        return byOrder.get(orderid);
    }
}
