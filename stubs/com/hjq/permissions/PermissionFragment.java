// Stand-in for XXPermissions (com.hjq.permissions), written for this app.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * A view-less fragment that asks for permissions in the system dialog and, when the dialog
 * answers, reports the outcome to the request's callback and removes itself. It is retained
 * across configuration changes so the answer still finds its callback.
 */
public final class PermissionFragment extends Fragment {

    private static final String KEY_REQUESTED = "requested";
    private static final String KEY_TO_ASK = "toAsk";

    /** Permissions asked for in this process: only these can be "denied for good". */
    private static final Set<String> ASKED = new HashSet<>();

    private OnPermissionCallback callback;
    private int requestCode;
    private boolean asked;

    static synchronized boolean wasAsked(String permission) {
        return ASKED.contains(permission);
    }

    private static synchronized void markAsked(List<String> permissions) {
        ASKED.addAll(permissions);
    }

    static void launch(FragmentActivity activity, List<String> requested, List<String> toAsk,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_REQUESTED, new ArrayList<>(requested));
        args.putStringArrayList(KEY_TO_ASK, new ArrayList<>(toAsk));
        fragment.setArguments(args);
        fragment.callback = callback;
        // Fragment result codes must fit in 16 bits.
        fragment.requestCode = new Random().nextInt(255) + 1;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (callback == null) {
            // Rebuilt by the system without its request: nothing to report to.
            detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (asked || callback == null) {
            return;
        }
        asked = true;
        ArrayList<String> toAsk = getArguments().getStringArrayList(KEY_TO_ASK);
        markAsked(toAsk);
        requestPermissions(toAsk.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        FragmentActivity activity = getActivity();
        OnPermissionCallback target = callback;
        callback = null;
        detach();
        if (activity != null && target != null) {
            XXPermissions.deliver(activity, getArguments().getStringArrayList(KEY_REQUESTED), target);
        }
    }

    private void detach() {
        FragmentManager manager = getFragmentManager();
        if (isAdded() && manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
