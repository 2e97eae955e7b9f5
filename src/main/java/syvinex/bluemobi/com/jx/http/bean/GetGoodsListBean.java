package syvinex.bluemobi.com.jx.http.bean;

/**
 * 获取商品列表
 */
public class GetGoodsListBean extends DefaultListBean<GetGoodsListDataBean> {

}
