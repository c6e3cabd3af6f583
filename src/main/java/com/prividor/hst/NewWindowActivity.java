/*
 * An activity built on BaseActivity that only inflates the activity_web_window layout, with no
 * further setup.
 */
package com.prividor.hst;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.prividor.hst.module.base.BaseActivity;

public class NewWindowActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_window);
    }
}
