/*
 * Binds DefaultListBean's element type to OrderPayBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class OrderPayListBean extends DefaultListBean<OrderPayBean> {
}
