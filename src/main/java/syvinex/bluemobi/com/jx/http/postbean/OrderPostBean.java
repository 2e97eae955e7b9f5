/*
 * Request body with a token and a page index. Neither field has an accessor.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class OrderPostBean {
    private String token;
    private int pageIndex;

    public OrderPostBean(String token, int pageIndex) {
        this.token = token;
        this.pageIndex = pageIndex;
    }

    /**
     * pageIndex is not assigned here, so it keeps the int default of 0.
     */
    public OrderPostBean(String token) {
        this.token = token;
    }
}
