/*
 * Re-authenticates the user by password. The username field is prefilled from the transaction's
 * login number, and the submit button is enabled only while the password field reports a valid
 * value. A click sends the transaction's token serial number with the typed password, and only a
 * successful response closes the screen.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import unnamed.ClickListenerFactory;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;

/**
 * 输入密码重新认证，成功后以RESULT_OK结束所在Activity
 */

public class ReauthPasswordFrg extends BaseFragment implements View.OnClickListener {
    public InfoItemEdit usernameEdit, passwordEdit;
    public Button reauthButton;

    @Override
    public void onViewReady() {
        super.onViewReady();
        bindViews();
        // Runs once after binding so the button's state matches the password field before any
        // typing.
        updateReauthButton();
    }

    public final void bindViews() {
        usernameEdit = findViewFromId(R.id.tacsdk_username);
        usernameEdit.setText(transaction.getLoginNumber());

        passwordEdit = findViewFromId(R.id.tacsdk_password);
        reauthButton = findViewFromId(R.id.tacsdk_reauth);

        // Every edit to the password re-checks validity, keeping the button in step with the
        // field.
        passwordEdit.setOnValueChangedListener(new InfoItemEdit.OnValueChangedListener() {
            @Override
            public void onValueChanged(Editable editable) {
                updateReauthButton();
            }
        });
        reauthButton.setOnClickListener(ClickListenerFactory.wrap(this));
    }

    public final void setResultAndFinish() {
        // getActivity can be null once the fragment is detached, for example when the response
        // arrives late, and then nothing is set or finished.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tacsdk_reauth) {
            submitReauth();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tacsdk_fragment_reauth_password, parent, false);
    }

    public final void submitReauth() {
        TacRxHelper.getTacsService()
                .natureReauthPassword(transaction.getTokenSno(), passwordEdit.getValue())
                .compose(TacRxHelper.<Void>transformerForFragment(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void aVoid) {
                        setResultAndFinish();
                    }
                });
    }

    public final void updateReauthButton() {
        // Validity is decided by InfoItemEdit, not by this fragment.
        reauthButton.setEnabled(passwordEdit.isValid());
    }
}
