/*
 * Shows a withdrawal service agreement. It reads "type" (default 1) and "real_name" from the
 * launching intent. When the type is 1, it puts the agreement text into the bound text view, with
 * the real name as the first party, and sets the title. The layout comes from getLayoutId, and
 * onCreate binds the views through ButterKnife. For every type, initView also builds a title bar
 * whose back icon closes the screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marvhong.videoeditor.base.BaseActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;

/**
 * 提现服务协议界面
 */
public class TixianxyActivity extends BaseActivity {
    /**
     * Assigned by the generated TixianxyActivity_ViewBinding, which throws if the layout has no
     * view with id tv_text.
     */
    @BindView(R.id.tv_text)
    TextView tvText;


    @Override
    protected int getLayoutId() {
        // The returned layout must contain tv_text, or the binding step fails when it looks the
        // view up.
        return R.layout.ac_yinsi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so the layout must already be attached to
        // the window when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The title stays empty unless type is 1. Any other type leaves the title bar blank and
        // the text view unchanged.
        String title="";
        Intent intent = getIntent();
        // The default of 1 means an intent with no "type" extra still shows the agreement.
        int type = intent.getIntExtra("type", 1);
        if (type==1){
            // If the extra is absent, this is null and string concatenation writes the word "null"
            // after the first-party label.
            String real_name = intent.getStringExtra("real_name");
            String head="甲方："+real_name+"\n"+"乙方：示例公司"+"\n"+
                    "一、提现\n" +
                    "1.您可以通过清潭美人平台合伙人计划向您开放的提现功能，将您合伙人账户中的美人点按比例兑换为现金转入您绑定的支付宝账户中。\n" +
                    "2.清潭美人将于收到您的前述指示后，尽快将相应的款项汇入您绑定的支付宝账户（根据您提现时间不同，会产生汇入时间上的差异）。\n" +
                    "3.合伙人计划每月的收益总额将于次月1日进行结算，结算后方可提现。\n" +
                    "4.申请提现时间为每月25日至30日，若当月无30日则提现申请时间为当月最后一天。\n"+
                    "二、费用\n" +
                    "1.清潭美人合伙人计划在推广期间，免收提现手续费。\n" +
                    "2.清潭美人合伙人计划每日提现金额上限为人民币一千元整，每日提现次数上限为三次。\n"+
                    "3.清潭美人有权对提现请求进行人工安全审核，审核时间约为1-2个工作日。\n" +
                    "三、其他事项\n" +
                    "1.您了解，上述提现服务涉及清潭美人与银行、第三方支付机构等第三方的合作。您同意：\n" +
                    "（a）受银行、第三方支付机构等第三方仅在工作日进行资金代扣及划转的现状等各种原因所限，清潭美人不对前述服务的资金到账时间做任何承诺，也不承担与此相关的责任，包括但不限于由此产生的利息、货币贬值等损失；\n" +
                    "（b）一经您使用前述服务，即表示您不可撤销地授权清潭美人进行相关操作，且该操作是不可逆转的，您不能以任何理由拒绝付款或要求取消交易。就前述服务，清潭美人暂不会向您收取费用，但您应按照第三方的规定向第三方支付费用，具体请见第三方网站的相关信息。您与第三方之间就费用支付事项产生的争议或纠纷，与清潭美人无关。\n" +
                    "2.清潭美人有权基于交易安全等方面的考虑不时设定涉及交易的相关事项，包括但不限于交易限额、交易次数等。您了解，清潭美人的前述设定可能会对您的交易造成一定不便，您对此没有异议。\n" +
                    "3.如果清潭美人发现了因系统故障或其他任何原因导致的处理错误，无论有利于清潭美人还是有利于您，清潭美人都有权在通知您后纠正该错误。\n" +
                    "（1）如果该错误导致您实际收到的金额少于您应获得的金额，则清潭美人在确认该处理错误后会尽快将您应收金额与实收金额之间的差额存入您的会员账户。\n" +
                    "（2）如果该错误导致您实际收到的金额多于您应获得的金额，则无论错误的性质和原因为何，您都应及时根据清潭美人向您发出的有关纠正错误的通知的具体要求返还多收的款项或进行其他相关操作。\n" +
                    "（3）您理解并同意，您因前述处理错误而多付或少付的款项均不计利息，清潭美人不承担因前述处理错误而导致的任何损失或责任（包括您可能因前述错误导致的利息、汇率等损失）。\n" +
                    "4.在任何情况下，对于您使用清潭美人服务过程中涉及由第三方提供相关服务的责任由该第三方承担，清潭美人不承担该等责任，包括但不限于：\n" +
                    "（1）银行、第三方支付机构等第三方未按照您的指令进行操作引起的任何损失或责任；\n" +
                    "（2）因银行、第三方支付机构等第三方原因导致资金未能及时到账或未能到账引起的任何损失或责任；\n" +
                    "（3）银行、第三方支付机构等第三方对交易限额或次数等方面的限制而引起的任何损失或责任；\n" +
                    "（4）因其他第三方的行为或原因导致的任何损失或责任。\n" +
                    "5.因您自身的原因导致清潭美人服务无法提供或提供时发生任何错误而产生的任何损失或责任，由您自行负责，清潭美人不承担责任，包括但不限于：\n" +
                    "（1）您未按照本协议或清潭美人网站不时公布的任何规则进行操作；\n" +
                    "（2）因您使用的银行卡的原因导致的损失或责任，包括您使用未经认证的银行卡或使用非您本人的银行卡或使用信用卡，您的银行卡被冻结、挂失等；\n" +
                    "（3）因您绑定的支付宝的原因导致的损失或责任，包括但不限于您绑定支付宝出现账号错误等，账号冻结等；\n" +
                    "（4）您合伙人账户内兑换美人点不足。\n"+
                    "6.本协议是电子协议，甲方提现成功后生效。\n"+
                    "7.本协议未尽事宜，由双方协商解决。任何对本协议的修改、补充、完善，均需以书面形式提出，并经双方签字盖章后生效。\n\n";
            // The whole agreement goes into one TextView, and the line breaks in the string
            // separate its sections.
            tvText.setText(head);
            title="提现服务协议";
        }
        // The title bar is built for every type, so the back icon works even when no agreement is
        // shown.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setTitleText(title);
    }
}
