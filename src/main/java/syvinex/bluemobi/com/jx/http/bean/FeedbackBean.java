package syvinex.bluemobi.com.jx.http.bean;

/**
 * 意见反馈
 */
public class FeedbackBean extends BaseBean {
  /**
   * 反馈通用bean  是否成功
   * */

}
