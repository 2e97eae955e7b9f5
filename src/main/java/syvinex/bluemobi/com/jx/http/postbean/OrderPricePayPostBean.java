/*
 * Request body for paying an order amount. It carries the token, order type, price and a bag
 * coupon use id, all as Strings set by the constructor and changeable through setters.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class OrderPricePayPostBean {
    /**
     * token
     * ordertype  订单类型
     * price  金额
     * bagcouponuseid  包标示
     */
    private String token;
    private String ordertype;
    /**
     * Held as text, not a number, so no parsing, rounding or range check happens here. A value
     * such as "12.50" is stored exactly as given.
     */
    private String price;
    private String bagcouponuseid;

    /**
     * Arguments are stored in the order token, ordertype, price, bagcouponuseid. Because all four
     * are Strings, passing them in the wrong order still compiles.
     */
    public OrderPricePayPostBean(String token, String ordertype, String price, String bagcouponuseid) {
        this.token = token;
        this.ordertype = ordertype;
        this.price = price;
        this.bagcouponuseid = bagcouponuseid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBagcouponuseid() {
        return bagcouponuseid;
    }

    public void setBagcouponuseid(String bagcouponuseid) {
        this.bagcouponuseid = bagcouponuseid;
    }
}
