/*
 * Request body pairing a token with an order id String, fixed at construction.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class SureOrderPostBean {
    /**
     * token
     * orderid  订单id
     */
    private String token;
    private String orderid;

    public SureOrderPostBean(String token, String orderid) {
        this.token = token;
        this.orderid = orderid;
    }
}
