package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.jalnovia.tac_module_base_ui.ui.WebViewFrg;
import com.wellarel.R;
import com.wellarel.vm.CorpRegisterVm;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;

import java.util.ArrayList;

import unnamed.BusinessType;
import unnamed.CorpRegisterBindingBase;
import unnamed.SelectDialog;
import unnamed.ValidityPeriodController;

/**
 * Corporate registration form: verification code, company name and credit code, legal type and
 * nationality pickers.
 */
public class MsaCorpRegisterFragment extends KBaseFragment<CorpRegisterVm, CorpRegisterBindingBase> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_corp_register;
    }

    @Override
    public CorpRegisterVm createViewModel() {
        return ViewModelProviders.of(this).get(CorpRegisterVm.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is set on the binding before any listener is attached, so the layout's
        // bound fields read from it from the start.
        bindingHolder.getBinding().setVm(viewModel);
        ValidityPeriodController.create(getView());

        bindingHolder.getBinding().submitButton.setOnClickListener(this::startRegisterCp);
        viewModel.verifyCodeSent.observe(this, this::showLoading);
        bindingHolder.getBinding().nextButton.setOnClickListener(this::onNextClick);
        // The activity closes only when registerSuccess posts true; false leaves the form open.
        viewModel.registerSuccess.observe(this, this::onFinishRequested);
        bindingHolder.getBinding().registerAgreementText.setOnClickListener(this::showRegisterAgreement);
        bindingHolder.getBinding().privacyPolicyText.setOnClickListener(this::showPrivacyPolicy);

        bindingHolder.getBinding().legalTypeView.setOnClickListener(this::onLegalTypeClick);
        bindingHolder.getBinding().nationalityView.setOnClickListener(this::onNationalityClick);

        // The ID number hint follows the selected ID type. An empty or null type falls back to the
        // generic hint; "身份证" gives "请输入身份证号".
        viewModel.idType.a(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                String idType = viewModel.idType.e();
                if (TextUtils.isEmpty(idType)) {
                    bindingHolder.getBinding().idNumberEdit.setHint("请输入证件号");
                } else {
                    bindingHolder.getBinding().idNumberEdit.setHint("请输入" + idType + "号");
                }
            }
        });
    }

    private void startRegisterCp(View view) {
        viewModel.sendVerifyCode(BusinessType.REGISTER_CP);
    }

    private void onNextClick(View view) {
        viewModel.register(bindingHolder.getBinding().corpNameEdit, bindingHolder.getBinding().creditCodeEdit);
    }

    private void onFinishRequested(Boolean requested) {
        if (requested) {
            getActivity().finish();
        }
    }

    private void showRegisterAgreement(View view) {
        replaceFragmentWithBackStack(WebViewFrg.newInstance(getString(gov.valbenix.iam.tacsdk.R.string.tacsdk_enroll_agreement_title), "file:///android_asset/register.htm", true));
    }

    private void showPrivacyPolicy(View view) {
        replaceFragmentWithBackStack(WebViewFrg.newInstance(getString(gov.valbenix.iam.tacsdk.R.string.tacsdk_enroll_agreement_title), "file:///android_asset/pirvacy.htm", true));
    }

    /**
     * Any value posted to verifyCodeSent, true or false, starts the submit button countdown.
     */
    private void showLoading(Boolean state) {
        bindingHolder.getBinding().submitButton.startCountdown();
    }

    private void onLegalTypeClick(View view) {
        showLegalTypePicker();
    }

    private void onNationalityClick(View view) {
        showNationalityPicker();
    }

    /**
     * The picked item's tag is stored as the legal type; a tag that is not a String throws
     * ClassCastException.
     */
    private void onLegalTypeSelected(View view) {
        viewModel.corpType.f((String) view.getTag());
    }

    private void onNationalitySelected(View view) {
        viewModel.country.f((String) view.getTag());
    }

    /**
     * Does nothing until typeCodeMap is loaded. The dialog lists the map's keys in the map's
     * iteration order.
     */
    public final void showLegalTypePicker() {
        if (viewModel.typeCodeMap == null) {
            return;
        }
        ArrayList<String> types = new ArrayList<>();
        for (String type : viewModel.typeCodeMap.keySet()) {
            types.add(type);
        }
        new SelectDialog.Builder(getActivity())
                .setTitle("选择法人类型")
                .setItems(types)
                .setConfirmListener(view -> onLegalTypeSelected(view))
                .show();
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
