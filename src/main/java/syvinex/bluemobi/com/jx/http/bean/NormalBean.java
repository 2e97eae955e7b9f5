/*
 * Binds DefaultListBean's element type to Map<String, String>, giving untyped key-value items.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.util.Map;

public class NormalBean extends DefaultListBean<Map<String, String>> {
}
