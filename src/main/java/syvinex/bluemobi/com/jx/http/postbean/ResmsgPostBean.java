/*
 * Request body with a token and an integer reserve id, both fixed at construction with no
 * accessors.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class ResmsgPostBean {
    /**
     * token
     * reserveid  预约id
     */
    private String token;
    private int reserveid;

    public ResmsgPostBean(String token, int reserveid) {
        this.token = token;
        this.reserveid = reserveid;
    }
}
