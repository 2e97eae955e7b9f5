/*
 * Request body pairing a token with an order id. The token is either passed in or taken from the
 * application at construction.
 */
package syvinex.bluemobi.com.jx.http.postbean;

import syvinex.bluemobi.com.jx.JXApp;

public class OrderDetailPostBean {
    private String token;
    private String orderid;

    public OrderDetailPostBean(String token, String orderid) {
        this.token = token;
        this.orderid = orderid;
    }

    /**
     * Reads JXApp.getToken() once, when the object is built. A token that changes afterwards is
     * not picked up by this instance.
     */
    public OrderDetailPostBean(String orderid) {
        this.token = JXApp.getToken();
        this.orderid = orderid;
    }
}
