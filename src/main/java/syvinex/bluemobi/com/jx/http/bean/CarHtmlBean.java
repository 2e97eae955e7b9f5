package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车详情网页
 */
public class CarHtmlBean extends DefaultListBean<CarHtmlDataBean> {
}
