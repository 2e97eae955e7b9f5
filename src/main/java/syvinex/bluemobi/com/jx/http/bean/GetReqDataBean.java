/*
 * Holds one request record on top of BaseBean. It carries the same model, configuration, colour,
 * guide price, purchase type, city and plan fields as GetOfferDataBean, plus an image reference
 * and a site value. All ten fields are Strings read and written through plain accessors with no
 * checks.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetReqDataBean extends BaseBean {
    /**
     * Unlike GetOfferDataBean, this class has no offer id, end date or price breakdown fields;
     * guideprice is the only price carried.
     */
    private String buycity;
    private String colorname;
    private String configname;
    private String guideprice;
    private String purchasetype;
    private String licensecity;
    private String modelname;
    private String planname;
    private String imgurl;
    private String site;

    /**
     * site and imgurl are stored as given, so a missing value stays null and callers must handle
     * that before use.
     */
    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getConfigname() {
        return configname;
    }

    public void setConfigname(String configname) {
        this.configname = configname;
    }

    public String getGuideprice() {
        return guideprice;
    }

    public void setGuideprice(String guideprice) {
        this.guideprice = guideprice;
    }

    public String getPurchasetype() {
        return purchasetype;
    }

    public void setPurchasetype(String purchasetype) {
        this.purchasetype = purchasetype;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getBuycity() {
        return buycity;
    }

    public void setBuycity(String buycity) {
        this.buycity = buycity;
    }

    public String getLicensecity() {
        return licensecity;
    }

    public void setLicensecity(String licensecity) {
        this.licensecity = licensecity;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }
}
