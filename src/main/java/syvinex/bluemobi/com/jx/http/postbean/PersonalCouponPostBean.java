/*
 * Request body with a token and an integer bag id, set by the constructor and exposed through
 * getters and setters.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class PersonalCouponPostBean {
    /**
     * token
     * bagid
     */

    private int bagid;
    private String token;

    /**
     * Parameters come token first, then bagid, which is the reverse of the field declaration
     * order.
     */
    public  PersonalCouponPostBean(String token,int bagid)
    {
        this.bagid=bagid;
        this.token=token;
    }

    public int getBagid() {
        return bagid;
    }

    public void setBagid(int bagid) {
        this.bagid = bagid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
