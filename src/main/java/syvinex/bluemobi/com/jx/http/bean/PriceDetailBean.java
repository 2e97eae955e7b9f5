package syvinex.bluemobi.com.jx.http.bean;

/**
 * Binds DefaultListBean's element type to PriceDetailDataBean; declares nothing else.
 */
public class PriceDetailBean extends DefaultListBean<PriceDetailDataBean> {
}
