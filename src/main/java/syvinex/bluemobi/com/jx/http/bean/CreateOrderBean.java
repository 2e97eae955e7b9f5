package syvinex.bluemobi.com.jx.http.bean;

/**
 * 费用分期的数据bean
 */
public class CreateOrderBean extends BaseBean {

}
