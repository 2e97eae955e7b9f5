/*
 * Uploads a portrait image stream as a multipart POST on a background thread. On the UI thread it
 * then parses the JSON reply, and if the upload succeeded it sends a user-update request with the
 * token, the nickname and the returned image path. When that update succeeds, the portrait view is
 * loaded from the site-plus-image URL. Either way the server's message is shown as a toast. A
 * failed upload yields a null result, which is only logged.
 */
package syvinex.bluemobi.com.jx.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.google.gson.Gson;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.UploadBean;
import syvinex.bluemobi.com.jx.http.bean.UploadDataBean;
import syvinex.bluemobi.com.jx.http.postbean.UpdateUserPostBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import syvinex.bluemobi.com.jx.http.ServerAddress;

public class UploadingPicAsynTask extends AsyncTask<Integer, Integer, String> {

    private Activity activity;                                  // 上下文
    private CircleImageView portraitImageView;                  // 用户头像控件
    /**
     * Consumed by the multipart body during the background upload.
     */
    private InputStream is;                                     // 图片输入流
    private String nickName;

    public UploadingPicAsynTask(Activity activity, CircleImageView portraitImageView, InputStream is, String nickName) {
        this.activity = activity;
        this.portraitImageView = portraitImageView;
        this.is = is;
        this.nickName = nickName;
    }

    @Override
    protected String doInBackground(Integer... params) {

        // The execute arguments are ignored, and the upload reads the stream given to the
        // constructor.
        return uploadFilePOST(is);

    }


    @Override
    protected void onPostExecute(String strResult) {

        super.onPostExecute(strResult);
        // Null means the upload threw or the server answered with a status other than 200.
        if (strResult != null) {

            Gson gson = new Gson();
            final UploadBean bean = gson.fromJson(strResult, UploadBean.class);
            Log.e("getSite:", "" + bean.getData().get(0).getSite());
            Log.e("getImage:", "" + bean.getData().get(0).getImage());
            // Only the first data entry is used; site S and image P are joined directly as S
            // followed by P, with no separator added.
            final String url = bean.getData().get(0).getSite() + bean.getData().get(0).getImage();

            if (bean.isSuccess()) {

                // The update sends the bare image path rather than the full URL, and the portrait
                // is refreshed only after this second call reports success.
                HttpService.updateUser(activity, new ShowData<BaseBean>() {
                    @Override
                    public void showData(BaseBean baseBean) {

                        if (baseBean.isSuccess()) {

                            ImageLoader.displayImage(url, portraitImageView);
                            Toast.makeText(activity, baseBean.getMsg(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(activity, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new UpdateUserPostBean(JXApp.getInstance().getToken(), nickName, bean.getData().get(0).getImage()));

            } else {

                Log.e("uploadFilePOST:", "头像更新失败");

            }

        } else {

            Log.e("uploadFilePOST:", "strResult null ");

        }

    }


    public String uploadFilePOST(InputStream is) {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpRequest = new HttpPost(ServerAddress.of("http://upload.example/schooll/app/coach/upload"));

        try {

            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            // The file part is always named imagefile with the same filename, whatever image the
            // stream holds.
            multipartEntityBuilder.addBinaryBody("imagefile", is, ContentType.create("image/*"), "UserHead.jpg");

            HttpEntity httpEntity = multipartEntityBuilder.build();
            httpRequest.setEntity(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            // Only HTTP 200 returns a body, and any other status falls through to return null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                // The body is decoded as UTF-8 and becomes the argument of onPostExecute.
                String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                Log.e("uploadFilePOST:", strResult);
                return strResult;

            } else {

                Log.e("uploadFilePOST:", " error ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs after the return as well, so the client's connections are released on
            // every path.
            httpClient.getConnectionManager().shutdown();
        }
        // Reached after a non-200 status or any caught exception.
        return null;
    }

}
