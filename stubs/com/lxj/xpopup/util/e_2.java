// Stand-in for XPopup's image loader (not served here): decodes an image file into an ImageView, whole
// or as a quarter-size thumbnail, and shows the error drawable when the file can't be decoded.
package com.lxj.xpopup.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class e_2 {
    private final boolean fullSize;
    private final int errorDrawable;

    public e_2(boolean fullSize, int errorDrawable) {
        this.fullSize = fullSize;
        this.errorDrawable = errorDrawable;
    }

    public void load(ImageView view, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = fullSize ? 1 : 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageResource(errorDrawable);
    }
}
