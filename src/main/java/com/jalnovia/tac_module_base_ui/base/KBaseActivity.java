/*
 * Base activity that pairs a view model with a layout. onCreate either makes the data-binding
 * layout the whole content, or builds a vertical wrapper holding a default titlebar, a divider and
 * the layout. It then creates the view model, registers it as a lifecycle observer, and maps its
 * loading, errorMessage and toastMessage values to a LoadingDialog or toasts. Subclasses supply
 * getLayoutId and createViewModel and may override useDataBinding.
 */
package com.jalnovia.tac_module_base_ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.widget.TitlebarView;

import gov.valbenix.iam.tacsdk.base.vm.BaseViewModel;

import unnamed.LoadingDialog;

/**
 * @param <VM> view model
 * @param <VB> view binding
 */
public abstract class KBaseActivity<VM extends BaseViewModel,VB extends ViewDataBinding> extends BaseActivity {
    public VM viewModel;
    public VB binding;
    /**
     * Only set on the wrapper path. On the data-binding path it stays null, and resetTitleBar and
     * setTitle then do nothing.
     */
    public TitlebarView titlebar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (useDataBinding()) {//use binding
            // On this path the layout must provide its own titlebar.
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        } else {//未使用 DataBinding 时添加默认的 title bar

            //使用 activity 的根容器 android.R.id.content 来添加内容
            FrameLayout contentContainer = findViewById(android.R.id.content);
            LinearLayout wrapper = new LinearLayout(this);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            contentContainer.addView(wrapper,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

            binding = DataBindingUtil.inflate(getLayoutInflater(),this.getLayoutId(),wrapper, false);

            // Added before the content, so the vertical wrapper shows the titlebar and divider
            // above it.
            titlebar = createTitlebar(wrapper);//默认 title bar

            // DataBindingUtil.inflate gives null for a layout without a data-binding root. In that
            // case the layout is inflated again as plain views.
            if (binding != null)
                wrapper.addView(binding.getRoot(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));//直接添加 view
            else
                wrapper.addView(getLayoutInflater().inflate(getLayoutId(), null));//添加 view
        }


        // createViewModel must return a non-null model because the next lines use it directly.
        viewModel = createViewModel();
        getLifecycle().addObserver(viewModel);

        //监听 view model 的界面状态
        viewModel.loading.observe(this, aBoolean -> KBaseActivity.this.showLoading(aBoolean));
        // Error and toast messages are both shown as short toasts.
        viewModel.errorMessage.observe(this, s -> KBaseActivity.this.showToast(s));
        viewModel.toastMessage.observe(this, s -> KBaseActivity.this.showToast(s));
    }

    /**
     * Adds the titlebar, with its back arrow wired to onBackPressed, followed by a divider whose
     * height comes from tacsdk_div_line_height.
     */
    public final TitlebarView createTitlebar(LinearLayout container) {
        TitlebarView title = new TitlebarView(this);//有默认的 title bar
        title.registerOnTitleBackClickListener(new TitlebarView.OnTitleBackClickListener(){
            @Override
            public void onLeftClick() {
                KBaseActivity.this.onBackPressed();
            }
        });
        container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView line = new TextView(this);
        line.setBackgroundColor(Color.parseColor("#FFE3E3E3"));
        line.setTextAppearance(this,R.style.cutline_h);
        container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.tacsdk_div_line_height)));//跟 title bar 间的分割线
        return title;
    }

    public void resetTitleBar() {
        if(titlebar != null)
            titlebar.reset();
    }

    public void setTitle(String title) {
        if(titlebar != null)
            titlebar.setTitle(title);
    }

    /**
     * The default of false selects the wrapper path with the built-in titlebar.
     */
    public boolean useDataBinding() {
        return false;
    }

    /**
     * 初始化 view model
     */
    public abstract VM createViewModel();
    public abstract int getLayoutId();

    /**
     * Shows the dialog with a fixed loading message for true and dismisses it for false. The value
     * is unboxed, so it must not be null.
     */
    private void showLoading(Boolean aBoolean){
        if(aBoolean){
            LoadingDialog.show(KBaseActivity.this,"正在加载…");
        } else {
            LoadingDialog.dismiss();
        }
    }

    private void showToast(String message){
        Toast.makeText(this , message , Toast.LENGTH_SHORT).show();
    }
}
