/*
 * Hosts QrcodeConfirmFrg in place of the activity's content view. It hands the fragment a
 * nature-user Transaction carrying the QR text received in the "qrinfo" intent extra.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.jalnovia.tac_module_base_ui.base.BaseActivity;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;

public class QrInfoResultActivity extends BaseActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		BaseFragment frg = QrcodeConfirmFrg.newInstance();
		Transaction transaction = Transaction.of(UserType.NATURE, 14);
		// A missing extra gives null, which is passed to setQrInfo unchanged.
		String qrInfo = getIntent().getStringExtra("qrinfo");
		transaction.setQrInfo(qrInfo);
		frg.setTransaction(transaction);
		ft.replace(android.R.id.content, frg);
		ft.commit();
	}

}
