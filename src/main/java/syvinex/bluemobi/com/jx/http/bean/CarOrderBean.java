package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车辆订单列表
 */
public class CarOrderBean extends DefaultListBean<CarOrderDataBean> {
}
