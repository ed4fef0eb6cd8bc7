// Replacement for VideoEditor (com.marvhong.videoeditor), not served here: only what the app calls.
package com.marvhong.videoeditor.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that shows getLayoutId() and then calls initView(). initView() runs once the
 * subclass's onCreate has finished (from onPostCreate), so views it binds there are ready.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }
}
