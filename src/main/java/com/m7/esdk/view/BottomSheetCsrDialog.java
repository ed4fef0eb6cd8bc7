/*
 * Shows a bottom-sheet satisfaction survey built from LitePal-stored data: one radio button per
 * rating option and a multi-choice grid of that option's reasons. Each button's tag holds its
 * reason list and its id equals its index, so the group listener can swap the grid contents and
 * the submit handler can find the option by the same index. On submit, required tags and remark
 * are checked before the option name, remark, chosen reasons as a JSONArray, option key and
 * thank-you text go to the CsrSubmitListener. The root view is kept across dialog recreations and
 * detached in onDestroy.
 */
package com.m7.esdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.m7.esdk.R;
import com.m7.esdk.chat.adapter.CsrReasonAdapter;
import com.m7.esdk.listener.CsrSubmitListener;
import com.m7.esdk.utils.PixelUtil;
import com.m7.esdk.utils.ToastUtils;
import com.moor.imkf.model.CsrDicBean;
import com.moor.imkf.model.ImCsrConfig;
import com.moor.imkf.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.litepal.LitePal;

public class BottomSheetCsrDialog extends BottomSheetDialogFragment {
    /**
     * Index of the checked option in the stored option list; it starts at 0 and is left unchanged
     * when the group reports -1.
     */
    private int selectedButton;
    protected BottomSheetBehavior mBehavior;
    protected BottomSheetDialog dialog;
    private CsrSubmitListener mListener;
    protected Context mContext;
    protected View rootView;
    private CsrReasonAdapter adapter;
    private List<String> mList;
    private List<String> submitLabel = new ArrayList<>();
    /**
     * Thank-you text passed to the listener when no ImCsrConfig row exists.
     */
    private String satisfyThank = "评价成功";

    public BottomSheetCsrDialog() {
    }

    public BottomSheetCsrDialog(Context context) {
        mContext = context;
    }

    public void setCsrSubmitListener(CsrSubmitListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetCsr);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The inflated view is reused if this fragment builds its dialog again; onDestroy removes
        // it from its old parent so setContentView can take it.
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.layout_csr_dialog, null);
        }
        TextView csrTitleTv = rootView.findViewById(R.id.tv_csr_title);
        AutoRadioGroup autoRadioGroup = rootView.findViewById(R.id.rg_csr_dic);
        GridView gv_reason = rootView.findViewById(R.id.gv_reason);

        Button tv_submit = rootView.findViewById(R.id.tv_submit);

        ImageView iv_crs_close = rootView.findViewById(R.id.iv_crs_close);

        EditText et_csr = rootView.findViewById(R.id.et_csr);

        mList = new ArrayList<>();
        adapter = new CsrReasonAdapter(mContext, mList);
        gv_reason.setAdapter(adapter);
        gv_reason.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        // Only the first stored config row is used; without one the layout's title and the default
        // thank-you text stay.
        ImCsrConfig config = LitePal.findFirst(ImCsrConfig.class);
        if (config != null) {
            csrTitleTv.setText(config.getSatisfyTitle());
            satisfyThank = config.getSatisfyThank();
        }
        List<CsrDicBean> csrDicBeanList = LitePal.findAll(CsrDicBean.class);
        // Cleared first so a reused root view does not collect a second set of buttons.
        autoRadioGroup.removeAllViews();
        if (csrDicBeanList != null && csrDicBeanList.size() > 0) {

            RadioGroup.LayoutParams ll = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = PixelUtil.dp2px(40);
            ll.setMargins(margin, margin, margin, margin);
            for (int i = 0; i < csrDicBeanList.size(); i++) {
                // The grid first shows the first option's reasons, matching the check(0) below.
                if (i == 0 && csrDicBeanList.get(i).getReason() != null) {
                    mList = csrDicBeanList.get(i).getReason();
                }

                RadioButton btn = createRadioButton(mContext, csrDicBeanList.get(i).getName(), autoRadioGroup, i);
                // The tag carries this option's reason list for the checked-change listener to
                // read back.
                btn.setTag(csrDicBeanList.get(i).getReason());
                autoRadioGroup.addView(btn, ll);
            }
            adapter.setList(mList);
            adapter.notifyDataSetChanged();
            autoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Because selectedButton starts at 0, the check(0) call below returns here;
                    // the grid already holds option 0's reasons from the setList above.
                    if (selectedButton == i) {
                        return;
                    }
                    if (i != -1) {
                        selectedButton = i;
                        // getChildAt(i) works with the checked id because createRadioButton gave
                        // each button its index as id.
                        List<String> tag = (List<String>) radioGroup.getChildAt(i).getTag();
                        if (tag != null) {
                            mList = tag;
                            // Positions checked for the previous option would otherwise stay
                            // checked against the new reason list.
                            gv_reason.clearChoices();
                            adapter.setList(mList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            });
            autoRadioGroup.check(0);
        }

        iv_crs_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLabel.clear();
                // With no stored options, or an index past the list, nothing is submitted and no
                // message is shown.
                if (csrDicBeanList == null || selectedButton >= csrDicBeanList.size()) {
                    return;
                }
                CsrDicBean selectDicBean = csrDicBeanList.get(selectedButton);
                String selectedButtonName = selectDicBean.getName();
                List<String> reasons = selectDicBean.getReason();
                if (reasons != null && reasons.size() > 0) {
                    // The sparse array may hold positions that were unchecked (false); only true
                    // entries are mapped to reasons by position. Example: reasons [a, b, c, d]
                    // with {0: true, 2: false, 3: true} gives [a, d].
                    SparseBooleanArray checkedPositions = gv_reason.getCheckedItemPositions();
                    for (int index = 0; index < checkedPositions.size(); index++) {
                        if (checkedPositions.valueAt(index)) {
                            int key = checkedPositions.keyAt(index);
                            submitLabel.add(reasons.get(key));
                        }
                    }
                }
                // An option that requires tags blocks submission with a toast until at least one
                // reason is checked.
                if (selectDicBean.isLabelRequired()) {
                    if (submitLabel.size() == 0) {
                        ToastUtils.showShort(mContext, "请选择满意度标签再进行提交");
                        return;
                    }
                }
                if (selectDicBean.isProposalRequired()) {
                    // Trimmed, so a remark of only spaces counts as empty.
                    if (et_csr.getText().toString().trim().length() == 0) {
                        ToastUtils.showShort(mContext, "请填写满意度评价备注再进行提交");
                        return;
                    }
                }
                LogUtils.d("button: " + selectedButtonName);
                for (String label : submitLabel) {
                    LogUtils.d("reason: " + label);
                }
                JSONArray reasonArray = new JSONArray();
                for (String reason : submitLabel) {
                    reasonArray.put(reason);
                }
                if (mListener != null) {
                    // Without a listener the tap only logs; the dialog is not dismissed here in
                    // either case.
                    mListener.onSubmitListener(selectedButtonName, et_csr.getText().toString().trim(), reasonArray, selectDicBean.getKey(), satisfyThank);
                }
            }
        });
        dialog.setContentView(rootView);
        // The behavior is taken from rootView's parent, which exists only after setContentView has
        // placed it in the sheet container.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        // Skipping the collapsed state and allowing hide means a drag down dismisses the sheet
        // instead of stopping at a peek height.
        mBehavior.setSkipCollapsed(true);
        mBehavior.setHideable(true);
        View layout = dialog.findViewById(R.id.design_bottom_sheet);
        // The Material sheet container is made transparent so only rootView's own background
        // shows.
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // Height is known only after layout, so the peek height is set to the full view height in
        // a posted runnable.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(rootView.getHeight());
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is set in onCreateDialog, which runs before onStart, so the sheet opens fully
        // expanded.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching rootView lets onCreateDialog hand the same view to a new dialog; this needs
        // rootView to exist and be attached.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void close() {
        dismiss();
    }

    /**
     * Builds one option button: the selector drawable is drawn 15dp square on the left in place of
     * the default radio circle, and the id is the option's index.
     */
    private RadioButton createRadioButton(Context context, String name, final RadioGroup radioGroup, int id) {
        final RadioButton button = new RadioButton(context);
        Drawable drawable = context.getResources().getDrawable(R.drawable.kf_radiobutton_selector);
        drawable.setBounds(0, 0, PixelUtil.dp2px(15), PixelUtil.dp2px(15));
        button.setCompoundDrawables(drawable, null, null, null);
        button.setButtonDrawable(null);
        button.setBackground(null);
        button.setCompoundDrawablePadding(PixelUtil.dp2px(8));
        button.setText(name);
        button.setTextSize(14);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setTextColor(context.getResources().getColor(R.color.color_333333));
        button.setId(id);
        button.setPadding(PixelUtil.dp2px(10), 0, PixelUtil.dp2px(20), 0);
        // Enforces single selection by hand: on checking, every other child is set unchecked and
        // this one checked. When child 0 is checked, all children and the group's check are
        // cleared first, which reports -1 to the group listener, where it is ignored.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        if (((RadioButton) radioGroup.getChildAt(0)).isChecked()&&i==0) {
                            for (int j=0;j<radioGroup.getChildCount();j++){
                                ((RadioButton) radioGroup.getChildAt(j)).setChecked(false);
                            }
                            radioGroup.clearCheck();
                        }
                        if (radioGroup.getChildAt(i).getId() != button.getId()) {
                            ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
                        } else {
                            ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
                        }
                    }
                }
            }
        });
        return button;
    }


}
