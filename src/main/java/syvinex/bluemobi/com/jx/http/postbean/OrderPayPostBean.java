/*
 * Carries the five string parameters of an order-payment request, all set together by the
 * constructor, with most of them readable or replaceable through getters and setters. No value is
 * checked, so nulls or empty strings pass through exactly as given.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class OrderPayPostBean {
    private String token;
    private String signpriceid;
    private String bagid;
    private String ordertype;
    private String areaid;

    /**
     * Arguments are stored by position, and all five share the String type, so swapping two of
     * them at a call site still compiles.
     */
    public OrderPayPostBean(String token, String signpriceid, String bagid, String ordertype, String areaid){
        this.token = token;
        this.signpriceid=signpriceid;
        this.bagid=bagid;
        this.ordertype=ordertype;
        this.areaid=areaid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSignpriceid() {
        return signpriceid;
    }

    public void setSignpriceid(String signpriceid) {
        this.signpriceid = signpriceid;
    }

    public String getBagid() {
        return bagid;
    }

    public void setBagid(String bagid) {
        this.bagid = bagid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }
}
