/*
 * Face-verification step of the natural-person password reset. Tapping the info item requests
 * camera permission and runs a face capture through ISenstimeService, and the captured bytes are
 * stored as that view's tag. Tapping submit reads the tag back and builds a NATURE Transaction
 * with the Base64 face image and the identity fields held in the shared NatureForgetPwdVm. It then
 * hands that transaction to ResetPasswordFrg. The view tag is the only link between capture and
 * submit, so a failed capture clears it and blocks the next step.
 */
package com.wellarel.ui.nature.forgetPassWord;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.ui.ResetPasswordFrg;
import com.wellarel.vm.NatureForgetPwdVm;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

import unnamed.ResultCallbacks;
import unnamed.FormBinding;
import unnamed.FragmentNavigator;
import unnamed.PermissionHelper;

public class NatureForgetPwdByFaceFrg extends KBaseFragment<NatureForgetPwdVm, FormBinding> {

    public NatureForgetPwdByFaceFrg() {
    }

    public static NatureForgetPwdByFaceFrg newInstance() {
        NatureForgetPwdByFaceFrg fragment = new NatureForgetPwdByFaceFrg();
        return fragment;
    }

    /**
     * Filled by the generated ARouter injector from ARouter. It stays null if no
     * implementation is found or injection has not run, which scanFace checks.
     */
    @Autowired
    public ISenstimeService senstimeService;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nature_forget_pwd_by_face_frg;
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle onSavedInstanceState) {
        super.onActivityCreated(onSavedInstanceState);
        bindingHolder.getBinding().infoItem.setOnClickListener(this::onScanClick);
        bindingHolder.getBinding().submitButton.setOnClickListener(this::onNextClick);
    }

    @Override
    public NatureForgetPwdVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(NatureForgetPwdVm.class);
    }

    /**
     * 扫描按钮点击
     *
     * @param clickButton 点击按钮
     */
    private void onScanClick(View clickButton) {
        // scanFace is not called here directly; it runs from the callback passed to
        // PermissionHelper along with the CAMERA permission.
        PermissionHelper.requestPermission(getActivity(), this::onFaceScanRequested, Manifest.permission.CAMERA);
    }

    private void onFaceScanRequested(Object event) {
       scanFace();
    }

    private void onNextClick(View clickButton) {
        {
            goToResetPassword();
        }
    }
    public final void goToResetPassword() {
        // the face image captured by scanFace() is kept as the item's tag
        Object object=  bindingHolder.getBinding().infoItem.getTag();
        // A null tag means there is no successful capture yet, or the last one failed, so the user
        // is asked to scan first and no transaction is built.
        if(object==null){
            Toast.makeText(getActivity(), "请先扫描人脸", Toast.LENGTH_SHORT).show();
            return;
        }
        Transaction transaction = Transaction.of(UserType.NATURE, 3);
        // The cast holds because only scanFace's success path stores a non-null tag.
        // Base64.DEFAULT output wraps lines every 76 characters.
        transaction.setFaceImg(android.util.Base64.encodeToString((byte[]) object, android.util.Base64.DEFAULT));
        // These identity values come from the activity-scoped view model, so they reflect whatever
        // the earlier home step stored there.
        transaction.setNatureIdcardName(viewModel.realName.get());
        transaction.setNatureIdcardNumber(viewModel.certNo.get());
        transaction.setCertType(viewModel.getIdTypeCode());
        BaseFragment fragment = ResetPasswordFrg.newInstance();
        fragment.setTransaction(transaction);
        FragmentNavigator.replaceFragment(getActivity(), R.id.container, fragment);
    }

    public final void scanFace() {
        // Without an injected service the scan cannot start: the user gets a toast and the item's
        // tag is left as it was.
        if (senstimeService == null)
        { Toast.makeText(getActivity(), "公安扫脸模块未加载", Toast.LENGTH_SHORT).show();return;}
        senstimeService.startSign(getActivity(), new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                bindingHolder.getBinding().infoItem.setTextColor(getResources().getColor(R.color.tacsdk_text_normal));
                bindingHolder.getBinding().infoItem.setText(R.string.tacsdk_autonym_face_collect_succ);
                // Keeping the bytes on the view lets goToResetPassword pick them up later without
                // a separate field.
                bindingHolder.getBinding().infoItem.setTag(bytes);
            }

            @Override
            public void onFailed(String code) {
                bindingHolder.getBinding().infoItem.setTextColor(getResources().getColor(R.color.tacsdk_text_validate_failed));
                bindingHolder.getBinding().infoItem.setText(R.string.tacsdk_autonym_face_collect_failed);
                // Clearing the tag makes a later submit fail the null check instead of reusing an
                // earlier capture.
                bindingHolder.getBinding().infoItem.setTag(null);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ResultCallbacks.notifyFailure(this,throwable);
            }
        });

    }

}
