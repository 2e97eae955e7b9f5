package syvinex.bluemobi.com.jx.http.bean;

/**
 * 车品牌列表
 */
public class CarBrandBean extends DefaultListBean<CarBrandDataBean> {
}
