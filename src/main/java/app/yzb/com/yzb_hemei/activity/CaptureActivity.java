package app.yzb.com.yzb_hemei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import camera.CameraStandIn;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: the QR-code scanner. Each picture it gets, a camera frame or an image picked with
 * "从相册选取", is decoded with zxing. The code's text is the material id (or a link carrying it
 * as the "id" parameter); on success the material's details open in QRMaterialsDetailsActivity
 * with the caller's "fromType", and this screen closes. A picture without a code shows a toast
 * and the scanner stays.
 */
public class CaptureActivity extends BaseActivity implements CameraStandIn.FrameReceiver {

    private static final int REQUEST_ALBUM = 1;
    /** Pictures are scaled down to at most this many pixels on their long side before decoding. */
    private static final int MAX_SIDE = 1600;

    private ImageView btnLeftBack;
    private ImageView ivCapturePreview;
    private TextView tvCaptureAlbum;

    /** Where the scan was started; handed on to the details screen, which acts on it. */
    private int fromType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        fromType = getIntent().getIntExtra("fromType", 1);
        btnLeftBack = (ImageView) findViewById(R.id.btn_left_back);
        ivCapturePreview = (ImageView) findViewById(R.id.iv_capture_preview);
        tvCaptureAlbum = (TextView) findViewById(R.id.tv_capture_album);
        initListener();
    }

    private void initListener() {
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCaptureAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "从相册选取"), REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraStandIn.open(this);
    }

    @Override
    protected void onPause() {
        CameraStandIn.close(this);
        super.onPause();
    }

    /** A camera frame. */
    @Override
    public void onFrame(Bitmap frame) {
        if (isFinishing()) {
            return;
        }
        scan(frame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = readPicture(data.getData());
        if (picture == null) {
            ToastUtils.show("图片读取失败，请重新选择");
            return;
        }
        scan(picture);
    }

    private void scan(Bitmap picture) {
        ivCapturePreview.setImageBitmap(picture);
        String text = decode(picture);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            ToastUtils.show("未识别到二维码，请重试");
            return;
        }
        openDetails(text.trim());
    }

    /** Opens the scanned material's details with the caller's fromType, then closes. */
    private void openDetails(String text) {
        String id = text;
        String storeId = null;
        if (text.contains("?")) {
            Uri uri = Uri.parse(text);
            if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                id = uri.getQueryParameter("id");
                storeId = uri.getQueryParameter("storeId");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putString("id", id);
        bundle.putString("storeId", storeId);
        Intent intent = new Intent(this, QRMaterialsDetailsActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        finish();
    }

    /** The picture behind uri, scaled down to at most MAX_SIDE on its long side; null if unreadable. */
    private Bitmap readPicture(Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (!decodeStream(uri, bounds)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        while (longSide / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private boolean decodeStream(Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, options);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to do with the stream
            }
        }
    }

    /** The text of the code in picture, or null when zxing finds none. */
    public static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
