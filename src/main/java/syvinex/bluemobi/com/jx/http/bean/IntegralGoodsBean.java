/*
 * Binds DefaultListBean's element type to IntegralGoodsDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class IntegralGoodsBean extends DefaultListBean<IntegralGoodsDataBean> {
}
