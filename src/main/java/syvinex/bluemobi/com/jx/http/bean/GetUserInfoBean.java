/*
 * Binds DefaultListBean's element type to GetUserInfoDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class GetUserInfoBean extends DefaultListBean<GetUserInfoDataBean> {

}
