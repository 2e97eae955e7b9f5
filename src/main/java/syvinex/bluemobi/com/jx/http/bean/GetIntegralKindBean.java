package syvinex.bluemobi.com.jx.http.bean;

/**
 * 获取积分种类
 */
public class GetIntegralKindBean extends DefaultListBean<GetintegralKindDataBean> {

}
