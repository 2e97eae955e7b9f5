/*
 * Request body for a payment. It carries a token, an order id String and an integer pay type, all
 * fixed at construction.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class WXPayPostBean {
    /**
     * token
     * orderid  订单id
     * paytype  支付方式
     */
    private String token;
    private String orderid;
    private int paytype;

    /**
     * paytype is stored exactly as passed. No set of allowed values is checked here.
     */
    public WXPayPostBean(String token, String orderid, int paytype) {
        this.token = token;
        this.orderid = orderid;
        this.paytype = paytype;
    }
}
