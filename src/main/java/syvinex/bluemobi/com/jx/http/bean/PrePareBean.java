package syvinex.bluemobi.com.jx.http.bean;

/**
 * Binds DefaultListBean's element type to PrePareDataBean; declares nothing else.
 */
public class PrePareBean extends DefaultListBean<PrePareDataBean> {
}
