/*
 * Asks for runtime permissions and returns the answer as an Observable. If every permission is
 * already granted, true is emitted at once. Otherwise a headless RequestFragment under a fixed tag
 * is reused or added, given a fresh PublishSubject, and asked for the permissions. Its result
 * callback then emits whether all were granted and completes.
 */
package com.prividor.hst.module.util.Permissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 动态权限申请：全部已授予时直接发出 true；否则由一个无界面的 Fragment 申请，全部同意发出 true
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            // Each check is ANDed in, so a single denied permission forces the request path. With
            // no permissions at all, the value stays true.
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // Reuses the fragment already attached under TAG, so repeated calls do not pile up
        // fragments.
        RequestFragment fragment = (RequestFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions below runs on
            // an attached fragment.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        // Each request replaces the subject, so an earlier request that is still pending never
        // gets a result.
        fragment.subject = subject;
        fragment.requestPermissions(permissions, 42);
        // A PublishSubject emits only to its current subscribers, so the caller must subscribe
        // before the result arrives.
        return subject;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, which a cancelled request can produce, counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (subject != null) {
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
