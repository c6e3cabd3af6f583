package com.wellarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.wellarel.R;

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import unnamed.ClickListenerFactory;
import unnamed.LoginRequest;
import unnamed.LoginType;
import unnamed.MsgErrorObserver;

/**
 * 操作结果页
 *
 * @see ResetPasswordFrg 结果页入口
 */
public class ResultFrg extends BaseFragment implements View.OnClickListener {
    /**
     * Both values are loaded from the arguments in initViews, so goBack and onClick depend on
     * onViewReady having run first.
     */
    public Intent resultIntent;
    public boolean success;

    /**
     * The values go into the arguments Bundle so they survive fragment recreation. next may be
     * null; the button then opens nothing and its action depends on the transaction type.
     */
    public static ResultFrg newInstance(boolean succ, String title, String text, Intent next, String nextText) {
        ResultFrg fragment = new ResultFrg();

        Bundle args = new Bundle();
        args.putBoolean("arg_succ", succ);
        args.putString("arg_title", title);
        args.putString("arg_msg", text);
        args.putParcelable("arg_intent", next);
        args.putString("arg_next", nextText);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A successful result with a next intent treats back like the next button: the activity
     * finishes and the intent starts. Otherwise normal back handling applies.
     */
    @Override public void goBack() {
        if (success && resultIntent != null) {
            openNextPage();
        } else {
            super.goBack();
        }
    }

    @Override public void onViewReady() {
        super.onViewReady();
        initViews();
        setTitle(getArguments().getString("arg_title"));
    }

    /**
     * Type 17 first logs in with the transaction's stored credentials. For other types a next
     * intent takes priority. Without one, types 5, 6, 7 and 10 go back, while type 3 and any
     * unlisted type do nothing.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.tacsdk_next) {
            int type = getTransaction().getType();
            if (type == 17) {
                loginAndContinue();
            } else {
                // 存在下一步则跳转下一步
                if (resultIntent != null) {
                    openNextPage();
                } else {
                    switch (type) {
                        case 7:
                            goBack();
                            break;
                        case 10:
                            goBack();
                            break;
                        case 3:
                            break;
                        case 6:
                            goBack();
                            break;
                        case 5:
                            goBack();
                            break;
                    }
                }
            }
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msa_fragment_result, container, false);
    }

    public final void initViews() {
        resultIntent = getArguments().getParcelable("arg_intent");
        success = getArguments().getBoolean("arg_succ");
        String description = getArguments().getString("arg_msg");
        String next = getArguments().getString("arg_next");

        int resultIcon = success ? R.mipmap.ic_msa_result_success
                : R.drawable.ic_tacsdk_result_failure;

        ImageView iconView = findViewFromId(R.id.tacsdk_result_icon);
        iconView.setImageResource(resultIcon);

        TextView descriptionView = findViewFromId(R.id.tacsdk_result_text);
        descriptionView.setText(description);

        TextView statusView = findViewFromId(R.id.tacsdk_result_status_text);
        statusView.setText(success ? R.string.tacsdk_result_status_succ : R.string.tacsdk_result_status_fail);

        Button nextButton = findViewFromId(R.id.tacsdk_next);
        nextButton.setText(next);
        nextButton.setOnClickListener(ClickListenerFactory.wrap(this));

    }

    /**
     * The activity finishes and the next intent starts whether the login succeeds or fails. Only a
     * successful login saves the login state, keyed by the login number.
     */
    public final void loginAndContinue() {
        LoginRequest request = new LoginRequest(this);
        if (getTransaction().isNatureType()) {
            request.loginNature(transaction.getLoginNumber(), transaction.getPassword(), new MsgErrorObserver<LoginUser<NaturalUser>>() {
                @Override public void onData(LoginUser<NaturalUser> userProfile) {
                    LoginStateManager.getInstance().saveNatureLogin(LoginType.PASSWORD, userProfile, transaction.getLoginNumber());

                    finishActivity();
                    // 继续下一步
                    if (resultIntent != null) {
                        startActivity(resultIntent);
                    }
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);

                    finishActivity();
                    // 继续下一步
                    if (resultIntent != null) {
                        startActivity(resultIntent);
                    }
                }

            });
        } else {
            request.loginCorp(transaction.getLoginNumber(), transaction.getPassword(), new MsgErrorObserver<LoginUser<CorpUser>>() {
                @Override public void onData(LoginUser<CorpUser> userProfile) {
                    LoginStateManager.getInstance().saveCorpLogin(LoginType.PASSWORD, userProfile, transaction.getLoginNumber());

                    finishActivity();
                    // 继续下一步
                    if (resultIntent != null) {
                        startActivity(resultIntent);
                    }
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);

                    finishActivity();
                    // 继续下一步
                    if (resultIntent != null) {
                        startActivity(resultIntent);
                    }
                }
            });
        }
    }

    /**
     * Ends the current activity and starts the next intent if one was given; with no intent this
     * only closes the page.
     */
    public final void openNextPage() {
        finishActivity();
        if (resultIntent != null) {
            startActivity(resultIntent);
        }

    }

}
