/*
 * One price option nested in GetListDataBean.prices: an id, a name, an amount and a bag id, each
 * with a getter and setter.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetListPricesBean {

    private String signpriceid;
    private String signpricename;
    /**
     * amount is a String, so any arithmetic on it needs parsing by the caller.
     */
    private String amount;
    private String bagid;

    public String getSignpricename() {
        return signpricename;
    }

    public void setSignpricename(String signpricename) {
        this.signpricename = signpricename;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSignpriceid() {
        return signpriceid;
    }

    public void setSignpriceid(String signpriceid) {
        this.signpriceid = signpriceid;
    }

    public String getBagid() {
        return bagid;
    }

    public void setBagid(String bagid) {
        this.bagid = bagid;
    }
}
