package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车型配置列表
 */
public class CarConfigBean extends DefaultListBean<CarConfigDataBean> {
}
