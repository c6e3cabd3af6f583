/*
 * Runs the face-check step of the corporate password reset. Tapping the info item requests the
 * camera permission, and the permission callback starts face capture through senstimeService. On
 * success the captured bytes are Base64-encoded into viewModel.faceToken and the info text is
 * marked as succeeded. On a string failure the token is cleared and the text is marked as failed.
 * Submit only calls fetchCorpInfo. Any value from corpInfoFound then builds a Transaction from the
 * face token and the home step's selections and swaps in ResetPasswordFrg.
 */
package com.wellarel.ui.corp.forgetpassword;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.ui.ResetPasswordFrg;
import com.wellarel.vm.CorpForgetPwdVm;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

import unnamed.FormBinding;
import unnamed.FragmentNavigator;
import unnamed.PermissionHelper;
import unnamed.ResultCallbacks;

public class CorpForgetPwdByFaceFragment extends KBaseFragment<CorpForgetPwdVm,
        FormBinding> {

    /**
     * Set by CorpForgetPwdByFaceFragment$$ARouter$$Autowired.inject from ARouter;
     * startFaceCollect handles the case where it is still null.
     */
    @Autowired
    public ISenstimeService senstimeService;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_corp_forget_pwd_by_face;
    }

    public static CorpForgetPwdByFaceFragment newInstance() {
        return new CorpForgetPwdByFaceFragment();
    }

    @Override
    public CorpForgetPwdVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(CorpForgetPwdVm.class);
    }

    private void requestCameraPermission(View view) {
        // onCollectRequested is handed to PermissionHelper as the callback for the CAMERA request,
        // so capture is started through that helper rather than directly by the click.
        PermissionHelper.requestPermission(getActivity(), this::onCollectRequested, Manifest.permission.CAMERA);
    }

    private void onConfirmClick(View view) {
        // Submit does not check faceToken itself. Navigation happens only through the
        // corpInfoFound observer registered in onActivityCreated.
        viewModel.fetchCorpInfo();
    }

    private void onCollectRequested(Object object) {
        startFaceCollect();
    }

    /**
     * The Boolean is not read, so any emission from corpInfoFound navigates.
     */
    private void onVerifiedChanged(Boolean isVerified) {
        navigateToReset();
    }

    public final void navigateToReset() {
        Transaction forgetTransaction = Transaction.of(UserType.CORPORATION, 3);

        // This carries whatever the last capture left: Base64 text after a success, or an empty
        // string after a string failure.
        forgetTransaction.setFaceImg(viewModel.faceToken);
        forgetTransaction.setCorpCreditCode(viewModel.certNo.get());
        // selectedCorpType and selectedCert are dereferenced, so the home step must have filled
        // both.
        forgetTransaction.setCorpType(viewModel.selectedCorpType.get().getCode());
        forgetTransaction.setCertType(viewModel.selectedCert.get().getCodeId());
        forgetTransaction.setIdCardNumber(viewModel.creditCode.get());
        forgetTransaction.setLoginNumber(viewModel.loginNumber);

        BaseFragment resetFragment = ResetPasswordFrg.newInstance();
        resetFragment.setTransaction(forgetTransaction);
        // The reset screen replaces the content of R.id.container.
        FragmentNavigator.replaceFragment(getActivity(), R.id.container, resetFragment);
    }

    /**
     * 启动人脸识别流程
     */
    public final void startFaceCollect() {
        if (senstimeService == null) {
            Toast.makeText(getActivity(), "公安扫脸模块未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        senstimeService.startSign(getActivity(), new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                // With Base64.DEFAULT the output is wrapped with line breaks and ends with a
                // newline, and that exact text is what gets stored as faceToken.
                String base64 = Base64.encodeToString(result, Base64.DEFAULT);
                bindingHolder.getBinding().infoItem.setTextColor(getResources().getColor(R.color.tacsdk_text_normal));
                bindingHolder.getBinding().infoItem.setText(R.string.tacsdk_autonym_face_collect_succ);
                viewModel.faceToken = base64;
            }

            @Override
            public void onFailed(String s) {
                bindingHolder.getBinding().infoItem.setTextColor(getResources().getColor(R.color.tacsdk_text_validate_failed));
                bindingHolder.getBinding().infoItem.setText(R.string.tacsdk_autonym_face_collect_failed);
                // Clearing the token means an earlier successful capture is not carried forward
                // after a later failure.
                viewModel.faceToken = "";
            }

            @Override
            public void onFailed(Throwable error) {
                // Inside the anonymous class, this refers to the Callback instance, not the
                // fragment.
                ResultCallbacks.notifyFailure(this, error);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindingHolder.getBinding().infoItem.setOnClickListener(this::requestCameraPermission);
        bindingHolder.getBinding().submitButton.setOnClickListener(this::onConfirmClick);
        viewModel.corpInfoFound.observe(this, this::onVerifiedChanged);
    }
}
