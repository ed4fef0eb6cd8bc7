/*
 * Opens the UCrop screen for a source image with a chosen starting aspect ratio, writing the
 * result to a new timestamp-named JPEG in the public Pictures directory, and returns that file's
 * path straight away. The crop itself finishes later in UCrop's activity, which reports back to
 * the calling activity under requestCode.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanvaren.jiangnanbeauty.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class startUcop {
    //启动 CROP
    public static String startUCrop(Activity context, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY) {
        // 剪裁后的图片文件名
        String picturename = System.currentTimeMillis() + ".jpg";

        // 获取手机中用于存储媒体文件的标准目录，图片默认路径
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // 创建目录（如果它不存在的话）
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 创建一个新的文件
        File file = new File(dir, picturename);
        // This path is returned before cropping happens; the file holds the cropped image only
        // after UCrop reports success for requestCode.
        String paths = file.getAbsolutePath();
        // 剪裁结果保存的位置
        Uri destinationUri = Uri.fromFile(file);

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);

        // 设置剪裁参数
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); // 允许滑动、旋转、缩放。
        options.setHideBottomControls(true); // 隐藏底部工具栏
        options.setToolbarColor(ActivityCompat.getColor(context, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(context, R.color.white));
        options.setFreeStyleCropEnabled(true);//开启自由裁剪
        uCrop.withOptions(options);

        // 设置裁剪比例
        uCrop.withAspectRatio(aspectRatioX, aspectRatioY);

        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        uCrop.start((AppCompatActivity) context, requestCode);
        return paths;
    }
}
