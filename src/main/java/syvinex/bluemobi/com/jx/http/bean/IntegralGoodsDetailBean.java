/*
 * Binds DefaultListBean's element type to IntegralGoodsDetailDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class IntegralGoodsDetailBean extends DefaultListBean<IntegralGoodsDetailDataBean> {
}
