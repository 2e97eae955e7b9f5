/*
 * Request body with a token, three integer ids and two Strings, all fixed at construction. areaid
 * is a String while the other ids are ints.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class SignPostBean {
    /**
     * token
     * signpriceid  包id
     * bagid
     * ordertype  订单类型
     * areaid
     * references
     */
    private String token;
    private int signpriceid;
    private int bagid;
    private int ordertype;
    private String areaid;
    private String references;

    /**
     * Integer arguments are stored in the order signpriceid, bagid, ordertype. Any mix-up among
     * them still compiles.
     */
    public SignPostBean(String token, int signpriceid, int bagid, int ordertype, String areaid, String references) {
        this.token = token;
        this.signpriceid = signpriceid;
        this.bagid = bagid;
        this.ordertype = ordertype;
        this.areaid = areaid;
        this.references = references;
    }
}
