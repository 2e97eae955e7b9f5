package syvinex.bluemobi.com.jx.http.bean;

/**
 * Binds DefaultListBean's element type to ReqDataBean; declares nothing else.
 */
public class ReqBean extends DefaultListBean<ReqDataBean> {
}
