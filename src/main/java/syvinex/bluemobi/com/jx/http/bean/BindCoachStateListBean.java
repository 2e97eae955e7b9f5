package syvinex.bluemobi.com.jx.http.bean;

/**
 * 连接教练返回
 */
public class BindCoachStateListBean extends DefaultListBean<BindCoachStateBean> {

}
