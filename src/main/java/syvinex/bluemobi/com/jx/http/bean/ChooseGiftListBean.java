package syvinex.bluemobi.com.jx.http.bean;

/**
 * 选择礼物列表
 */
public class ChooseGiftListBean extends DefaultListBean<ChooseGiftBean> {
}
