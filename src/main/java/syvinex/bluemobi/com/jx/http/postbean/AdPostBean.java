/*
 * Empty request body type; it declares no fields or methods.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class AdPostBean {
}
