/*
 * Request body built field by field. With no constructor declared, only the implicit no-arg one
 * exists, so every field stays null until its setter is called.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class SavaReqPostBean {

    /**
     * All nine fields, ids included, are Strings, so values such as "3" are stored as given and
     * never converted or checked.
     */
    private String token;
    private String configid;
    private String purchasetype;
    private String colorid;
    private String buycityid;
    private String licensecityid;
    private String extrareq;
    private String insurance;
    private String planid;
    /**
     * Each getter and setter reads or writes one field directly, with no defaulting, trimming or
     * validation.
     */
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getConfigid() {
        return configid;
    }
    public void setConfigid(String configid) {
        this.configid = configid;
    }
    public String getPurchasetype() {
        return purchasetype;
    }
    public void setPurchasetype(String purchasetype) {
        this.purchasetype = purchasetype;
    }
    public String getColorid() {
        return colorid;
    }
    public void setColorid(String colorid) {
        this.colorid = colorid;
    }
    public String getBuycityid() {
        return buycityid;
    }
    public void setBuycityid(String buycityid) {
        this.buycityid = buycityid;
    }
    public String getLicensecityid() {
        return licensecityid;
    }
    public void setLicensecityid(String licensecityid) {
        this.licensecityid = licensecityid;
    }
    public String getExtrareq() {
        return extrareq;
    }
    public void setExtrareq(String extrareq) {
        this.extrareq = extrareq;
    }
    public String getInsurance() {
        return insurance;
    }
    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }
    public String getPlanid() {
        return planid;
    }
    public void setPlanid(String planid) {
        this.planid = planid;
    }


}
