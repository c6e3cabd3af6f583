/*
 * Hosts the phone-number change flow: after setting its layout, each onCreate places a new
 * MsaModifyPhoneFragment into android.R.id.content through FragmentNavigator.
 */
package com.wellarel.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wellarel.R;

import unnamed.FragmentNavigator;

public class MsaModifyPhoneActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msa_modify_phone);

        FragmentNavigator.showFragment(this, android.R.id.content, new MsaModifyPhoneFragment());
    }

}
