/*
 * Binds DefaultListBean's element type to GetOfferDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetOfferBean extends DefaultListBean<GetOfferDataBean> {

}
