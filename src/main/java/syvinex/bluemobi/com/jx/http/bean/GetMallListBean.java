package syvinex.bluemobi.com.jx.http.bean;

/**
 * 获取积分商城列表
 */
public class GetMallListBean extends DefaultListBean<GetMallListDataBean> {

}
