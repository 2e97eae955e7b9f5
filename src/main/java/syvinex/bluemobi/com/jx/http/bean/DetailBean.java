package syvinex.bluemobi.com.jx.http.bean;

/**
 * 门店详情列表
 */
public class DetailBean extends DefaultListBean<DetailDataBean> {
}
