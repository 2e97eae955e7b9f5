package syvinex.bluemobi.com.jx.http.bean;

/**
 * 后台返回的实体类
 */
public class GetCodePwdDataBean {

}
