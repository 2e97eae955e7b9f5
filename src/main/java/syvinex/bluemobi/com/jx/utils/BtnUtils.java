/*
 * Debounces clicks globally: a call under 500 ms after the last accepted one returns true without
 * resetting its time.
 */
package syvinex.bluemobi.com.jx.utils;

public class BtnUtils {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();//获取系统当前时间
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
