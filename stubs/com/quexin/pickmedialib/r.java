// Stand-in for the quexin picker's permission helper (obfuscated r): only the members this app calls.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

public final class r {

    private static Runnable pendingOnGranted;

    private r() {
    }

    public static void f(FragmentManager fm, Activity activity, String why, Runnable onGranted,
                         String... permissions) {
        if (allGranted(activity, permissions)) {
            onGranted.run();
            return;
        }
        pendingOnGranted = onGranted;
        Bundle args = new Bundle();
        args.putString("why", why);
        args.putStringArray("permissions", permissions);
        ReasonDialog dialog = new ReasonDialog();
        dialog.setArguments(args);
        dialog.show(fm, "quexin_permission_reason");
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Explains why the permissions are needed, then requests them on 确定. */
    public static class ReasonDialog extends DialogFragment {

        private ActivityResultLauncher<String[]> launcher;
        private boolean requesting;

        public ReasonDialog() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            if (pendingOnGranted == null || getArguments() == null) {
                // Re-created with no pending work: just go away.
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(requireArguments().getString("why"))
                    .setNegativeButton("取消", (d, which) -> pendingOnGranted = null)
                    .setPositiveButton("确定", (d, which) -> {
                        requesting = true;
                        launcher.launch(requireArguments().getStringArray("permissions"));
                    })
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            pendingOnGranted = null;
            super.onCancel(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // While the request is running, keep this fragment (and its launcher) alive.
            if (!requesting) {
                super.onDismiss(dialog);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (requesting && getDialog() != null) {
                getDialog().hide();
            }
        }

        private void onResult(Map<String, Boolean> result) {
            requesting = false;
            Runnable onGranted = pendingOnGranted;
            pendingOnGranted = null;
            String[] permissions = requireArguments().getStringArray("permissions");
            boolean all = true;
            for (String p : permissions) {
                if (!Boolean.TRUE.equals(result.get(p))
                        && ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            dismissAllowingStateLoss();
            if (all && onGranted != null) {
                onGranted.run();
            }
        }
    }
}
