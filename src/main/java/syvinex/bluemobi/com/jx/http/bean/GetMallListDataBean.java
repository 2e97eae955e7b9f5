/*
 * Holds one mall list entry with a coupon type id, a display name and an image reference, each
 * read and written through a plain getter and setter with no checks.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetMallListDataBean {

    /**
     * coupontypeid : 100
     * coupontypename : 100元抵用券
     * imgurl : 图标代码
     */

    private int coupontypeid;
    private String coupontypename;
    private String imgurl;

    /**
     * The id is a primitive int, so an entry whose id was never set yields 0 rather than null.
     */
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
