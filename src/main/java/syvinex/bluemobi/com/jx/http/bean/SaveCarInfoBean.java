package syvinex.bluemobi.com.jx.http.bean;

/**
 * Extends BaseBean without adding any fields or methods of its own.
 */
public class SaveCarInfoBean extends BaseBean {
}
