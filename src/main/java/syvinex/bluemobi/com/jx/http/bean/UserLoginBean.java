package syvinex.bluemobi.com.jx.http.bean;

//登录返回个人信息
public class UserLoginBean extends DefaultListBean<UserInfoBean> {

}
