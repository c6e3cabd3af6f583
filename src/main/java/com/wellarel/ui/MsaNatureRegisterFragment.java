package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.jalnovia.tac_module_base_ui.ui.WebViewFrg;
import com.wellarel.R;
import com.wellarel.vm.NatureRegisterVm;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;

import java.util.ArrayList;

import unnamed.BusinessType;
import unnamed.NatureRegisterBindingBase;
import unnamed.SelectDialog;
import unnamed.ValidityPeriodController;

/**
 * Personal registration form: verification code, name, ID number and nationality picker.
 */
public class MsaNatureRegisterFragment extends KBaseFragment<NatureRegisterVm, NatureRegisterBindingBase> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_nature_register;
    }

    @Override
    public NatureRegisterVm createViewModel() {
        return ViewModelProviders.of(this).get(NatureRegisterVm.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is set on the binding before listeners are attached, so the bound fields
        // read from it.
        bindingHolder.getBinding().setVm(viewModel);
        ValidityPeriodController.create(getView());

        bindingHolder.getBinding().submitButton.setOnClickListener(this::startNatureRegister);
        // Any value posted to verifyCodeSent, true or false, starts the submit button countdown.
        viewModel.verifyCodeSent.observe(this, this::showLoading);
        // The next button registers with the name and ID number fields.
        bindingHolder.getBinding().nextButton.setOnClickListener(this::onAgreementCheckClick);
        bindingHolder.getBinding().registerAgreementText.setOnClickListener(this::showRegisterAgreement);
        bindingHolder.getBinding().privacyPolicyText.setOnClickListener(this::showPrivacyPolicy);

        viewModel.registerResult.observe(this, this::onRegisterResult);

        bindingHolder.getBinding().nationalityView.setOnClickListener(this::onNationalityClick);

        // The ID number hint follows the selected ID type; "身份证" gives "请输入身份证号".
        viewModel.idType.a(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                String idType = viewModel.idType.e();
                bindingHolder.getBinding().idNumberInput.setHint("请输入" + idType + "号");
            }
        });
    }

    private void startNatureRegister(View view) {
        viewModel.sendVerifyCode(BusinessType.NATURE_REGISTER);
    }

    private void onAgreementCheckClick(View view) {
        viewModel.register(bindingHolder.getBinding().nameEdit, bindingHolder.getBinding().idNumberEdit);
    }

    private void showRegisterAgreement(View view) {
        replaceFragmentWithBackStack(WebViewFrg.newInstance(getString(gov.valbenix.iam.tacsdk.R.string.tacsdk_enroll_agreement_title), "file:///android_asset/register.htm", true));
    }

    private void showPrivacyPolicy(View view) {
        replaceFragmentWithBackStack(WebViewFrg.newInstance(getString(gov.valbenix.iam.tacsdk.R.string.tacsdk_enroll_agreement_title), "file:///android_asset/pirvacy.htm", true));

    }

    /**
     * Only id_card_success closes the activity. Every other result leaves the form open.
     */
    private void onRegisterResult(NatureRegisterVm.RegisterResult result) {
        if (result == NatureRegisterVm.RegisterResult.id_card_success) {
            getActivity().finish();
        }
    }

    private void showLoading(Boolean state) {
        bindingHolder.getBinding().submitButton.startCountdown();
    }

    private void onNationalityClick(View view) {
        showNationalityPicker();
    }

    /**
     * The picked item's tag is stored as the country; a tag that is not a String throws
     * ClassCastException.
     */
    private void onNationalitySelected(View view) {
        viewModel.country.f((String) view.getTag());
    }

    /**
     * Does nothing until countryList is loaded. Items are shown by code name, in list order.
     */
    public final void showNationalityPicker() {
        if (viewModel.countryList == null) {
            return;
        }
        ArrayList<String> countryList = new ArrayList<>();
        for (CertType certType : viewModel.countryList) {
            countryList.add(certType.getCodeName());
        }
        new SelectDialog.Builder(getActivity())
                .setTitle("选择国籍")
                .setItems(countryList)
                .setConfirmListener(view -> onNationalitySelected(view))
                .show();
    }
}
