/*
 * Lets the user switch notifications, ring and vibration, saving each change at once through
 * LitePal to one SettingModel row. It also opens the system app-details screen for this package.
 * On the first visit it creates that row with all three on; otherwise it loads the first stored
 * row into the switches.
 */
package com.m7.esdk.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.m7.esdk.R;
import com.m7.esdk.base.BaseActivity;
import com.moor.imkf.model.SettingModel;

import org.litepal.LitePal;

public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_setting);
		SwitchCompat swNotify = (SwitchCompat) findViewById(R.id.switch_notify);
		SwitchCompat swRing = (SwitchCompat) findViewById(R.id.switch_ring);
		SwitchCompat swVibrator = (SwitchCompat) findViewById(R.id.switch_vibrator);
		RelativeLayout rlSystem = (RelativeLayout) findViewById(R.id.rl_system);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		SettingModel settingModel;
		// Only the first stored row is read, so one row serves as the settings record.
		if (LitePal.isExist(SettingModel.class)) {
			settingModel = LitePal.findFirst(SettingModel.class);
			swNotify.setChecked(settingModel.isAllowNotify());
			swRing.setChecked(settingModel.isAllowSound());
			swVibrator.setChecked(settingModel.isAllowVibrator());
		} else {
			// The new row has all three set true, but the switches are not set here, so their
			// checked state comes from the layout.
			settingModel = new SettingModel();
			settingModel.setAllowNotify(true).setAllowSound(true).setAllowVibrator(true).save();
		}
		// Listeners are attached after the setChecked calls, so loading the switches saves
		// nothing; each later change saves the shared model at once.
		swNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				settingModel.setAllowNotify(b).save();
			}
		});
		swRing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				settingModel.setAllowSound(b).save();
			}
		});
		swVibrator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				settingModel.setAllowVibrator(b).save();
			}
		});
		rlSystem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开系统设置中的应用程序信息界面的intent
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// A "package" URI with this app's name makes the settings screen show this app's
				// details.
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		});
	}
}
