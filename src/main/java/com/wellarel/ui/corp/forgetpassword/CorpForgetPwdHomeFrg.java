package com.wellarel.ui.corp.forgetpassword;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.vm.CorpForgetPwdVm;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;

import java.util.ArrayList;
import java.util.List;

import unnamed.CorpForgetPwdHomeBinding;
import unnamed.FragmentNavigator;
import unnamed.SelectDialog;

/**
 * First step: pick the corporate type and certificate type and enter the numbers. Phone or face
 * recovery opens only after validateCorpForm passes.
 */
public class CorpForgetPwdHomeFrg extends KBaseFragment<CorpForgetPwdVm, CorpForgetPwdHomeBinding> {

    public static CorpForgetPwdHomeFrg newInstance() {
        return new CorpForgetPwdHomeFrg();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_corp_forget_pwd_home_frg;
    }

    @Override
    public CorpForgetPwdVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(CorpForgetPwdVm.class);
    }

    /**
     * A click on the number field sets corpTypeRequest, and the observer then opens the corporate
     * type dialog.
     */
    private void onAgreeClick(View view) {
        viewModel.corpTypeRequest.setValue(true);
    }

    /**
     * Every edit of the number refreshes the certificate list.
     */
    private void onNumberChanged(Editable editable) {
        viewModel.updateCertList();
    }

    /**
     * The hint changes only when a certificate with a non-empty name is selected; otherwise the
     * previous hint stays.
     */
    private void onCertHintUpdate(Editable editable) {
        CertType selectedCertType = viewModel.selectedCert.getValue();
        if (selectedCertType != null && !TextUtils.isEmpty(selectedCertType.getCodeName())) {
            bindingHolder.getBinding().certNoInput.setHint("请输入" + selectedCertType.getCodeName() + "号码");
        }
    }

    private void onCorpTypeRequested(Boolean isRequested) {
        showCorpTypeDialog();
    }

    private void onCertTypeRequested(Boolean isRequested) {
        showCertTypeDialog();
    }

    private void openPhoneRecovery(View view) {
        if (viewModel.validateCorpForm(bindingHolder.getBinding())) {
            // 进入手机号找回链接
            FragmentNavigator.replaceFragment(getActivity(), R.id.container,CorpForgetPasswordByPhoneFrg.newInstance());
        }
    }

    private void openFaceRecovery(View view) {
        if (viewModel.validateCorpForm(bindingHolder.getBinding())) {
            FragmentNavigator.replaceFragment(getActivity(), R.id.container,CorpForgetPwdByFaceFragment.newInstance());
        }
    }

    /**
     * The pick is matched by display name from the clicked view's tag. If names repeat, the last
     * match wins, and no match leaves the selection unchanged.
     */
    private void onCertTypeItemClick(ArrayList<CertType> certTypeArrayList, View view) {
        String selectedTitle = (String) view.getTag();
        for (CertType certType : certTypeArrayList) {
            if (certType.getCodeName().equals(selectedTitle)) {
                viewModel.selectedCert.setValue(certType);
            }
        }
    }

    /**
     * Same name matching as certificate types: the last equal name wins, and no match changes
     * nothing.
     */
    private void onCorpTypeItemClick(List<CorpType> corpTypeList, View view) {
        String selectedTitle = (String) view.getTag();
        for (CorpType certType : corpTypeList) {
            if (certType.getName().equals(selectedTitle)) {
                viewModel.selectedCorpType.setValue(certType);
            }
        }
    }

    /**
     * Observers use this fragment as lifecycle owner, so dialogs open only while it is active.
     */
    public final void bindListeners() {
        bindingHolder.getBinding().numberInput.setOnClickListener(this::onAgreeClick);
        bindingHolder.getBinding().numberInput.setOnValueChangedListener(this::onNumberChanged);
        bindingHolder.getBinding().certTypeInput.setOnValueChangedListener(this::onCertHintUpdate);
        viewModel.corpTypeRequest.observe(this, this::onCorpTypeRequested);
        viewModel.certTypeRequest.observe(this, this::onCertTypeRequested);
        bindingHolder.getBinding().phoneRecoveryButton.setOnClickListener(this::openPhoneRecovery);
        bindingHolder.getBinding().faceRecoveryButton.setOnClickListener(this::openFaceRecovery);
    }

    public final void showCertTypeDialog() {
        // Returns silently until certList has a value. Titles follow list order, one per entry.
        ArrayList<CertType> certTypeArrayList = viewModel.certList.getValue();
        if (certTypeArrayList == null) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();

        for (CertType certType : certTypeArrayList) {
            titles.add(certType.getCodeName());
        }
        SelectDialog.Builder builder = new SelectDialog.Builder(getActivity()).setTitle("选择证件类型").setItems(titles).setConfirmListener(v -> onCertTypeItemClick(certTypeArrayList, v));
        builder.show();
    }

    public final void showCorpTypeDialog() {
        List<CorpType> corpTypeList = viewModel.corpTypes.getValue();
        if (corpTypeList == null) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        for (CorpType corpType : corpTypeList) {
            titles.add(corpType.getName());
        }
        SelectDialog.Builder builder = new SelectDialog.Builder(getActivity()).setTitle("选择法人类型").setItems(titles).setConfirmListener(v -> onCorpTypeItemClick(corpTypeList, v));
        builder.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts before the listeners are bound; showCorpTypeDialog does nothing until
        // corpTypes holds a list.
        viewModel.loadCorpTypeMap();
        bindingHolder.getBinding().setViewModel(viewModel);
        bindListeners();
    }
}
