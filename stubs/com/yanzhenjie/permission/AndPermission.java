// Stand-in for AndPermission (com.yanzhenjie.permission.AndPermission): answers from the host's real
// permission state. Permissions not yet granted are asked for through the system dialog (a headless
// fragment receives the answer); a host that is no FragmentActivity is answered at once.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class AndPermission {
    private final Context context;
    private final FragmentActivity host;
    private String[] permissions = new String[0];
    private Action granted, denied;

    private AndPermission(Context context, FragmentActivity host) {
        this.context = context;
        this.host = host;
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(fragment.requireContext(), fragment.getActivity());
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context, context instanceof FragmentActivity ? (FragmentActivity) context : null);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission onGranted(Action action) {
        granted = action;
        return this;
    }

    public AndPermission onDenied(Action action) {
        denied = action;
        return this;
    }

    public void start() {
        // With no FragmentActivity host, or a finishing one, this stub answers at once from the
        // current state without asking the user, while AndPermission asks through an activity of
        // its own and so can ask from any Context.
        if (hasPermissions(context, permissions) || host == null || host.isFinishing()) {
            answer();
            return;
        }
        RequestFragment f = new RequestFragment();
        f.request = this;
        host.getSupportFragmentManager().beginTransaction().add(f, "AndPermission").commitAllowingStateLoss();
    }

    /** All granted calls onGranted with them; otherwise onDenied gets the ones still denied. */
    private void answer() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermissions(context, p)) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                List<String> all = new ArrayList<>();
                for (String p : permissions) all.add(p);
                granted.onAction(all);
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    public static class RequestFragment extends Fragment {
        AndPermission request;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.permissions, 0x2f2);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (request == null) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            AndPermission r = request;
            request = null;
            r.answer();
        }
    }
}
