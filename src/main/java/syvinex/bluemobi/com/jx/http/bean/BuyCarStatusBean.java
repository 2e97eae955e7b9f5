package syvinex.bluemobi.com.jx.http.bean;

/**
 * 购买状态
 */
public class BuyCarStatusBean extends DefaultListBean<BuyCarStatusDataBean> {

}
