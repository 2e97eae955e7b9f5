package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;

/**
 * 扫一扫：用相机扫描二维码。
 *
 * The back camera (android.hardware.Camera) shows its preview on the screen; its frames are read
 * one at a time, each as the luminance (the Y plane of the camera's NV21 frames) that zxing's QR
 * reader decodes. The first code read goes back the way a scan result does: result code
 * {@link #RESULT_SCAN} with the text under the extra "result", which MainActivity.onActivityResult
 * (request 113) hands to ScanAsynTask. Without a camera it says so and closes.
 */
public class CaptureQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureQRCode";
    /**
     * 扫描成功的结果码，MainActivity 只处理这个结果码
     */
    public static final int RESULT_SCAN = 1000;
    /**
     * 结果里二维码文字的键
     */
    public static final String EXTRA_RESULT = "result";

    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    private Camera camera;
    private SurfaceHolder surface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_qr_code);
        setTitle(R.string.jxscreens_scan);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ((SurfaceView) findViewById(R.id.capture_qrcode_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "no camera", e);
        }
        if (camera == null) {
            showToast(getString(R.string.jxscreens_scan_no_camera));
            finish();
            return;
        }
        camera.setDisplayOrientation(90);
        camera.setOneShotPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    /**
     * The preview runs once the camera is open and the surface is there, whichever comes last.
     */
    private void startPreview() {
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "no preview", e);
        }
    }

    /**
     * One frame: a code read ends the scan, otherwise the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String text = decode(data, camera.getParameters().getPreviewSize());
        if (text == null) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_SCAN, result);
        finish();
    }

    private String decode(byte[] data, Camera.Size size) {
        if (data == null || data.length < size.width * size.height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
