// Stand-in for a helper library's layout manager (not served here): a plain LinearLayoutManager.
package com.hd.whale.common.helper.rv.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManager1 extends LinearLayoutManager {
    public LinearLayoutManager1(Context context, int orientation) {
        super(context, orientation, false);
    }
}
