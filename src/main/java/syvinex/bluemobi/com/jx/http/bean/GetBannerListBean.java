package syvinex.bluemobi.com.jx.http.bean;

/**
 * 首页banner
 */
public class GetBannerListBean extends DefaultListBean<GetBannerListDataBean> {
    /**
     * 首页banner
     * */
}
