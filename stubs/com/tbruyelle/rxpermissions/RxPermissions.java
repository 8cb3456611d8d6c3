// Stand-in for RxPermissions 0.9.x, RxJava 1 flavour (com.tbruyelle.rxpermissions): request(...) emits true
// when every permission is granted. Granted ones answer at once from the Android permission state; the rest
// are asked of the user through a headless fragment and the answer is emitted when it arrives.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(@NonNull Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        final List<String> missing = new ArrayList<>();
        // Grants are read here when request runs, while the library reads them when the Observable
        // is subscribed.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        // Here a plain Activity, a finishing one or a missing permission below Android M gives
        // false without asking; the library's 0.9 asks through a platform fragment on any Activity
        // and treats everything as granted below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(mActivity instanceof FragmentActivity)
                || mActivity.isFinishing()) {
            return Observable.just(false);
        }
        return Observable.defer(() -> {
            RequestFragment fragment = findOrAddFragment(((FragmentActivity) mActivity).getSupportFragmentManager());
            PublishSubject<Boolean> subject = PublishSubject.create();
            fragment.ask(missing.toArray(new String[0]), subject);
            return subject;
        });
    }

    private static RequestFragment findOrAddFragment(FragmentManager fm) {
        Fragment existing = fm.findFragmentByTag(TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment fragment = new RequestFragment();
        try {
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // Asked while the manager runs a transaction (a fragment's onResume): the fragment is
            // added after it and asks once created.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that receives the permission answer. */
    public static class RequestFragment extends Fragment {

        private final List<PublishSubject<Boolean>> mPending = new ArrayList<>();
        private String[] mWaiting;

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, PublishSubject<Boolean> subject) {
            mPending.add(subject);
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                mWaiting = permissions;
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mWaiting != null) {
                requestPermissions(mWaiting, REQUEST_CODE);
                mWaiting = null;
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            List<PublishSubject<Boolean>> pending = new ArrayList<>(mPending);
            mPending.clear();
            for (PublishSubject<Boolean> subject : pending) {
                subject.onNext(granted);
                subject.onCompleted();
            }
        }
    }
}
