/*
 * One entry in a GetListBean list: school id, name and address, several figures kept as strings, a
 * nested list of GetListPricesBean price options and a boolean flag. It has only getters and
 * setters, with no validation or conversion.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.util.List;

public class GetListDataBean {

    private String schoolid;
    private String schoolname;
    private String address;
    private String lifetime;
    /**
     * The counts and pass rate are held as strings exactly as set; any numeric use needs parsing
     * by the caller.
     */
    private String stucount;
    private String coacount;
    private String passrate;
    /**
     * prices is null until setPrices is called, so callers iterating it must handle that case.
     */
    private List<GetListPricesBean> prices;
    private String startnum;

    /**
     * Unlike the other fields, isShow is a primitive boolean, so it reads false until setIsShow is
     * called.
     */
    private boolean isShow;

    public String getStartnum() {
        return startnum;
    }

    public void setStartnum(String startnum) {
        this.startnum = startnum;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public List<GetListPricesBean> getPrices() {
        return prices;
    }

    public void setPrices(List<GetListPricesBean> prices) {
        this.prices = prices;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLifetime() {
        return lifetime;
    }

    public void setLifetime(String lifetime) {
        this.lifetime = lifetime;
    }

    public String getStucount() {
        return stucount;
    }

    public void setStucount(String stucount) {
        this.stucount = stucount;
    }

    public String getCoacount() {
        return coacount;
    }

    public void setCoacount(String coacount) {
        this.coacount = coacount;
    }

    public String getPassrate() {
        return passrate;
    }

    public void setPassrate(String passrate) {
        this.passrate = passrate;
    }
}
