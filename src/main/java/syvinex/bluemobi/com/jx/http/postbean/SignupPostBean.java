/*
 * Request body for a sign-up. It holds a token, integer price and order type ids, a name, a phone
 * and a remark, fixed at construction.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class SignupPostBean {
    /**
     * token
     * signpriceid     价格包id
     * ordertype   订单类型
     * name    姓名
     * phone  电话号码
     * references  备注
     */
    private String token;
    private int signpriceid;
    private int ordertype;
    private String name;
    private String phone;
    private String references;

    public SignupPostBean(String token, int signpriceid, int ordertype, String name, String phone, String references) {
        this.token = token;
        this.signpriceid = signpriceid;
        this.ordertype = ordertype;
        // Null name, phone and references are replaced with empty strings, so those three fields
        // are never null. For example, a null name yields "". The token gets no such default and
        // may stay null.
        this.name = name == null ? "" : name;
        this.phone = phone == null ? "" : phone;
        this.references = references == null ? "" : references;
    }
}
