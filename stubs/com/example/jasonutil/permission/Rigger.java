// Stand-in for com.example.jasonutil.permission.Rigger of the jasonutil library (not served):
// asks for runtime permissions through a headless fragment and reports to a PermissionCallback.
package com.example.jasonutil.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Rigger {

    private static final String FRAGMENT_TAG = "jasonutil.rigger";
    private static final int REQUEST_CODE = 0x5247;

    private final Activity activity;
    private String[] permissions = new String[0];
    private boolean showDialog;

    private Rigger(Activity activity) {
        this.activity = activity;
    }

    public static Rigger on(Activity activity) {
        return new Rigger(activity);
    }

    /**
     * true: before asking again for a permission the user refused once, a dialog explains why.
     */
    public Rigger isShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public Rigger permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks for the permissions without a callback.
     */
    public void start() {
        start(null);
    }

    public void start(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationale |= activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        String[] request = missing.toArray(new String[0]);
        if (showDialog && rationale) {
            new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage("应用需要以下权限才能继续：\n" + String.join("\n", request))
                    .setNegativeButton("取消", (d, w) -> {
                        if (callback != null) {
                            callback.onDenied(deniedMap(activity, request));
                        }
                    })
                    .setPositiveButton("确定", (d, w) -> request(request, callback))
                    .show();
        } else {
            request(request, callback);
        }
    }

    private void request(String[] request, PermissionCallback callback) {
        FragmentManager fm = activity.getFragmentManager();
        RiggerFragment fragment = new RiggerFragment();
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(request, REQUEST_CODE);
    }

    private static HashMap<String, Boolean> deniedMap(Activity activity, String[] denied) {
        HashMap<String, Boolean> map = new HashMap<>();
        for (String permission : denied) {
            map.put(permission, activity.shouldShowRequestPermissionRationale(permission));
        }
        return map;
    }

    /**
     * Receives the system's answer and removes itself.
     */
    public static class RiggerFragment extends Fragment {

        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (denied.isEmpty()) {
                callback.onGranted();
            } else {
                callback.onDenied(deniedMap(activity, denied.toArray(new String[0])));
            }
        }
    }
}
