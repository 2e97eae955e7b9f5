package syvinex.bluemobi.com.jx.http.postbean;

/**
 * 空的请求bean类
 */
public class BlankPostBean {
}
