/*
 * Its static getCode method has an empty body and does nothing.
 */
package syvinex.bluemobi.com.jx.utils;

import android.app.Activity;
import android.widget.Button;

public class GetCode {


    public static void getCode(final Activity activity, String mobile, final Button getCode) {
    }
}
