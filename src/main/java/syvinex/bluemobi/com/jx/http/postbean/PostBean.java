/*
 * Minimal request body that carries only a token, set once in the constructor and never exposed
 * through an accessor.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class PostBean {

    //token
    private String token;

    public PostBean(String token) {
        this.token = token;
    }
}
