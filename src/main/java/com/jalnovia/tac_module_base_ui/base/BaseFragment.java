/*
 * Base fragment that carries a Transaction in its arguments under "arg_trans" and wires an
 * optional titlebar. The expected order is: setTransaction before the fragment is added, then
 * onCreate caches the activity and reads the transaction. Next, onViewCreated finds the titlebar
 * and calls the onViewReady hook. The replace helpers swap a new fragment into
 * android.R.id.content with slide animations, optionally adding a back stack entry.
 */
package com.jalnovia.tac_module_base_ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.widget.TitlebarView;

import gov.valbenix.iam.tacsdk.api.Transaction;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseFragment extends Fragment implements TitlebarView.OnTitleBackClickListener {
    /**
     * Stays null when the layout has no tacsdk_titlebar_back view. setTitle calls it without a
     * check, so setTitle needs such a layout.
     */
    public TitlebarView titlebar;
    public Transaction transaction;

    /**
     * Cached in onCreate so getContext and the back handler still work while the fragment is
     * detached.
     */
    public Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null){
            transaction = arguments.getParcelable("arg_trans");
        }
        // Injects ARouter fields after the transaction has been read from the arguments.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches on its empty areas, so they don't reach views
        // underneath.
        view.setClickable(true);
        View backIcon = view.findViewById(R.id.tacsdk_titlebar_back);
        if (backIcon != null) {
            // Assumes the titlebar is the back icon's grandparent. A different nesting throws
            // ClassCastException here.
            View parent = (View) backIcon.getParent().getParent();
            titlebar = (TitlebarView) parent;
            titlebar.registerOnTitleBackClickListener(this);
        }
        // Runs after the titlebar is wired, so overrides can call setTitle safely.
        onViewReady();
    }

    public void onViewReady() {
        //OVERRIDE ME
    }

    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Bundle arguments = getArguments();
        // Reads the arguments again so a Transaction set through setTransaction after onCreate is
        // also picked up.
        if(arguments != null)
            transaction = arguments.getParcelable("arg_trans");
    }

    @Nullable
    @Override
    public Context getContext() {
        if(super.getContext() == null) {
            return activity;
        }
        return super.getContext();
    }

    public <T extends View> T findViewFromId(@IdRes int id) {
        return getView().findViewById(id);
    }

    /**
     * Writes only to the arguments. The transaction field changes at the next onCreate or
     * onViewStateRestored, not here.
     */
    public void setTransaction(Transaction tx) {
        Bundle arg = getArguments();
        if(arg == null) {
            arg = new Bundle();
        }
        arg.putParcelable("arg_trans", tx);
        setArguments(arg);
    }

    /**
     * No back stack entry is added, so Back does not bring the current fragment back.
     */
    public void replaceFragment(BaseFragment fragment) {
        FragmentManager fragmentManager= this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.tacsdk_slide_right_in,R.anim.tacsdk_slide_left_out
                ,R.anim.tacsdk_slide_left_in,R.anim.tacsdk_slide_right_out);
        transaction.replace(android.R.id.content, fragment);
        transaction.commit();
    }
    public void replaceFragmentWithBackStack(BaseFragment fragment) {
        FragmentManager fragmentManager= this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.tacsdk_slide_right_in,R.anim.tacsdk_slide_left_out
                ,R.anim.tacsdk_slide_left_in,R.anim.tacsdk_slide_right_out);
        transaction.replace(android.R.id.content, fragment);
        // The back stack entry is named after the new fragment's class. The pop animations only
        // play when this entry is popped.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    public void setTitle(String title) {
        titlebar.setTitle(title);
    }

    public String getTitle() {
        // Returns an empty string when the layout had no titlebar.
        if(titlebar != null)
            return titlebar.getTitle();
        return "";
    }

    @Override
    public void onLeftClick() {
        // Hides the soft keyboard before going back so it doesn't stay open on the previous
        // screen. peekDecorView returns null when no window decor exists yet.
        InputMethodManager imm= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v=activity.getWindow().peekDecorView();
        if(v!=null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.onBackPressed();
    }

    public void finishActivity() {
        activity.finish();
    }
}
