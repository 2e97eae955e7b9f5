/*
 * Binds DefaultListBean's element type to ResmsgDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class ResmsgBean extends DefaultListBean<ResmsgDataBean> {
}
