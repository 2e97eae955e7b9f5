package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车辆选择时间列表
 */
public class CarTimeBean extends DefaultListBean<CarTimeDataBean> {
}
