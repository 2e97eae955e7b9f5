/*
 * Request body for presenting a coupon to a phone number. It holds the phone, an integer bag
 * coupon id and the token, with getters and setters for each.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class PersonalCouponPresentedPostBean {

    /**
     * phone  手机号码
     * bagcouponid  包id
     * token
     */
    private String phone;
    private int bagcouponid;
    private String token;

    /**
     * Unlike most request beans here, the token is the last parameter, not the first. The phone is
     * kept as text, so no format check is made.
     */
    public PersonalCouponPresentedPostBean(String phone, int bagcouponid, String token) {
        this.phone = phone;
        this.bagcouponid = bagcouponid;
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBagcouponid() {
        return bagcouponid;
    }

    public void setBagcouponid(int bagcouponid) {
        this.bagcouponid = bagcouponid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
