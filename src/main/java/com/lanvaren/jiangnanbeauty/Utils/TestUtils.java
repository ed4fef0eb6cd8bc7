/*
 * Static helpers for unrelated app chores: decimal arithmetic and number formatting, reading the
 * app's version name, sending the user to an app store or a web download page to update, MD5 hex
 * digests, putting drawables in front of a TextView label, and comparing two doubles. No method
 * keeps state between calls. dialogUpdateVersion relies on getInstalledMarketPkgs to learn which
 * store apps can open market links. Each arithmetic method turns its doubles into BigDecimal
 * through their shortest decimal text before operating, so results follow the decimal digits a
 * caller sees rather than the binary values.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TestUtils {
    /**
     * 加法 两个数相加
     *
     * @param value1
     * @param value2
     * @return
     */
    public static Double add(double value1, double value2) {
        // Going through Double.toString gives BigDecimal the short decimal text, so add(0.1, 0.2)
        // computes "0.1" + "0.2" = 0.3 exactly and returns 0.3, not the 0.30000000000000004 that
        // plain double addition gives. NaN or infinite input makes Double.toString return text
        // that the BigDecimal constructor rejects with NumberFormatException; the same holds for
        // sub, mul and the div methods.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 减法 两个数相减
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double sub(double value1, double value2) {
        // Example: sub(1.0, 0.9) subtracts "0.9" from "1.0" and returns 0.1, where 1.0 - 0.9 on
        // doubles gives 0.09999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 乘法 两个数相乘
     *
     * @param value1
     * @param value2
     * @return
     */
    public static Double mul(double value1, double value2) {
        // Example: mul(0.1, 3) multiplies "0.1" by "3.0" to get 0.30, returned as 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  保留的小数位数
     * @return 两个参数的商
     */

    public static double div(double value1, double value2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // The quotient is rounded half up to scale digits, e.g. div(2, 3, 2) returns 0.67 and
        // div(10, 3, 2) returns 3.33. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    public static double div2(double value1, double value2, int scale) {
        // 被除数不大于0时直接返回0
        if (value1 <= 0) {
            // Any dividend of zero or below, negatives included, short-circuits to 0 without
            // dividing, so a zero divisor with such a dividend does not throw.
            return 0;
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(value1));
            BigDecimal b2 = new BigDecimal(Double.toString(value2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    public static double div3(double value1, double value2, int scale) {
        // 被除数不大于0时直接返回0，结果直接截断
        if (value1 <= 0) {
            return 0;
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(value1));
            BigDecimal b2 = new BigDecimal(Double.toString(value2));
            // ROUND_DOWN drops extra digits toward zero: div3(2, 3, 2) returns 0.66 where div2
            // would return 0.67.
            return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
        }
    }

    /**
     * 保留两位小数
     *
     * @param a
     * @return
     */
    public static String formatDouble3(double a) {
        // With "#" the integer part is optional, so 0.5 formats as ".50" with no leading zero, and
        // 3.14159 gives "3.14". DecimalFormat rounds half-even by default and uses the default
        // locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#.00");//保留两位，有舍入
        return df.format(a);
    }

    public static String formatDouble4(double a) {
        // Zero is special-cased because the pattern "#.0" would print it as ".0"; other values
        // between -1 and 1 still lose the leading zero, e.g. 0.46 becomes ".5".
        if (a == 0) {
            return "0.0";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");//保留一位，有舍入

            return df.format(a);
        }
    }

    // 获取应用版本名
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            // Flag 0 requests basic package info only; versionName stays null if the lookup
            // throws, so callers can receive null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    // 从应用商店获取新版本，没有应用商店时打开网页下载页
    public static void dialogUpdateVersion(String url, Context context) {

        // The loop walks the store packages in the order the package manager returned them and
        // stops at the first one found among the five it checks. Every match sends the same market
        // URI for this app.
        ArrayList<String> list = getInstalledMarketPkgs(context);
        boolean hasInstallMarket=false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("com.tencent.android.qqdownloader")) {
                hasInstallMarket=true;

                // The intent names no target package, so the system picks which market-capable app
                // opens it, not necessarily the package that matched.
                Intent localIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.lanvaren.jiangnanbeauty"));
                context.startActivity(localIntent);
                break;
            } else if (list.get(i).equals("com.oppo.market")) {
                hasInstallMarket=true;

                Intent localIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.lanvaren.jiangnanbeauty"));
                context.startActivity(localIntent);
                break;
            } else if (list.get(i).equals("com.xiaomi.market")) {
                hasInstallMarket=true;
                Intent localIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.lanvaren.jiangnanbeauty"));
                context.startActivity(localIntent);
                break;
            } else if (list.get(i).equals("com.bbk.appstore")) {
                hasInstallMarket=true;
                Intent localIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.lanvaren.jiangnanbeauty"));
                context.startActivity(localIntent);
                break;

            } else if (list.get(i).equals("com.huawei.appmarket")) {
                hasInstallMarket=true;
                Intent localIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.lanvaren.jiangnanbeauty"));
                context.startActivity(localIntent);
                break;

            }
        }
        // Reached only when none of the checked store packages is installed, including when the
        // list is empty.
        if (hasInstallMarket!=true){
            //当手机没有支持的应用商店时，打开网页下载页
            Intent t1 = new Intent();
            t1.setAction("android.intent.action.VIEW");
            Uri t2 = Uri
                    .parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.lanvaren.jiangnanbeauty");
            t1.setData(t2);
            context.startActivity(t1);
        }
    }

    /**
     * 获取当前手机安装的应用商店的包名
     *
     * @param context
     * @return
     */
    public static ArrayList<String> getInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<String>();
        if (context == null)
            return pkgs;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("market://details?id="));
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0)
            return pkgs;
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            // A package with several matching activities is added once per activity, since no
            // duplicate check is made; entries whose package name is empty or unreadable are
            // skipped.
            String pkgName = "";
            try {
                ResolveInfo info = infos.get(i);
                pkgName = info.activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }

        return pkgs;
    }


    /**
     * md5加密方式
     *
     * @param s 要进行MD5加密的字符串
     * @return 加密后的字符串
     */
    public static String md5(String s) {
        String re = "";
        // Null or empty input returns an empty string rather than the digest of zero bytes.
        if (TextUtils.isEmpty(s)) {
            return re;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on how that
            // charset encodes non-ASCII text. The result is 32 lowercase hex characters.
            byte[] bytes = digest.digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte temp : bytes) {
                // 将每个字节与0xFF进行与运算，再借助Integer转化为16进制
                String str = Integer.toHexString(temp & 0xFF);
                // Padding keeps two characters per byte: byte 0x0a gives "a", written as "0a".
                if (str.length() == 1) {
                    sb.append("0" + str);
                } else {
                    sb.append(str);
                }
            }
            re = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re;
    }

    public static String getMd5Value(String sSecret) {
        try {
            // Produces the same 32-character lowercase hex digest as md5 for non-empty text, but
            // an empty string is hashed rather than returned as "", and null input throws
            // NullPointerException.
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();// 加密
            for (int offset = 0; offset < b.length; offset++) {
                // A signed byte is shifted into 0..255 by adding 256, e.g. -1 becomes 255 and
                // prints as "ff"; values under 16 get a leading "0".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();// 32位的加密
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setTextStyle(String a, Drawable sexleft, TextView text) {
        // Three spaces are prefixed: the first is covered by the image and the other two leave a
        // gap before the text, e.g. "Amy" becomes "[img]  Amy".
        SpannableString ss = new SpannableString("   " + a);
        if (sexleft != null) {
            ImageSpan span = new ImageSpan(sexleft);
            ss.setSpan(span, 0, 1, Spanned.SPAN_MARK_MARK);//第一个字符替换为图片
        } else {
            ss.setSpan("", 0, 1, Spanned.SPAN_MARK_MARK);
        }
        text.setText(ss);
    }

    public static void setTextStyle(String a, Drawable sexleft, Drawable sexright, TextView text) {
        // Four spaces are prefixed so index 0 holds the left image and index 2 the right image,
        // with spaces at 1 and 3 separating the images from each other and from the text.
        SpannableString ss = new SpannableString("    " + a);
        if (sexleft != null) {
            ImageSpan span = new ImageSpan(sexleft);
            ss.setSpan(span, 0, 1, Spanned.SPAN_MARK_MARK);//第一个字符替换为图片
        } else {
            ss.setSpan("", 0, 1, Spanned.SPAN_MARK_MARK);
        }
        if (sexright != null) {
            ImageSpan span1 = new ImageSpan(sexright);
            ss.setSpan(span1, 2, 3, Spanned.SPAN_MARK_MARK);//第三个字符替换为图片
        } else {
            ss.setSpan("", 2, 3, Spanned.SPAN_MARK_MARK);
        }
        text.setText(ss);
    }


    public static int formdx(double a1, double b1) {
        // Returns BigDecimal.compareTo, i.e. -1, 0 or 1 for less, equal or greater, after printing
        // a matching message to standard output.
        BigDecimal a = new BigDecimal(a1);
        BigDecimal b = new BigDecimal(b1);
        if (a.compareTo(b) < 0)
            System.out.println("第二位数大！");
        if (a.compareTo(b) == 0)
            System.out.println("两位数一样大！");
        if (a.compareTo(b) > 0)
            System.out.println("第一位数大！");
        return a.compareTo(b);
    }

}
