package syvinex.bluemobi.com.jx.http.bean;

/**
 * 教练信息列表
 */
public class CoachInfoListBean extends DefaultListBean<CoachInfoBean> {

}
