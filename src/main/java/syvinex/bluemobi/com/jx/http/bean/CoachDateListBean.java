package syvinex.bluemobi.com.jx.http.bean;

/**
 * 教练可预约日期列表
 */
public class CoachDateListBean extends DefaultListBean<CoachDateInfoBean> {

}
