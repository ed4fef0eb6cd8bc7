/*
 * Shows an image path and a list of RectangeBean, received as extras, in a DeteCtionImageView, and
 * closes on a tap on that view or on the background layout. start packs both extras, and onCreate
 * reads them back under the same keys.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.RectangeBean;
import com.lanvaren.jiangnanbeauty.view.DeteCtionImageView;

import java.util.ArrayList;
import java.util.List;

public class DetectionFigureActivity extends AppCompatActivity {


    List<RectangeBean> rectangeBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_figure);


        Intent intent = getIntent();
        String path = intent.getStringExtra("image");

        // The list arrives as the Serializable ArrayList put in by start and is cast unchecked. It
        // is null when the extra is absent, and it replaces the empty list from the field
        // initializer.
        rectangeBeanList = (List<RectangeBean>) intent.getSerializableExtra("data");


        DeteCtionImageView iv_tu = findViewById(R.id.iv_tu);
        iv_tu.setData(path, rectangeBeanList);


        iv_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ConstraintLayout constraintLayout = findViewById(R.id.ll_beij);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-activity Context. The list parameter is an ArrayList so
     * that putExtra can store it as a Serializable.
     */
    public static void start(Context context, String image, ArrayList<RectangeBean> listExtra) {
        Intent intent = new Intent(context, DetectionFigureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image", image);
        intent.putExtra("data", listExtra);
        context.startActivity(intent);
    }
}
