/*
 * Loads the version record as a string and parses it into a NativeAppVersionDTO. It shows an
 * update dialog when the record is newer than the installed app and not recently ignored; the
 * dialog's buttons record the ignore or open the link. The in-progress flag is cleared on the
 * no-dialog return, in onFinish, and when the dialog closes.
 */
package com.draravel.dealer.container_plug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;

import com.dalrevan.download.StringLoadTask;
import com.dalrevan.xmcontainer.handler.AppInfo;

import org.json.JSONObject;

final class VersionCheckTask extends StringLoadTask<VersionCheckPlug.NativeAppVersionDTO> {
    final Context activityContext;

    VersionCheckTask(Context context, String url, Context activityContext) {
        super(context, url);
        this.activityContext = activityContext;
    }

    @Override
    protected void onSuccess(VersionCheckPlug.NativeAppVersionDTO dto) {
        int versionCode = dto.getVersionCode();
        String link = dto.getLink();

        // No dialog appears when the version was ignored within three days or is not above the
        // installed version code, e.g. a record of 12 against an installed 12.
        if(!VersionCheckPlug.shouldShowUpdate(activityContext, versionCode)
                || versionCode <= AppInfo.getAppVersionCode(activityContext)){
            VersionCheckPlug.checkInProgress = false;
            return;
        }

        Dialog dialog = new AlertDialog.Builder(activityContext)
                .setTitle("新版本提醒")
                .setMessage("有新的App版本，请升级。")
                .setNegativeButton(android.R.string.cancel, new IgnoreClickListener(this, versionCode))
                .setPositiveButton(android.R.string.ok, new UpdateClickListener(this, link))
                .create();
        // Closing the dialog, by either button or by cancelling, clears the in-progress flag
        // through VersionDismissListener.
        dialog.setOnDismissListener(new VersionDismissListener(this));
        dialog.show();
    }

    @Override
    protected VersionCheckPlug.NativeAppVersionDTO parseResult(String json) {
        try{
            JSONObject jsonObject = new JSONObject(json);
            // The record sits under resultBodyObject; optJSONObject returns null when that key is
            // absent or not an object.
            return new VersionCheckPlug.NativeAppVersionDTO(jsonObject.optJSONObject("resultBodyObject"));

        }catch(Throwable e){
            // passes the parse error on unchanged
            throw VersionCheckTask.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    protected void onFinish(@Nullable VersionCheckPlug.NativeAppVersionDTO o) {
        super.onFinish(o);
        VersionCheckPlug.checkInProgress = false;
    }

    /**
     * Rethrows any Throwable, including checked ones such as JSONException, without wrapping it. T
     * is inferred as RuntimeException at the call site, so no throws clause is needed, and no
     * value is ever returned because the method always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
