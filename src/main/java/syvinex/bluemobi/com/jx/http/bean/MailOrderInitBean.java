/*
 * Binds DefaultListBean's element type to MailOrderInitDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class MailOrderInitBean extends DefaultListBean<MailOrderInitDataBean> {
}
