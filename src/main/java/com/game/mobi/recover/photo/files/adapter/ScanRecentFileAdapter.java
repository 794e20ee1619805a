/*
 * List adapter for scanned files that shows each file's name and hands the image view and file
 * path to the thumbnails helper. The mode is fixed at construction.
 */
package com.game.mobi.recover.photo.files.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.model.ScanFileBean;
import com.lxj.xpopup.util.e_2;

import java.io.File;
import java.util.List;

public class ScanRecentFileAdapter extends BaseQuickAdapter<ScanFileBean, BaseViewHolder> {
    private final int mode;
    private final e_2 thumbnails = new e_2(false, 2131231159);

    public ScanRecentFileAdapter(int layoutResId, List<ScanFileBean> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanFileBean item) {
        holder.setText(R.id.tvName, new File(item.getFilePath()).getName())
                .setGone(R.id.ivCheck, mode != 1 || !item.selected);
        thumbnails.load(holder.getView(R.id.photoView), item.getFilePath());
    }
}
