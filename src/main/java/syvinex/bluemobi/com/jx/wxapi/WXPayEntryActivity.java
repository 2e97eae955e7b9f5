package syvinex.bluemobi.com.jx.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;

/**
 * 微信支付结果页。微信支付完成后由微信打开（类名和包名是微信 SDK 规定的），本身不显示内容：
 * 记下结果后马上关闭，回到发起支付的界面。
 *
 * A successful payment sets the flag that the paying screens check in onResume
 * ({@link #getFlag()}, then {@link #resetFlag()} so the success is reported once) and keeps the
 * {@link PayResp} (its extData carries the order id given at payment time). When a screen was
 * named with {@link #setResponseActivity(Class)} before paying, a success opens that screen with
 * the extra "type" = "yes" (paid) and the name is cleared. A cancelled or failed payment shows a
 * toast and leaves the flag unset.
 *
 * Declare it exported, with a translucent AppCompat theme (@style/jxviews_translucent).
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /** 有一笔支付成功、还没有被界面处理 */
    private static boolean flag;
    /** 最近一次支付的结果 */
    private static PayResp payResp;
    /** 支付成功后要打开的界面 */
    private static Class<?> responseActivity;
    /** 随那个界面带过去的 requireid（购车定金），没有时为 null */
    private static String responseRequireid;

    private IWXAPI api;

    /**
     * 是否有一笔支付成功、还没有处理（处理后调用 resetFlag）
     */
    public static boolean getFlag() {
        return flag;
    }

    public static void resetFlag() {
        flag = false;
    }

    /**
     * 最近一次微信支付的结果，没有时为 null
     */
    public static PayResp getPayResp() {
        return payResp;
    }

    /**
     * 下一次支付成功后打开的界面（extra "type" 为 "yes"）。只用一次。
     */
    public static void setResponseActivity(Class<?> activity) {
        responseActivity = activity;
        responseRequireid = null;
    }

    /**
     * Like {@link #setResponseActivity(Class)}; the screen also gets the extra "requireid", as
     * AliPay's setResponseActivity gives it.
     */
    public static void setResponseActivity(Class<?> activity, String requireid) {
        setResponseActivity(activity);
        responseRequireid = requireid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxPayUtils.APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled;
        try {
            handled = api.handleIntent(intent, this);
        } catch (RuntimeException e) {
            // An intent that did not come from WeChat may lack the SDK's extras.
            handled = false;
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // WeChat sends no requests to the pay entry; nothing to answer.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp instanceof PayResp) {
                payResp = (PayResp) resp;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                flag = true;
                Class<?> target = responseActivity;
                responseActivity = null;
                if (target != null) {
                    Intent intent = new Intent(this, target);
                    intent.putExtra("type", "yes");
                    if (responseRequireid != null) {
                        intent.putExtra("requireid", responseRequireid);
                    }
                    startActivity(intent);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast(getString(R.string.jxviews_pay_cancelled));
            } else {
                showToast(getString(R.string.jxviews_pay_failed));
            }
        }
        finish();
    }
}
