/*
 * Requests runtime permissions through j and, on refusal, shows a confirmation dialog whose Yes
 * button passes the refused list to a static j method. The Activity and Fragment paths run in
 * parallel. Each builds a j from its host and registers an anonymous d_2 whose b and a overrides
 * receive the outcome. The two overrides share one handled flag. The success callback runs only
 * when b reports a full grant; otherwise the first refusal to arrive opens the dialog and later
 * ones are ignored.
 */
package com.melmenex.com.mdjfifen.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import d.c.a.d_2;
import d.c.a.j;

import java.util.List;

public class PermissionUtil {

    public interface PermissionCallback {
         void onGranted();
     }

     /**
      * permissions passes through unchanged; callback may be null, in which case a full grant does
      * nothing.
      */
     public static void requestPermissions(final Activity activity, final PermissionCallback callback,
                                                  String... permissions) {

         j builder = j.p(activity);
         builder.g(permissions);
         builder.h(new d_2() {
             // Per request, this flag lets the dialog open at most once, whichever of b or a
             // reports a refusal first.
             boolean handled = false;

             @Override
             public void b(List<String> permissionsAccepted, boolean allGranted) {
                 if (allGranted) {  //同意了所有权限
                     if (callback != null) {
                         callback.onGranted();
                     }
                 }else { //拒绝了权限
                     if (!handled) {
                         handled = true;
                         // The list b received is passed to the dialog unchanged.
                         showSettingDialog(activity, permissionsAccepted);
                     }
                 }
             }

             @Override
             public void a(List<String> permissionsDenied, boolean alwaysDenied) {
                 if (!handled) {
                     handled = true;
                     showSettingDialog(activity, permissionsDenied);
                 }
             }
         });
     }

    /**
     * Same flow as requestPermissions, but the builder and the dialog are tied to the Fragment.
     */
    public static void requestPermissionsForFragment(final Fragment fragment, final PermissionCallback callback,
                                          String... permissions) {

        j builder = j.q(fragment);
        builder.g(permissions);
        builder.h(new d_2() {
            boolean handled = false;

            @Override
            public void b(List<String> permissionsAccepted, boolean allGranted) {
                if (allGranted) {  //同意了所有权限
                    if (callback != null) {
                        callback.onGranted();
                    }
                }else { //拒绝了权限
                    if (!handled) {
                        handled = true;
                        showSettingDialogForFragment(fragment, permissionsAccepted);
                    }
                }
            }

            @Override
            public void a(List<String> permissionsDenied, boolean alwaysDenied) {
                if (!handled) {
                    handled = true;
                    showSettingDialogForFragment(fragment, permissionsDenied);
                }
            }
        });
    }

    private static void showSettingDialog(final Activity activity, final List<String> permissionsDenied) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        // The message asks whether to go and grant the permissions, since the features cannot work
        // without them; No only closes the dialog, while Yes closes it and then passes the list to
        // j.j.
        builder.addAction("否", (dialogN, index) -> {
            dialogN.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j.j(activity, permissionsDenied);
        });

        builder.show();
    }

    private static void showSettingDialogForFragment(final Fragment fragment, final List<String> permissionsDenied) {
        // The dialog uses the fragment's context, so the fragment must still be attached when the
        // refusal arrives.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(fragment.getContext());
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialogN, index) -> {
            dialogN.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j.n(fragment, permissionsDenied);
        });

        builder.show();
    }
}
