/*
 * Adds a single requireid String to BaseBean, stored and returned unchanged with no checks.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class ReqDataBean extends BaseBean {
    private String requireid;

    public String getRequireid() {
        return requireid;
    }

    public void setRequireid(String requireid) {
        this.requireid = requireid;
    }


}
