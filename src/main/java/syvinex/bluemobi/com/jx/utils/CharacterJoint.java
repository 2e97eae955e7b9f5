/*
 * Sets a TextView to two or three concatenated strings, giving the first and last parts each their
 * own foreground color and absolute size in dip. Colors are resolved from resource ids through the
 * activity, and every span is placed by character offsets into the joined text.
 */
package syvinex.bluemobi.com.jx.utils;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CharacterJoint {

    public static final String TAG = "CharacterJoint";

    /**
     * @param str1       需要显示的内容
     * @param str2       需要显示的内容
     * @param size1      字体大小
     * @param size2      字体大小
     * @param color1_id  字体颜色的id
     * @param color2_id  字体颜色的id
     * @param textView   显示的
     * @param activity
     */

    public static void characterNoContent(String str1, String str2, int size1, int size2, int color1_id, int color2_id, TextView textView, Activity activity) {

        // Its length equals ssb's, so the second size span covers the same range as the second
        // color span.
        String str12 = str1+str2;

        SpannableStringBuilder ssb = new SpannableStringBuilder(str1 + str2);
        int color1 = activity.getResources().getColor(color1_id);
        int color2 = activity.getResources().getColor(color2_id);
        ForegroundColorSpan statusRSpan1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan statusRSpan2 = new ForegroundColorSpan(color2);
        // For str1 "Price:" (6 chars) and str2 "20", color1 covers [0,6) and color2 covers [6,8).
        // The exclusive flags keep text inserted at either edge unstyled.
        ssb.setSpan(statusRSpan1, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(statusRSpan2, str1.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        /**
         * 设置字体大小
         */
        ssb.setSpan(new AbsoluteSizeSpan(size1, true), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
        ssb.setSpan(new AbsoluteSizeSpan(size2, true), str1.length(), str12.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
        textView.setText(ssb);
    }


    /**
     * @param str1       第一部显示的内容
     * @param str2       第二部显示的内容
     * @param str3       第三部显示的内容
     * @param size1      字体大小
     * @param size2      字体大小
     * @param color1_id  字体颜色的id
     * @param color2_id  字体颜色的id
     * @param textView   显示的
     * @param activity
     */

    public static void characterHaveContent(String str1, String str2, String str3, int size1, int size2, int color1_id, int color2_id, TextView textView, Activity activity) {

        String str12 = str1+str2;
        String str123 = str1+str2+str3;

        SpannableStringBuilder ssb = new SpannableStringBuilder(str1 + str2 + str3);
        int color1 = activity.getResources().getColor(color1_id);
        int color2 = activity.getResources().getColor(color2_id);
        ForegroundColorSpan statusRSpan1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan statusRSpan2 = new ForegroundColorSpan(color2);
        ssb.setSpan(statusRSpan1, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starting at the length of str1 plus str2 leaves the middle part with no color or size
        // span, so it keeps the TextView's own style. With "Total " (6), "3" (1) and " items" (6),
        // color2 and size2 cover [7,13).
        ssb.setSpan(statusRSpan2, str1.length()+str2.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * 设置字体大小
         */
        ssb.setSpan(new AbsoluteSizeSpan(size1, true), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
        ssb.setSpan(new AbsoluteSizeSpan(size2, true), str12.length(), str123.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
        textView.setText(ssb);
    }
}
