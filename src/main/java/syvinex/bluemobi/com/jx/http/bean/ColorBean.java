package syvinex.bluemobi.com.jx.http.bean;

/**
 * 颜色
 */
public class ColorBean extends DefaultListBean<ColorDataBean> {
}
