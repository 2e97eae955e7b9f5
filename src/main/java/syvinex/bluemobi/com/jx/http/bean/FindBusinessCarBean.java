package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车辆寻寻找商家列表
 */
public class FindBusinessCarBean extends DefaultListBean<FindBusinessCarDataBean> {

}
