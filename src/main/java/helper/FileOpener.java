/*
 * Opens a file in another app, with the MIME type guessed from its extension, and saves a file
 * into the app's own storage, sending locked saves to the subscription screen unless the user is
 * premium.
 */
package helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.game.mobi.recover.photo.files.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import app.activity.SubsActivity;
import billing.PremiumManager;
import listener.SaveListener;

public final class FileOpener {

    public static void open(Context context, File file) {
        String name = file.getName();
        // Takes the text after the last dot, lowercased; for a name with no dot, lastIndexOf gives
        // -1 so the whole name is used, and an unknown extension leaves the type null.
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        // The read grant lets the receiving app open the content URI; the new-task flag allows
        // starting from a non-activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(UriUtils.file2Uri(file), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(R.string.no_app);
        }
    }

    /** Copies the file into the app's "Recovered" folder once; a locked file needs premium. */
    public static void save(Context context, String path, int type, boolean needUnlock, SaveListener listener) {
        // Locked and not premium: the subscription screen opens and the listener is not called at
        // all.
        if (needUnlock && !PremiumManager.isPremium()) {
            SubsActivity.start(context);
            return;
        }
        File source = new File(path);
        // The copy keeps the source's file name, so two sources with the same name share one
        // destination.
        File copy = new File(context.getExternalFilesDir("Recovered"), source.getName());
        try {
            // Files.copy fails if the target exists, hence the check; when a copy with that name
            // is already there, success is reported without copying again.
            if (!copy.exists()) Files.copy(source.toPath(), copy.toPath());
            listener.onSaveSuccess(type, path, copy.getPath());
        } catch (IOException e) {
            // The exception's text goes straight to the listener.
            listener.onFailed(e.toString());
        }
    }
}
