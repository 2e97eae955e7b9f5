/*
 * Uploads an image stream as a multipart POST on a background thread and passes the response body
 * to onPostExecute, which logs an error when the body is null. uploadFilePOST returns the body
 * decoded as UTF-8 on HTTP 200, and null on any other status or on any exception.
 */
package syvinex.bluemobi.com.jx.thread;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import syvinex.bluemobi.com.jx.view.CircleImageView;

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

    private Activity activity;

    private CircleImageView portraitImageView;

    private InputStream is;

    /**
     * The stream is only read later, in doInBackground, so it must still be open when the task
     * runs.
     */
    public UploadingPicAsynTask(Activity activity, CircleImageView portraitImageView , InputStream is) {
        this.activity = activity;
        this.portraitImageView = portraitImageView;
        this.is = is;
    }

    @Override
    protected String doInBackground(Integer... params) {
        return uploadFilePOST(is);
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);

        if (strResult != null) {
            Gson gson = new Gson();

        } else {
            Log.e("uploadFilePOST", "uploadFilePOST error ");
        }

    }

    public String uploadFilePOST(InputStream is) {
        DefaultHttpClient client = new DefaultHttpClient();


        HttpPost httppost = new HttpPost(ServerAddress.of("http://app.school-service.example/school/app/user/uploadImage"));

        try {
            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            // Sends the stream under part name "imagefile" with the fixed filename "UserHead.jpg"
            // and content type "image".
            multipartEntityBuilder.addBinaryBody("imagefile", is, ContentType.create("image"), "UserHead.jpg");
            HttpEntity entity = multipartEntityBuilder.build();
            httppost.setEntity(entity);

            HttpResponse response = client.execute(httppost);
            // A 404 or 500, for example, only logs and falls through to return null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entityResp = response.getEntity();
                String strResult = EntityUtils.toString(entityResp, "UTF-8");
                Log.e("uploadFilePOST", "uploadFilePOST :  " + strResult);
                return strResult;
            } else {
                Log.e("uploadFilePOST", "uploadFilePOST error ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the try's return value is fixed, so the connection manager shuts down on
            // success, non-200 and exceptions alike.
            client.getConnectionManager().shutdown();
        }
        return null;
    }
}
