/*
 * Shows a front-camera preview on a TextureView, takes a photo, saves it as a JPEG, uploads it
 * with the OSS client and opens a result screen chosen by the launch type. The surface listener
 * opens the camera and calls startPreview once the texture exists. onRestart and notifi release or
 * reopen it, and each retries once after 1500 ms when the open fails. mCamera and mSurface are
 * shared by all these paths, and mSurface must be set before any reopen can restart the preview. A
 * capture goes from mPictureCallback to upLoadPic, whose success callback starts the next activity
 * and finishes; any failure calls notifi to bring the preview back.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CameraUtil;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DetectionCameraActivity extends MyAppCompatActivity implements TextureView.SurfaceTextureListener {

    @BindView(R.id.surfaceview)
    TextureView mPreview;
    @BindView(R.id.iv_cs)
    ImageView iv_cs;
    @BindView(R.id.iv_pz)
    ImageView iv_pz;
    @BindView(R.id.yuan1)
    ImageView yuan1;
    @BindView(R.id.ll_di)
    LinearLayout ll_di;
    @BindView(R.id.iv_cha)
    ImageView iv_cha;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.rl_rl)
    RelativeLayout rl_rl;
    /**
     * Kept from onSurfaceTextureAvailable so that onRestart and notifi can restart the preview on
     * the same texture; it is null until the surface first becomes available.
     */
    SurfaceTexture mSurface;
    private File mFile;
    private int screenWidth;
    private int picWidth;
    private int screenHeight;
    private int picHeight;
    private int type;
    private AlertDialog_jiazai alertDialog_jiazai;
    /**
     * Used only to post the delayed camera-open retries, which onPause and onResume drop with
     * removeCallbacksAndMessages(null); it handles no messages of its own.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

        }
    };
    boolean isdk = false;

    private CameraUtil cameraInstance;
    String TAG = "=====";

    /**
     * getSuitableSize picks the picture size by this 1440x1080 target. mPreviewScale is its
     * height/width ratio, 1080 / 1440 = 0.75, and it is computed once when the fields are
     * initialized.
     */
    private int mPreviewWidth = 1440;
    private int mPreviewHeight = 1080;
    private float mPreviewScale = 1.0f * mPreviewHeight / mPreviewWidth;
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_camera);
        ButterKnife.bind(this);
        // The launch type defaults to 1 when the extra is missing. Type 3 selects the light layout
        // here and FeaturesActivity after upload; any other value selects the dark layout and
        // SkinReportActivity.
        type = getIntent().getIntExtra("type", 1);
        //获取屏幕分辨率
        DisplayMetrics metric = getResources().getDisplayMetrics();
        screenWidth = metric.widthPixels; // width
        screenHeight = metric.heightPixels; // height
        cameraInstance = CameraUtil.getInstance();

        Glide.with(this).load(R.drawable.detection_cs).into(iv_cs);
        if (type == 3){
            Glide.with(this).load(R.drawable.paizhao2).into(iv_pz);
            // For type 3 the ll_di entry to MoreMeasurementActivity is hidden but keeps its space,
            // because it is INVISIBLE rather than GONE.
            ll_di.setVisibility(View.INVISIBLE);
            tv_tishi.setTextColor(0xff7C7C7C);
            rl_rl.setBackgroundColor(Color.WHITE);
            Glide.with(this).load(R.drawable.liansm2).into(yuan1);
        }else {
            Glide.with(this).load(R.drawable.paizhao).into(iv_pz);
            ll_di.setVisibility(View.VISIBLE);
            tv_tishi.setTextColor(Color.WHITE);
            rl_rl.setBackgroundColor(Color.BLACK);
            Glide.with(this).load(R.drawable.liansm).into(yuan1);
        }
        // The camera is opened only from the listener callbacks, so nothing is opened until the
        // TextureView has its surface.
        mPreview.setSurfaceTextureListener(this);
        ll_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreMeasurementActivity.start(DetectionCameraActivity.this);
            }
        });
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //点击屏幕对焦
    @OnClick(R.id.surfaceview)
    public void onSurfaceviewClick() {
        // Does nothing unless the camera is open. mCamera is null before the surface is available
        // and after releaseCamera.
        if (mCamera == null) {
            return;
        }
        // A null callback starts a focus cycle without waiting for its result.
        mCamera.autoFocus(null);
    }


    public void takePhoto(View view) {
        if (mCamera == null) {
            return;
        }
        // Focuses first, then shoots from the focus callback whether or not focus succeeded; the
        // JPEG bytes arrive in mPictureCallback.
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                mCamera.takePicture(null, null, mPictureCallback);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        mSurface = surface;
        // Camera.open throws when the camera cannot be opened, and initCamera turns that into
        // null. One more attempt then runs after 1500 ms, and startPreview returns early if that
        // attempt also gives null.
        mCamera = initCamera();
        if (mCamera == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCamera = initCamera();
                    startPreview(surface);


                }
            }, 1500);
        } else {
            startPreview(surface);

        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself, so the camera is
        // released first to stop it drawing into that texture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 打开前置摄像头，失败时返回 null
     */
    private Camera initCamera() {
        Camera camera = null;
        try {
            // Any exception from Camera.open is printed and turned into a null return. Callers
            // handle null by retrying or through startPreview's null guard.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }


    /**
     * 开启预览
     */
    private void startPreview(SurfaceTexture surface) {
        if (mCamera == null) {
            return ;
        }
        // All changes go into this parameter copy and are applied in a single setParameters call,
        // before the texture is attached and the preview starts.
        Camera.Parameters parameters = mCamera.getParameters();

        //设置照片格式
        parameters.setPictureFormat(ImageFormat.JPEG);
        //当前的预览尺寸
        Camera.Size size = parameters.getPreviewSize();
        Log.d(TAG, "onSurfaceTextureAvailable: width:" + size.width);
        Log.d(TAG, "onSurfaceTextureAvailable: height:" + size.height);
        //最佳的预览尺寸
        Point point = DetectionCameraActivity.getScreenMetrics(this);
        Point bestCameraResolution = getBestCameraResolution(parameters, point);
        parameters.setPreviewSize(bestCameraResolution.x, bestCameraResolution.y);
        //最佳的照片尺寸
        Camera.Size pictureSiza = getSuitableSize(parameters.getSupportedPictureSizes());
        parameters.setPictureSize(pictureSiza.width, pictureSiza.height);

        //自动对焦
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is set only when the camera lists it. Otherwise the camera's
        // default focus mode stays, and taps on the preview trigger autoFocus.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            Log.d(TAG, "onSurfaceTextureAvailable: 111");
            //1连续对焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCamera.setParameters(parameters);

        try {
            // Rotates only the on-screen preview for a portrait screen; the JPEG bytes given to
            // onPictureTaken are not affected by this setting.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewTexture(surface);
            //开启相机预览
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机拍照后的回调
     */
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            try {
                // Decodes the JPEG bytes into a bitmap, then passes it through CameraUtil with
                // argument 1 before it is encoded again below.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap bitmap1 = CameraUtil.getInstance().setTakePicktrueOrientation(1, bitmap);

                //保存图片的文件夹

                File foder = new File(Environment.getExternalStorageDirectory(), "myCamera");
                if (!foder.exists()) {
                    foder.mkdirs();
                }

                //照片的名字，防重名
                File file = new File(foder, System.currentTimeMillis() + ".jpg");
                file.createNewFile();


                // The stream is closed in finally so that a failed compress does not leave the
                // file open; any exception raised here still reaches the catch below.
                BufferedOutputStream fbs = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    //把bitmap1按照JPEG的格式、100%的质量压缩到fbs中
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fbs);
                    //把缓冲区的数据flush到文件中
                    fbs.flush();
                } finally {
                    fbs.close();
                }
                // The upload starts only after the file is fully written and closed, because the
                // put request reads it by path.
                upLoadPic(file);


            } catch (Exception e) {
                e.printStackTrace();
                notifi();
            }

        }
    };


    /**
     * Among sizes whose height/width ratio equals mPreviewScale (0.75), it returns the first one
     * exactly 1440 wide; otherwise it returns the matching size with the width nearest 1440,
     * keeping the earlier one on ties. For example, 1920x1440 matches (1920 * 0.75 = 1440) with a
     * delta of 480, while 1920x1080 is skipped. If no size matches, index stays 0 and the first
     * listed size is returned.
     */
    private Camera.Size getSuitableSize(List<Camera.Size> sizes) {
        int minDelta = Integer.MAX_VALUE; // 最小的差值，初始值应该设置大点保证之后的计算中会被重置
        int index = 0; // 最小的差值对应的索引坐标
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            Log.v(TAG, "SupportedPreviewSize, width: " + size.width + ", height: " + size.height);


            // This is an exact float comparison, so only sizes whose height equals width * 0.75
            // exactly are counted.
            if (size.width * mPreviewScale == size.height) { // 先查找宽高比与预览比例相同的尺寸
                int delta = Math.abs(mPreviewWidth - size.width);
                if (delta == 0) {
                    return size;
                }
                if (minDelta > delta) {
                    minDelta = delta;
                    index = i;
                }
            }
        }
        return sizes.get(index);
    }


    /**
     * Does nothing when no camera is held, so onPause, onSurfaceTextureDestroyed and notifi can
     * all call it. Nulling mCamera makes later taps and takePhoto return early.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();

            mCamera.release();
            mCamera = null;
            isdk = false;
        }
    }

    private void setParameters() {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setPreviewSize(800, 400);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /**
     * 从支持的预览尺寸中选出宽高比最接近 3:4 的尺寸
     *
     * @param parameters
     * @param screenResolution
     * @return
     */
    private Point getBestCameraResolution(Camera.Parameters parameters, Point screenResolution) {

        float tmp = 0f;
        // Because mindiff starts at 100, the first size always becomes best, and strict < keeps
        // the earliest size on ties.
        float mindiff = 100f;
        Camera.Size best = null;
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size s : supportedPreviewSizes) {
            // The ratio is height / width. So 1440x1080 gives |0.75 - 0.75| = 0, and 1920x1080
            // gives |0.5625 - 0.75| = 0.1875.
            tmp = Math.abs(((float) s.height / (float) s.width) - 0.75f);
            if (tmp < mindiff) {
                mindiff = tmp;
                best = s;
            }
        }

        return new Point(best.width, best.height);
    }

    private void setupCamera(Camera camera) {
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Drops any pending 1500 ms retry so that it cannot reopen the camera after it is released
        // here.
        handler.removeCallbacksAndMessages(null);
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera released in onPause when onRestart did not run or could not open it.
        if (mCamera == null && mSurface != null) {
            // Removing the retry that onRestart posted keeps two delayed opens from running.
            // notifi then tries at once and posts its own retry if needed.
            handler.removeCallbacksAndMessages(null);
            notifi();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reuses mSurface from the earlier surface callback, with the same single 1500 ms retry as
        // the first open. When this open succeeds, the check in onResume is skipped.
        mCamera = initCamera();
        if (mCamera == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCamera = initCamera();
                    startPreview(mSurface);


                }
            }, 1500);
        } else {
            startPreview(mSurface);

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a non-activity Context; type
     * becomes the extra that onCreate reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, DetectionCameraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Copies the file at pathName into DCIM/Camera on external storage under the same name,
     * registers it with MediaStore, asks the media scanner to scan that folder, then deletes the
     * source. A missing path or a directory prints a message and returns. Any I/O error is printed
     * before the delete is reached, so the source is kept.
     */
    public static void savePhotoFile(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            System.out.println("源文件不存在");
            return;
        }
        if (!file.isFile()) {
            System.out.println("源文件不是文件");
            return;
        }
        //构建目标文件的父目录
        try {
            String desDir = (Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "DCIM/Camera/";
            File destDir = new File(desDir);
            if (!destDir.exists()) {
                // mkdir creates only the last directory, so this needs DCIM to exist already.
                destDir.mkdir();
            }
            FileInputStream fileInputStream = new FileInputStream(pathName);
            try {
                FileOutputStream outputStream = new FileOutputStream(desDir + file.getName());
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = fileInputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } finally {
                fileInputStream.close();
            }
            Context context = MyApplication.getContext();
            // insertImage reads the source path, so it must run before the delete below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(desDir));
            intent.setData(uri);
            context.sendBroadcast(intent);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void upLoadPic(File mFile) {
        if (alertDialog_jiazai == null) {
            alertDialog_jiazai = new AlertDialog_jiazai(this);
        }
        alertDialog_jiazai.show();

        if (mFile != null && mFile.exists()) {
            String name = "";
            String path = mFile.getPath();
            if (mFile.isFile()) {
                String p = mFile.getName().substring(mFile.getName().lastIndexOf("."));
                name = "Android/".concat(mFile.getName().substring(0, mFile.getName().lastIndexOf(".")).concat(p));
            }

            PutObjectRequest put = new PutObjectRequest("jiangnanmeiren", name, mFile.getPath());
            OSSUtils.getoss(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // Appends the path from its last slash, for example /12345.jpg, to the fixed
                    // base, so the URL ends in the same file name as the object key.
                    String url = "http://images.example/Android".concat(path.substring(path.lastIndexOf("/"), path.length()));
                    // The dialog is dismissed before finish so that its window does not stay
                    // attached to a finishing activity.
                    if (alertDialog_jiazai != null) {
                        alertDialog_jiazai.dismiss();

                    }
                    if (type == 3) {
                        FeaturesActivity.start(DetectionCameraActivity.this, url);
                    } else {
                        SkinReportActivity.start(DetectionCameraActivity.this, url, 1, type);
                    }

                    finish();
                    Log.e("TAG---", "onSuccess: " + url);

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    LogUtils.dTag("upPic", "上传图片失败");
                    if (alertDialog_jiazai != null) {
                        alertDialog_jiazai.dismiss();
                    }

                    // The preview was stopped by takePicture, so notifi restarts the camera for
                    // another shot.
                    notifi();
                }
            });

        }
    }


    /**
     * Releases before reopening, so it also works while a camera is still held; if the reopen
     * fails, one retry runs after 1500 ms. It is called from the capture failure path, the upload
     * failure path and onResume.
     */
    public void notifi() {
        releaseCamera();
        mCamera = initCamera();
        if (mCamera == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCamera = initCamera();
                    startPreview(mSurface);


                }
            }, 1500);
        } else {
            startPreview(mSurface);

        }
    }

    /**
     * Returns the display size in pixels as (width, height); startPreview passes it to
     * getBestCameraResolution.
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

}
