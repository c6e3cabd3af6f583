/*
 * Base fragment that inflates a data-binding layout in onCreateView and holds it in a
 * BindingHolder. In onActivityCreated, which runs later, it creates the view model and routes its
 * errors, loading flag and dialog visibility to a toast, a LoadingDialog and a back press. It also
 * subscribes to FinishLoginActivityEvent on RxBus to finish the host activity, and disposes that
 * subscription in onDestroy.
 */
package com.jalnovia.tac_module_base_ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import gov.valbenix.iam.tacsdk.base.vm.BaseViewModel;
import gov.valbenix.iam.tacsdk.rpc.msg.event.FinishLoginActivityEvent;

import io.reactivex.disposables.Disposable;

import unnamed.BindingHolder;
import unnamed.FragmentLifecycleBinder;
import unnamed.LoadingDialog;
import unnamed.RxBus;

/**
 * @param <VM> view model
 * @param <VB> view binding
 */
public abstract class KBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment {
    /**
     * May be null, in which case no observers are registered. onFinishLoginEvent still uses it, so
     * events need a non-null model.
     */
    public VM viewModel;
    public Disposable disposable;
    public BindingHolder<VB> bindingHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = this.createViewModel();
        if(viewModel != null) {
            viewModel.errorMessage.observe(this, s -> KBaseFragment.this.showToast(s));
            viewModel.loading.observe(this, aBoolean -> KBaseFragment.this.showLoading(aBoolean));
            viewModel.dialogVisible.observe(this, visible -> KBaseFragment.this.onBackPressedEvent(visible));
        }

        // Subscribed whether or not a view model exists. The lifecycle binder can also end the
        // subscription before onDestroy.
        disposable = RxBus.toObservable(FinishLoginActivityEvent.class)
                .compose(FragmentLifecycleBinder.of(this).bindToLifecycle())
                .subscribe(event -> KBaseFragment.this.onFinishLoginEvent(event));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be a data-binding layout. Otherwise the binding is null and getRoot
        // throws.
        VB binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        bindingHolder = new BindingHolder<>(this, binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onActivityCreated has run and assigned the disposable.
        disposable.dispose();
    }

    public abstract int getLayoutId();

    /**
     * 初始化 view model
     */
    public abstract VM createViewModel();

    private void showToast(String message){
        Toast.makeText(getActivity() , message , Toast.LENGTH_SHORT).show();
    }

    private void showLoading(Boolean visible){
        if(visible){
            LoadingDialog.show(getActivity(),"正在加载…");
        } else {
            LoadingDialog.dismiss();
        }
    }

    /**
     * The Boolean is ignored. Any dialogVisible emission, true or false, presses back.
     */
    private void onBackPressedEvent(Boolean isClose){
        getActivity().onBackPressed();
    }

    /**
     * Finishes the host activity, then posts false so any loading dialog is dismissed.
     */
    private void onFinishLoginEvent(FinishLoginActivityEvent event) throws Exception {
        getActivity().finish();
        viewModel.loading.postValue(false);
    }
}
