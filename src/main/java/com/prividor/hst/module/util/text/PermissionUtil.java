/*
 * Checks and requests runtime permissions for an Activity. Both isPermissionValid overloads report
 * true on versions before Android M, where permissions are granted at install, and false if the
 * check throws. requestPermissions uses findDeniedPermissions to ask only for those not yet
 * granted, and the answer goes to the activity's onRequestPermissionsResult with the given request
 * code.
 */
package com.prividor.hst.module.util.text;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {
    /**
     * 判断权限是否有效
     */
    public static boolean isPermissionValid(Activity activity, String permission) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(activity, permission) ==
                        PackageManager.PERMISSION_GRANTED;
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("exception-chrome",e.getLocalizedMessage());
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> findDeniedPermissions(final Activity activity, List<String> permissions) {
        // Null or empty input yields null, not an empty list, so callers must check for null as
        // requestPermissions does.
        if (null == permissions || permissions.size() == 0) return null;

        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            try {
                // If checking a permission throws, it is logged and left out of the result, so it
                // is not requested.
                if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(perm);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("exception-chrome",e.getLocalizedMessage());
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 判断一组权限是否有效
     */
    public static boolean isPermissionValid(Activity activity, String ... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Returns false at the first permission not granted. An empty array passes and
                // yields true.
                for (int i = 0; i < permissions.length; i++) {
                    if(ContextCompat.checkSelfPermission(activity, permissions[i])
                            != PackageManager.PERMISSION_GRANTED){
                        return false;
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("exception-chrome",e.getLocalizedMessage());
            return false;
        }
        return true;
    }

    /**
     *  申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, int requestCode, String ... permission){
        if(null == permission || permission.length == 0) return;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            List<String> stringList = findDeniedPermissions(activity, Arrays.asList(permission));
            // When every permission is already granted nothing is requested, so no result callback
            // reaches the activity.
            if (null != stringList && stringList.size() > 0){
                String perms[] = stringList.toArray(new String[stringList.size()]);
                activity.requestPermissions(perms, requestCode);
            }
        }
    }

}
