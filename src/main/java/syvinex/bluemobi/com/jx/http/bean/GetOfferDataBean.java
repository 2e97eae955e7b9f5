/*
 * Carries one offer record. It holds an offerid, a requireid and an end date, and names the car by
 * model, configuration and colour. It also records the buying and licensing cities and a set of
 * price, insurance, plan and extra-request fields. Every field is a String whose getter and setter
 * store and return it unchanged, so nothing is parsed, checked or derived here.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetOfferDataBean {

    /**
     * Identifiers and the end date are kept as raw Strings. A field missing from the source data
     * stays null, and no format is checked.
     */
    private String enddate;
    private String requireid;
    private String offerid;
    private String guideprice;
    private String purchasetype;
    private String colorname;
    private String buycity;
    private String licensecity;
    private String modelname;

    /**
     * The price fields are Strings as well, so any caller that sums or compares them must parse
     * them first. For example, baseprice "100" plus taxprice "5" concatenates to "1005" when added
     * as Strings.
     */
    private String baseprice;
    private String saveprice;
    private String taxprice;
    private String safeprice;
    private String orderprice;
    private String insurance;
    private String planname;
    private String extrareq;
    private String configname;

    /**
     * The accessors below follow no field order. Each setter overwrites its field unconditionally
     * and accepts null or an empty String.
     */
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

    public String getExtrareq() {
        return extrareq;
    }

    public void setExtrareq(String extrareq) {
        this.extrareq = extrareq;
    }

    public String getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(String baseprice) {
        this.baseprice = baseprice;
    }

    public String getSaveprice() {
        return saveprice;
    }

    public void setSaveprice(String saveprice) {
        this.saveprice = saveprice;
    }

    public String getTaxprice() {
        return taxprice;
    }

    public void setTaxprice(String taxprice) {
        this.taxprice = taxprice;
    }

    public String getSafeprice() {
        return safeprice;
    }

    public void setSafeprice(String safeprice) {
        this.safeprice = safeprice;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * requireid shares its name with the only field of ReqDataBean; here, as there, it is an
     * unchecked String.
     */
    public String getRequireid() {
        return requireid;
    }

    public void setRequireid(String requireid) {
        this.requireid = requireid;
    }

    public String getOfferid() {
        return offerid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }
}
