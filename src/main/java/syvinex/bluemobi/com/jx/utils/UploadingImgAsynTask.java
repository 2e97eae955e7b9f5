/*
 * Uploads one image stream in the background to one of two endpoints, chosen by whether the
 * activity is a CarManageActivity, then shows the stored image and records its server name. The
 * constructor shows a progress dialog at once and onPostExecute dismisses it, so the dialog stays
 * up from construction until the task has executed and finished. On success the returned image
 * name is put into mSelectPath under type, letting a caller that holds the map see which slot got
 * which file. Failures only log.
 */
package syvinex.bluemobi.com.jx.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.bm.base.widget.ProgressDialog;
import com.google.gson.Gson;

import syvinex.bluemobi.com.jx.activity.CarManageActivity;
import syvinex.bluemobi.com.jx.http.bean.UploadBean;
import syvinex.bluemobi.com.jx.http.bean.UploadImgBean;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import syvinex.bluemobi.com.jx.http.ServerAddress;

public class UploadingImgAsynTask extends AsyncTask<Integer, Integer, String> {

    private Activity activity;


    private InputStream is;

    /**
     * Shared with the caller and keyed by the type given here, so a second successful upload with
     * the same type replaces the earlier name.
     */
    private Map<Integer, String> mSelectPath;

    private int type;

    private ImageView imageView;

    /**
     * Created and shown in the constructor, so the task must be constructed on the UI thread.
     */
    private ProgressDialog dialog;

    public UploadingImgAsynTask(Activity activity, InputStream is, Map<Integer, String> mSelectPath, int type, ImageView imageView) {
        this.activity = activity;
        this.is = is;
        this.mSelectPath = mSelectPath;
        this.type = type;
        this.imageView = imageView;
        dialog = new ProgressDialog(activity);
        dialog.show();
    }

    @Override
    protected String doInBackground(Integer... params) {
        return uploadFilePOST(is);
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        // Dismissed before any parsing, so the dialog closes even when the response is null.
        dialog.dismiss();

        if (strResult != null) {
            Gson gson = new Gson();
            // Must match the branch taken in uploadFilePOST, because each endpoint replies in a
            // different JSON shape: car uploads give UploadImgBean with a status string, and the
            // others give UploadBean with a success flag.
            if (activity instanceof CarManageActivity) {
                UploadImgBean uploadImgBean = gson.fromJson(strResult, UploadImgBean.class);
                String s = uploadImgBean.getImage();
                String photoPath = ServerAddress.of("http://img.school-service.example/images/") + s;
                // "0" marks success here; any other status, including null, only logs.
                if ("0".equals(uploadImgBean.getStatus())) {
                    // The Integer tag 1 is set only on a car-upload success; the other branch sets
                    // no tag.
                    imageView.setTag(1);
                    ImageLoader.displayImage(photoPath, imageView);
                    mSelectPath.put(type, s);
                } else {
                    Log.e("uploadFilePOST:", "上传失败");
                }
            } else {



                UploadBean bean1 = gson.fromJson(strResult, UploadBean.class);

                if (bean1.isSuccess()) {
                    Log.e("getSite:", "" + bean1.get().getSite());
                    Log.e("getImage:", "" + bean1.get().getImage());
                    String photoPath = ServerAddress.of("http://img.school-service.example/images/") + bean1.get().getImage();
                    ImageLoader.displayImage(photoPath, imageView);
                    mSelectPath.put(type, bean1.get().getImage());
                    Log.e("uploadFilePOST:", "上传成功");
                } else {
                    Log.e("uploadFilePOST:", "上传失败");
                }


            }
        } else {
            Log.e("uploadFilePOST:", "strResult null ");
        }

    }

    public String uploadFilePOST(InputStream is) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {

        if (activity instanceof CarManageActivity) {
            HttpPost httppost = new HttpPost(ServerAddress.of("http://img.school-service.example/upload/insurancecar/uploadimg"));
            try {
                MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
                multipartEntityBuilder.addBinaryBody("uploadimg", is, ContentType.create("image/*"), "UserHead.jpg");
                HttpEntity entity = multipartEntityBuilder.build();
                httppost.setEntity(entity);

                HttpResponse response = client.execute(httppost);
                // Only HTTP 200 returns the body. Other statuses, and exceptions caught inside
                // each branch, fall through to return null.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entityResp = response.getEntity();
                    String strResult = EntityUtils.toString(entityResp, "UTF-8");
                    Log.e("uploadFilePOST:", strResult);
                    return strResult;
                } else {
                    Log.e("uploadFilePOST:", " error ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HttpPost httppost = new HttpPost(ServerAddress.of("http://img.school-service.example/upload//student/upload"));
            try {
                MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
                multipartEntityBuilder.addBinaryBody("imageurl", is, ContentType.create("image/*"), "UserHead.jpg");
                HttpEntity entity = multipartEntityBuilder.build();
                httppost.setEntity(entity);

                HttpResponse response = client.execute(httppost);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entityResp = response.getEntity();
                    String strResult = EntityUtils.toString(entityResp, "UTF-8");
                    Log.e("uploadFilePOST:", strResult);
                    return strResult;
                } else {
                    Log.e("uploadFilePOST:", " error ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        } finally {
            // Shuts the client down after either branch, including when the body is returned
            // early.
            client.getConnectionManager().shutdown();
        }

        return null;
    }
}
