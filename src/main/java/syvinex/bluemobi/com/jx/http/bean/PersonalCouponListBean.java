/*
 * Extends DefaultListBean with PersonalCouponBean items and adds a coupon type id, a name and a
 * decl String alongside the inherited items. It is Serializable, and compareTo orders instances by
 * ascending coupontypeid.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.io.Serializable;

public class PersonalCouponListBean extends DefaultListBean<PersonalCouponBean>
        implements Serializable, Comparable<PersonalCouponListBean> {
    private int coupontypeid;
    private String coupontypename;
    private String decl;

    @Override
    public int compareTo(PersonalCouponListBean another) {
        // Explicit comparisons instead of subtraction avoid int overflow. For example, ids 5 and 7
        // give -1, and equal ids give 0.
        return coupontypeid > another.coupontypeid ? 1 :
                coupontypeid < another.coupontypeid ? -1 : 0;

    }

    public int getCoupontypeid() {
        return coupontypeid;
    }

    public void setCoupontypeid(int coupontypeid) {
        this.coupontypeid = coupontypeid;
    }

    public String getCoupontypename() {
        return coupontypename;
    }

    public void setCoupontypename(String coupontypename) {
        this.coupontypename = coupontypename;
    }

    public String getDecl() {
        return decl;
    }

    public void setDecl(String decl) {
        this.decl = decl;
    }
}
