/*
 * Plain data holder for banner data: two site strings and a list of BannerListBean entries, each
 * with a getter and setter and no other logic.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.util.List;

public class BannerDataBean {

    private String basesite;
    private String imgsite;

    //图片列表
    private List<BannerListBean> banner;

    public String getBasesite() {
        return basesite;
    }

    public void setBasesite(String basesite) {
        this.basesite = basesite;
    }

    public String getImgsite() {
        return imgsite;
    }

    public void setImgsite(String imgsite) {
        this.imgsite = imgsite;
    }

    public List<BannerListBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerListBean> banner) {
        this.banner = banner;
    }
}
