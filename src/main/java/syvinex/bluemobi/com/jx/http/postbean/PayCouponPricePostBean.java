/*
 * Request body asking for a coupon price. It carries a token, a coupon type id and a merchant id,
 * all Strings set by the constructor and changeable through setters.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class PayCouponPricePostBean {
    /**
     * token
     * coupontypeid  红包类型
     * businessid  商户id
     */
    private String token;
    private String coupontypeid;
    private String businessid;

    /**
     * All three parameters share the String type, so swapping coupontypeid and businessid compiles
     * but sends the wrong ids. Nothing is validated.
     */
    public PayCouponPricePostBean(String token, String coupontypeid, String businessid) {
        this.token = token;
        this.coupontypeid = coupontypeid;
        this.businessid = businessid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCoupontypeid() {
        return coupontypeid;
    }

    public void setCoupontypeid(String coupontypeid) {
        this.coupontypeid = coupontypeid;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }
}
