package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车型号列表
 */
public class CarModelBean extends DefaultListBean<CarModelDataBean> {
}
