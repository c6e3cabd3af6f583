/*
 * Opens the password reset page for a logged-in account. It reads the account number from the
 * LoginNumber extra, builds a NATURE Transaction carrying that number and the stored token serial,
 * and shows ResetPasswordFrg with it in android.R.id.content.
 */
package com.wellarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.wellarel.R;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.FragmentNavigator;
import unnamed.LoginStore;

public class MsaModifyPwdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msa_modify_pwd);

        Intent intent = getIntent();
        String accountNumber = intent.getStringExtra("LoginNumber");
        Transaction transaction = Transaction.of(UserType.NATURE, 6);
        transaction.setLoginNumber(accountNumber);
        // LoginStore.getToken() is dereferenced directly, so this screen expects an active login
        // token.
        transaction.setTokenSno(LoginStore.getToken().getTokenSNO());

        BaseFragment frg = ResetPasswordFrg.newInstance();
        frg.setTransaction(transaction);
        FragmentNavigator.showFragment(this, android.R.id.content, frg);

    }
}
