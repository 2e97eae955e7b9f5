package syvinex.bluemobi.com.jx.http.bean;

//获取微信支付预分支订单
public class WXPayBean extends DefaultListBean<WXPayDataBean> {
}
