/*
 * Reads a scanned QR code's JSON from the launching intent on a background thread, then on the UI
 * thread sends a scan request built from it and toasts the server's message. doInBackground parses
 * the "result" extra into a QrCode and copies its values into instance fields, returning the coach
 * token. onPostExecute reads those same fields, relying on AsyncTask running it after
 * doInBackground. A missing or empty coach token, or a reservation id that is not an integer,
 * sends no request and instead prompts the user to scan a code made by the student app.
 */
package syvinex.bluemobi.com.jx.thread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.data.QrCode;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.ScanQrCode;
import syvinex.bluemobi.com.jx.http.postbean.ScanQrCodePostBean;

import java.util.HashMap;

public class ScanAsynTask extends AsyncTask{

    private Activity activity;

    private Intent intent;

    private int S1;

    /**
     * Set in doInBackground from the parsed code and read again in onPostExecute on the UI thread.
     */
    String coachtoken;

    String reservestudentid;

    private Context context;

    String stuLat;

    String stuLng;

    String token;

    public ScanAsynTask(Activity activity, Intent intent, Context context) {
        this.activity = activity;
        this.intent = intent;
        }

    @Override
    protected Object doInBackground(Object[] params) {
        // Without extras nothing is parsed and the method returns coachtoken, which is still null.
        Bundle b = intent.getExtras();
        String result = null;
        HashMap<String,String> map = new HashMap();
        if (b != null) {
            result = b.getString("result");
            try {

              QrCode qrCodeBean = JSON.parseObject(result, QrCode.class);
                // A null parse result ends the task with null, which onPostExecute treats as an
                // invalid code.
                if (qrCodeBean == null) return null;
                coachtoken = qrCodeBean.getCoachtoken();
                reservestudentid =qrCodeBean.getReservestudentid();
                token =qrCodeBean.getToken();
                stuLat = qrCodeBean.getStuLat();
                stuLng = qrCodeBean.getStuLng();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The coach token doubles as the success signal, because onPostExecute sends nothing when
        // it is null or empty.
        return coachtoken;
    }

    @Override
    protected void onPostExecute(Object b) {
        super.onPostExecute(b);
        if (b!= null && !"".equals(b)) {
            try {
                // Arguments are evaluated before the call, so a bad reservation id throws here and
                // no request goes out. The bean combines the app's own token, the code's coach
                // token, token and reservation id, the device's longitude and latitude, then the
                // student's longitude and latitude.
                HttpService.scanQrCode(activity,
                        new ShowData<ScanQrCode>() {
                            @Override
                            public void showData(ScanQrCode info) {
                                if (info.isSuccess()){
                                    Toast.makeText(activity,info.getMsg(),Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(activity,info.getMsg(),Toast.LENGTH_SHORT).show();
                                }

                            }
                        },  new ScanQrCodePostBean(JXApp.getToken(),coachtoken,token,
                                Integer.valueOf(reservestudentid),
                                JXApp.getInstance().getLongitude(),JXApp.getInstance().getLatitude()
                        ,stuLng,stuLat));
            } catch (NumberFormatException e) {
                // Reached when reservestudentid is null or not a decimal integer, e.g. "12a",
                // whereas "12" would become 12.
                e.printStackTrace();
                Toast.makeText(activity, "请扫描由学员端生成的二维码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "请扫描由学员端生成的二维码", Toast.LENGTH_SHORT).show();
        }

    }
}
