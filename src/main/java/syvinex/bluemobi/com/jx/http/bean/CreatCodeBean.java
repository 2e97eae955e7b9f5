package syvinex.bluemobi.com.jx.http.bean;

/**
 * 生成二维码
 */
public class CreatCodeBean extends DefaultListBean<CreatCodeDataBean> {

}
