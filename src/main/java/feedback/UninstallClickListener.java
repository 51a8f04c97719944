/*
 * Click handler for the uninstall shortcut screen: type 0 asks the system to uninstall this app,
 * and any other type calls finishAffinity on the activity. Uninstall tries the package-uninstall
 * intent first and falls back to the delete intent when no activity handles it. It opens the app's
 * detail settings when that fallback fails or the first attempt fails for any other reason.
 */
package feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.permission.PermissionUtils;

import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity;

import results.EmptyResult;
import results.ResultUtils;

public final class UninstallClickListener implements View.OnClickListener {

    public final UninstallShortcutActivity activity;

    public final int type;

    public UninstallClickListener(UninstallShortcutActivity uninstallShortcutActivity, int i) {
        this.type = i;
        this.activity = uninstallShortcutActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UninstallShortcutActivity uninstallShortcutActivity = this.activity;
                try {
                    // The toast is shown before the intent starts, so it appears even if the
                    // uninstall screen never opens.
                    Toast.makeText(uninstallShortcutActivity, "正在打开卸载页面", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                    // The package URI names this app's own package, so the app asks to remove
                    // itself.
                    intent.setData(Uri.parse("package:" + uninstallShortcutActivity.getPackageName()));
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    uninstallShortcutActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.w(uninstallShortcutActivity.getTAG(), "ACTION_UNINSTALL_PACKAGE unavailable, fallback to ACTION_DELETE.", e);
                    // Try the delete action, keeping a failure as a result value
                    Object result;
                    try {
                        Intent deleteIntent = new Intent("android.intent.action.DELETE");
                        deleteIntent.setData(Uri.parse("package:" + uninstallShortcutActivity.getPackageName()));
                        uninstallShortcutActivity.startActivity(deleteIntent);
                        result = EmptyResult.instance;
                    } catch (Throwable deleteError) {
                        result = PermissionUtils.failureOf(deleteError);
                    }
                    Throwable failure = ResultUtils.exceptionOf(result);
                    // A failure carried by the result sends the user to app settings as the last
                    // resort.
                    if (failure != null) {
                        Log.e(uninstallShortcutActivity.getTAG(), "No uninstall activity found.", failure);
                        uninstallShortcutActivity.openAppDetailSettings();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e(uninstallShortcutActivity.getTAG(), "Request uninstall failed.", th);
                    uninstallShortcutActivity.openAppDetailSettings();
                    return;
                }
            default:
                // Closes this activity and the ones below it in the task that share its affinity.
                this.activity.finishAffinity();
                return;
        }
    }
}
