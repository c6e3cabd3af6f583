/*
 * Router-registered basis service whose only behaviour is opening the user info screen; init does
 * nothing, so no setup call is needed first.
 */
package com.wellarel;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellarel.ui.UserInfoActivity;

import gov.valbenix.iam.tacsdk.router.business.IBasisService;

@Route(path = "/basic_group/BasicServiceImpl")
public class BasicServiceImpl implements IBasisService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showUserInfo(Context context) {
        // No new-task flag is added, so the context passed in should be an Activity.
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }
}
