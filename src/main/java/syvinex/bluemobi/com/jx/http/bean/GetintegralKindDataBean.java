/*
 * Holds one integral kind as an int id, a name and an icon String, each read and written through
 * unchecked accessors.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetintegralKindDataBean {

    private int integralkindid;
    private String integralkindname;
    private String icon;

    /**
     * The id is a primitive int, so an unset id reads as 0, not null.
     */
    public int getIntegralkindid() {
        return integralkindid;
    }

    public void setIntegralkindid(int integralkindid) {
        this.integralkindid = integralkindid;
    }

    public String getIntegralkindname() {
        return integralkindname;
    }

    public void setIntegralkindname(String integralkindname) {
        this.integralkindname = integralkindname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
