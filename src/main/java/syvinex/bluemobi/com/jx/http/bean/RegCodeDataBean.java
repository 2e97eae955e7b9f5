/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class RegCodeDataBean {
}
