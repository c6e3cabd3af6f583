package com.wellarel.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.vm.CorpVm;
import com.wellarel.vm.NatureVm;
import com.wellarel.vm.UserVm;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.BusinessType;
import unnamed.FragmentNavigator;
import unnamed.LoginStore;
import unnamed.ModifyPhoneBindingBase;

/**
 * 修改手机号的frg
 */
public class MsaModifyPhoneFragment extends KBaseFragment<UserVm, ModifyPhoneBindingBase> {

    /**
     * Log lines under tag 999 trace the order: constructor, onCreate, onCreateView,
     * onActivityCreated.
     */
    public MsaModifyPhoneFragment(){
        Log.d("999", "MsaModifyPhoneFragment---constructor");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_modify_phone;
    }

    /**
     * The view model class follows the last login type. NATURE gives NatureVm, CORPORATION gives
     * CorpVm, and any other value gives the base UserVm.
     */
    @Override
    public UserVm createViewModel() {
        if (LoginStore.getLastLoginType() == UserType.NATURE) {
            return ViewModelProviders.of(this).get(NatureVm.class);
        } else if (LoginStore.getLastLoginType() == UserType.CORPORATION) {
            return ViewModelProviders.of(this).get(CorpVm.class);
        } else {
            return ViewModelProviders.of(this).get(UserVm.class);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d("999", "MsaModifyPhoneFragment---onActivityCreated");

        bindingHolder.getBinding().setVm(viewModel);

        bindingHolder.getBinding().modifyPhoneButton.setOnClickListener(this::onModifyPhoneClick);
        viewModel.verifyCodeSent.observe(this, this::showLoading);
        bindingHolder.getBinding().backButton.setOnClickListener(this::onBackClick);
        // The result screen is shown only when mobileUpdated posts true; false keeps this page.
        viewModel.mobileUpdated.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean updated) {
                if (updated) {
                    BaseFragment resultFrg = ResultFrg.newInstance(true, getAccountNumber(), "更换手机号成功！", null, "确定");
                    resultFrg.setTransaction(Transaction.of(UserType.NATURE, 5));
                    FragmentNavigator.showFragment(getActivity(), android.R.id.content, resultFrg);
                }
            }
        });
    }

    /**
     *  frg的生命周期：onAttach(回调生命周期)---onCreate---onCreateView---onActivityCreated
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("999", "MsaModifyPhoneFragment---onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("999", "MsaModifyPhoneFragment---onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The business type follows the view model's userType. NATURE uses MODIFICATION_PHONE; any
     * other value, null included, uses MODIFICATION_PHONE_CP.
     */
    private void onModifyPhoneClick(View view) {
        BusinessType businessType = this.viewModel.userType == UserType.NATURE ?
                BusinessType.MODIFICATION_PHONE : BusinessType.MODIFICATION_PHONE_CP;
        this.viewModel.sendVerifyCode(businessType);
    }

    /**
     * The view bound as backButton submits the mobile update. Leaving the page happens only
     * through the mobileUpdated observer.
     */
    private void onBackClick(View view) {
        viewModel.updateMobile();
    }

    /**
     * Every verifyCodeSent value, true or false, starts the button countdown.
     */
    private void showLoading(Boolean state) {
        this.bindingHolder.getBinding().modifyPhoneButton.startCountdown();
    }
}
