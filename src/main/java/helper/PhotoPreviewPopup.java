/*
 * A dialog that shows an image file at full height, with a save button that passes the current
 * path to FileOpener.save and a close button. The builder-style setters return this for chaining.
 * setSrcView must come before setImageLoader, because the loader reads path at the moment it is
 * called.
 */
package helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.dialog.CommonDialog;
import com.lxj.xpopup.util.e_2;

import java.io.File;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import listener.SaveListener;

public class PhotoPreviewPopup extends CommonDialog {
    private final ImageView image;
    /**
     * Read by the save button at click time, so the latest path set is the one saved.
     */
    private String path;

    public PhotoPreviewPopup(Context context, int position, String type, String path, SaveListener listener,
                             boolean needUnlock) {
        super(context);
        this.path = path;
        image = new ImageView(context);
        ((ViewGroup) panel.findViewById(R.id.content)).addView(image, MATCH_PARENT, MATCH_PARENT);
        panel.getLayoutParams().height = MATCH_PARENT;
        // ScanManager.kindOf maps the type text to the AppConfig kind that FileOpener.save reports
        // back to the listener.
        setup(R.string.app_name, R.string.save, v -> FileOpener.save(context, this.path, ScanManager.kindOf(type), needUnlock,
                listener), R.string.close, v -> dismiss());
        // The title is taken once from the constructor's path; later setSrcView calls do not
        // change it.
        tvMessage.setText(new File(path).getName());
    }

    /** The image the preview opens from, and its file. */
    public PhotoPreviewPopup setSrcView(View source, String path) {
        // Only the path is kept; the source view is not stored.
        this.path = path;
        return this;
    }

    /** Loads the image with the given loader. */
    public PhotoPreviewPopup setImageLoader(e_2 loader) {
        loader.load(image, path);
        return this;
    }

    /** The background colour. */
    public PhotoPreviewPopup setBgColor(int color) {
        panel.setBackgroundColor(color);
        return this;
    }

    /** Whether the save button shows. */
    public PhotoPreviewPopup showSaveButton(boolean showSave) {
        btnPositive.setVisibility(showSave ? View.VISIBLE : View.GONE);
        return this;
    }
}
