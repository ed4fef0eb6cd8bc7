/*
 * Shows a title-less, non-cancelable dialog whose body is one of five fixed explanatory texts,
 * chosen by the integer field aa. A caller builds it, calls setaaa to pick the text, then shows
 * it. onCreate runs initView once, so aa must be set before the first show, and a later change
 * does not redraw the dialog. Back presses and outside touches are turned off, so the close icon
 * is how the user leaves. The setters for the yes/no texts, listeners, message and colours only
 * store values in the code shown here.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_wenhao extends Dialog implements View.OnClickListener {
    /**
     * Set only by the one-argument constructor; the two-argument constructor leaves it null.
     */
    private Context context;
    private String messageStr, yesStr, noStr;//内容、确定和取消的文字
    private onYesOnclickListener yesOnclickListener;//确定被点击的接口
    private onNoOnclickListener noOnclickListener;//取消被点击的接口
    /**
     * Picks the text in initView: 1 (the default) through 5 each map to one text, and any other
     * value leaves the layout's own text and title state untouched.
     */
    int aa = 1;
    private int yesColor;//确定按钮的字体颜色
    private int noColor;//取消按钮的字体颜色
    private int messageColor;//内容的字体颜色

    public AlertDialog_wenhao(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AlertDialog_wenhao(Context context) {
        // Applies the project's MyDialog style as the window theme.
        this(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can no longer be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_wenhao);
        initView();//初始化界面控件
        initData();
        initEvent();

        // Turns off both back-press cancel and outside-touch cancel, so the dialog closes only
        // through dismiss, such as from the close icon wired in initView.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null string keeps the text set earlier, but the listener is replaced on every call,
        // even with null; the confirm setter below follows the same rule.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     *
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        TextView content = findViewById(R.id.tv_one);
        TextView title = findViewById(R.id.tv_title);
        // Values 1 to 3 are checked as one else-if chain, and 4 and 5 as separate ifs; since the
        // values are distinct, at most one branch runs. For example, aa = 3 makes the title
        // visible and fills both the title and the body.
        if (aa == 1) {
            content.setText("1、肌龄：综合面部紧致度、细纹、皱纹、眼袋、色斑等衰老因素，衡量肌肤实际年龄。\n" +
                    "2、总分：评估全脸肌肤状态，整体肌肤问题越少，评分越高。\n" +
                    "3、健康度：毛孔、黑头、痘痘等问题越少，得分越高。\n" +
                    "4、细腻度：皮肤越光滑，斑点痘痘越少得分越高。\n" +
                    "5、紧致度；面部下垂、凹陷、细纹、皱纹越少得分越高。\n" +
                    "6、敏感度；肌肤耐受度越高，得分越高。\n" +
                    "7、年轻度：皮肤越紧致光滑、细纹越少，得分越高。\n" +
                    "8、暗沉度：肤色越均匀，色斑、暗沉、泛红情况越少，得分越高。");
        } else if (aa == 2) {
            content.setText("优惠券使用说明：\n" +
                    "\n" +
                    "1.\u00a0预约金优惠券仅限使用在医美项目预约金支付中；\n" +
                    "2.\u00a0尾款优惠券仅限使用在医美项目的尾款支付中；\n" +
                    "3.\u00a0同一商品只可使用同类优惠券一次，并按照优惠券使用说明使用，仅限满足条件的品类，专场或特定商品使用；\n" +
                    "4.\u00a0优惠券上注明有效期的，用户在下单完成支付的时间需在有效期内方可使用；\n" +
                    "5.\u00a0特殊商品不支持使用优惠券，特殊商品包括但不限于秒杀商品、量肤定制全年计划等；\n" +
                    "6.\u00a0优惠券均不设找零，若优惠券大于订单应付金额时，差额不予退回；\n" +
                    "7.\u00a0单个医美项目/产品或多个产品订单交易成功后若发生退款，订单中全部商品退款成功后，优惠券可退回；若多个医美项目订单或量肤定制全年计划订单交易成功后若发生退款，优惠券不可退回。");
        } else if (aa == 3) {
            // Only cases 3 and 5 reveal the title view; the others leave its visibility as the
            // layout set it.
            title.setVisibility(View.VISIBLE);
            title.setText("美人点说明");
            content.setText("什么是美人点？\n" +
                    "美人点为星禾全球合伙人的专属福利，是共享购买流水订单获取的收益。\n\n" +
                    "如何获取美人点？\n" +
                    "1.合伙人分享自己身份标识的二维码，引导新用户下载悦颜app并成功注册（绑定对应邀请码），即可获得10美人点(仅限于邀请首次注册的新用户)；\n" +
                    "2.被邀请人绑定合伙人邀请码，形成共享关系。被邀请人购买悦颜app的产品后，合伙人可享有该产品订单100%的美人点（注：①订单确认收货后，美人显示到账；②实际到账美人点按当前合伙人等级分配收益）；\n" +
                    "3.美人点仅购买实物商品（护肤品）及全年定制计划产生，购买整形项目无法产生美人点；\n" +
                    "4.合伙人使用当前账号购买商品，该账号无美人点累计。\n\n" +
                    "美人点使用规则：\n" +
                    "1.美人点可以按照10:1的比例进行提现，或直接在平台进行消费\n" +
                    "a.美人点可提现部分可抵扣相应产品金额，悦颜APP上所有护肤产品均可抵扣；\n" +
                    "b.美人点可提现部分可抵扣相应项目金额，悦颜APP上所有医美项目均可抵扣；\n" +
                    "2.美人点最低兑换要求为1000点且需为1000的倍数，即最低提现金额为100元。例如：拥有美人点10100点，可提现部分美人点为10000点，提现到账的金额为1000元，账户内剩余美人点为100点；\n" +
                    "3.美人点仅取整数部分计算");
        }
        if (aa == 4) {
            content.setText("1.\u00a0共享订单是您的推广人交易成功后，展示于您的共享流水页面，记为有效共享流水。\n" +
                    "2.\u00a0共享订单形成的返利以美人点累计于您账户。\n" +
                    "3.\u00a0共享订单退款或申请售后不会扣除已到账的美人点，但相关订单将被记录为非正常订单。\n" +
                    "4.\u00a0共享订单产生的流水额有效期为一年，一年后失效。每月25日统计失效订单，合伙人具体返利将根据现有流水进行等级调整。");
        }
        if (aa == 5) {
            title.setVisibility(View.VISIBLE);
            title.setText("美人点使用说明");
            content.setText("1.\u00a0美人点可以按照10:1的比例抵扣现金直接在平台进行消费；\n" +
                    "2.\u00a0美人点最低使用1000点且需为1000的倍数，即最低抵扣金额为100元。例如：拥有美人点10100点，最多可使用美人点10000点，抵扣金额为1000元 ，账户内剩余美人点为100点；\n" +
                    "3.\u00a0美人点仅取整数部分计算\n" +
                    "4.特殊产品包括但不限于全年量肤定制计划不能直接用美人点抵扣。");
        }

        ImageView iv_cha = findViewById(R.id.iv_cha);
        // The close icon only dismisses; no yes or no listener is called.
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }

    public void setMessageTvColor(int messageColor) {
        this.messageColor = messageColor;
    }

    /**
     * Takes effect only if called before the dialog's onCreate runs.
     */
    public void setaaa(int aa) {
        this.aa = aa;
    }

    private void initData() {
    }

    private void initEvent() {
    }


    /**
     * 设置确定按钮和取消被点击的接口
     */
    public interface onYesOnclickListener {
        void onYesClick(int contentType, String coupon_code);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }


    @Override
    public void onClick(View v) {
    }
}
