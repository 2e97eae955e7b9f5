/*
 * Request body with a token and two integer ids. It has no accessors, so the values are fixed at
 * construction.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class PriceDetailPostBean {
    /**
     * token
     * signpriceid  包id
     * bagid
     */

    private String token;
    private int signpriceid;
    private int bagid;

    /**
     * Both ids are primitive ints, so they cannot be null, and no range is checked.
     */
    public PriceDetailPostBean(String token, int signpriceid, int bagid) {
        this.token = token;
        this.signpriceid = signpriceid;
        this.bagid = bagid;
    }
}
