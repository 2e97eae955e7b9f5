/*
 * Binds DefaultListBean's element type to InitOrderDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class InitOrderBean extends DefaultListBean<InitOrderDataBean> {

}
