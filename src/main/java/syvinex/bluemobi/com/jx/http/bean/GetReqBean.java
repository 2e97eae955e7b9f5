/*
 * Binds DefaultListBean's element type to GetReqDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetReqBean extends DefaultListBean<GetReqDataBean> {

}
