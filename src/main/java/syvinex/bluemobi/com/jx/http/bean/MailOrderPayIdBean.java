/*
 * Binds DefaultListBean's element type to MailOrderPayIdDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class MailOrderPayIdBean extends DefaultListBean<MailOrderPayIdDataBean> {
}
