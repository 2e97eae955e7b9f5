/*
 * Binds DefaultListBean's element type to PeopleNumDataBean; declares nothing else.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class PeopleNumBean extends DefaultListBean<PeopleNumDataBean> {
}
