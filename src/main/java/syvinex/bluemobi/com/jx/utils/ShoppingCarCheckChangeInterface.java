/*
 * Callback for select-all requests that carry a string flag, and for changes in check state.
 */
package syvinex.bluemobi.com.jx.utils;

public interface  ShoppingCarCheckChangeInterface {
    void selectAll(String flag);
    void onCheckChange();
}
