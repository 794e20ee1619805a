/*
 * Binding for the home fragment layout, inflated without a parent, holding the scroll view, the
 * top buttons, the feature tiles, the ad container and its placeholder. Four tiles are wrapped in
 * ItemHomeTileBinding so their icon and title can be set, and setOnClickListener gives one
 * listener to each tappable entry, which then dispatches on the clicked view.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class FragmentMainNewBinding extends ViewDataBinding {
    public final ScrollView scrollView;
    public final View scrollContent, btnPersonal, btnVip, btnAdInspector, btnExit, layoutPhoto, layoutVideo, layoutAudio, layoutDocument, layoutWeather, layoutRadar, adPlaceholder;
    public final ItemHomeTileBinding itemExplore, itemRecent, itemClean, itemRepair;
    public final FrameLayout adContainer;

    private FragmentMainNewBinding(View root) {
        super(root);
        scrollView = root.findViewById(R.id.scrollView);
        scrollContent = root.findViewById(R.id.scrollContent);
        btnPersonal = root.findViewById(R.id.btnPersonal);
        btnVip = root.findViewById(R.id.btnVip);
        btnAdInspector = root.findViewById(R.id.btnAdInspector);
        btnExit = root.findViewById(R.id.btnExit);
        layoutPhoto = root.findViewById(R.id.layoutPhoto);
        layoutVideo = root.findViewById(R.id.layoutVideo);
        layoutAudio = root.findViewById(R.id.layoutAudio);
        layoutDocument = root.findViewById(R.id.layoutDocument);
        layoutWeather = root.findViewById(R.id.layoutWeather);
        layoutRadar = root.findViewById(R.id.layoutRadar);
        // Each tile binding keeps the tile view itself as container, so the listener set below
        // covers the whole tile.
        itemExplore = ItemHomeTileBinding.bind(root.findViewById(R.id.itemExplore));
        itemRecent = ItemHomeTileBinding.bind(root.findViewById(R.id.itemRecent));
        itemClean = ItemHomeTileBinding.bind(root.findViewById(R.id.itemClean));
        itemRepair = ItemHomeTileBinding.bind(root.findViewById(R.id.itemRepair));
        adContainer = root.findViewById(R.id.adContainer);
        adPlaceholder = root.findViewById(R.id.adPlaceholder);
    }

    public static FragmentMainNewBinding inflate(LayoutInflater inflater) {
        return new FragmentMainNewBinding(inflater.inflate(R.layout.fragment_main_new, null, false));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Fourteen views share the listener; scrollView, scrollContent, adContainer and
        // adPlaceholder are left out, and a new tile must be added to this array or taps on it do
        // nothing.
        for (View view : new View[]{layoutPhoto, layoutVideo, layoutAudio, itemExplore.container, btnExit,
                btnAdInspector, itemRepair.container, itemClean.container, btnPersonal, layoutWeather, layoutRadar,
                itemRecent.container, layoutDocument, btnVip}) {
            view.setOnClickListener(listener);
        }
    }
}
