package syvinex.bluemobi.com.jx.http.bean;

/**
 *  登陆返回实体类
 */
public class GetCodeDataBean {


}
