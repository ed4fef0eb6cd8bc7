package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.DialogDianAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel for paying part of an order with 美人点. The rule is the one the app states (see
 * AlertDialog_wenhao): 10 points make 1 yuan, and points are used in whole thousands from 1000 up.
 * The rows offer every thousand the user owns whose value does not exceed the order amount; the
 * confirm button reports the checked row's money and points, or "0" and 0 when none is checked.
 */
public class OrderDianDialog extends Dialog {
    private LeaveMyDialogListener listener;//接口
    private List<DianBean> list = new ArrayList<>();

    /**
     * price is the order amount as decimal text; beauty_point is the user's point balance.
     */
    public OrderDianDialog(Context context, LeaveMyDialogListener listener, String price, int beauty_point) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        double total = Double.parseDouble(price);
        for (int dian = 1000; dian <= beauty_point && dian / 10 <= total; dian += 1000) {
            DianBean bean = new DianBean();
            bean.setDian(dian);
            bean.setPrice(String.valueOf(dian / 10));
            list.add(bean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_dian);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dismiss());

        RecyclerView recy_dian = findViewById(R.id.recy_dian);
        recy_dian.setLayoutManager(new LinearLayoutManager(getContext()));
        DialogDianAdapter adapter = new DialogDianAdapter(list, getContext());
        recy_dian.setAdapter(adapter);
        adapter.setClickListener(position -> {
            // One row at most: tapping the checked row unchecks it.
            boolean check = !list.get(position).isIscheck();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIscheck(false);
            }
            list.get(position).setIscheck(check);
            adapter.notifyDataSetChanged();
        });

        TextView bt_qr = findViewById(R.id.bt_qr);
        bt_qr.setOnClickListener(v -> {
            for (DianBean bean : list) {
                if (bean.isIscheck()) {
                    listener.onQr(bean.getPrice(), bean.getDian());
                    return;
                }
            }
            listener.onQr("0", 0);
        });
    }

    public interface LeaveMyDialogListener {
        /**
         * price is the money the points are worth, as decimal text; dian is the number of points.
         */
        void onQr(String price, int dian);
    }

    /**
     * One row: a number of points and the money it is worth.
     */
    public static class DianBean {
        private int dian;
        private String price;
        private boolean ischeck;

        public int getDian() {
            return dian;
        }

        public void setDian(int dian) {
            this.dian = dian;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
