package syvinex.bluemobi.com.jx.http.bean;

/**
 * Binds DefaultListBean's element type to PersonalHobbyBean; declares nothing else.
 */
public class PersonalHobbyListBean  extends DefaultListBean<PersonalHobbyBean>{
}
