/*
 * Adds one ordercount value to BaseBean, kept as a String, so callers parse it before counting.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class PeopleNumDataBean extends BaseBean {
    private String ordercount;

    public String getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }
}
