/*
 * Request body for a paged listing filtered by an integer state. All three values are fixed by the
 * constructor.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class ReservePostBean {
    /**
     * token
     * pageIndex
     * state
     */
    private String token;
    private int state;
    private int pageIndex;

    /**
     * Argument order is token, state, pageIndex. Both ints share a type, so mixing up state and
     * pageIndex compiles silently.
     */
    public ReservePostBean(String token, int state, int pageIndex) {
        this.token = token;
        this.state = state;
        this.pageIndex = pageIndex;
    }
}
