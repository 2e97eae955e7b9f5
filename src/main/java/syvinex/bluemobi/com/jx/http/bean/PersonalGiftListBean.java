package syvinex.bluemobi.com.jx.http.bean;

/**
 * Binds DefaultListBean's element type to PersonalGiftBean; declares nothing else.
 */
public class PersonalGiftListBean  extends DefaultListBean<PersonalGiftBean>{
}
