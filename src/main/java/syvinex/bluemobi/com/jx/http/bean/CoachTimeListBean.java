package syvinex.bluemobi.com.jx.http.bean;

/**
 * 教练学车时间表
 */
public class CoachTimeListBean extends DefaultListBean<CoachTimeInfoBean> {
}
