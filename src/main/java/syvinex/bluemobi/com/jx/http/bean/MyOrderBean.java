/*
 * Binds DefaultListBean's element type to MyOrderDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class MyOrderBean extends DefaultListBean<MyOrderDataBean> {
}
