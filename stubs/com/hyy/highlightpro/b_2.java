// Stand-in for HighlightPro (not served here), under the names HomeFragment.showGuide calls: a mask of one
// colour over the window with the tip layout placed by its constraints; a tap calls the click function.
package com.hyy.highlightpro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class b_2 {
    public static final Companion b = new Companion();
    public final Impl a;

    b_2(Fragment fragment) {
        a = new Impl(fragment);
    }

    public b_2 e(Function0<L3.b_2> parameter) {
        a.parameter = parameter;
        return this;
    }

    public b_2 h(Function1<View, Unit> onClick) {
        a.onClick = onClick;
        return this;
    }

    public void show() {
        a.show();
    }

    public void dismiss() {
        a.dismiss();
    }

    public static final class Companion {
        public b_2 c(Fragment fragment) {
            return new b_2(fragment);
        }
    }

    public static final class Impl {
        private final Fragment fragment;
        private Function0<L3.b_2> parameter;
        private Function1<View, Unit> onClick;
        private int maskColor = 0x80000000;
        private FrameLayout mask;

        Impl(Fragment fragment) {
            this.fragment = fragment;
        }

        public void l(int color) {
            maskColor = color;
        }

        void show() {
            L3.b_2 p = parameter.invoke();
            ViewGroup window = (ViewGroup) fragment.requireActivity().getWindow().getDecorView();
            mask = new FrameLayout(window.getContext());
            // The mask is one flat colour with no hole around the highlighted view, unlike
            // HighlightPro, which leaves that view uncovered.
            mask.setBackgroundColor(maskColor);
            mask.setOnClickListener(onClick::invoke);
            int[] at = new int[2];
            p.view.getLocationInWindow(at);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            for (L3.a_2 constraint : p.constraints) {
                if (constraint == L3.a_2.j_2.a) params.topMargin = at[1] + p.view.getHeight() + p.h;
                if (constraint == L3.a_2.g_2.a) params.leftMargin = at[0] + p.g;
            }
            mask.addView(LayoutInflater.from(window.getContext()).inflate(p.c, mask, false), params);
            window.addView(mask, MATCH_PARENT, MATCH_PARENT);
        }

        void dismiss() {
            if (mask != null && mask.getParent() != null) ((ViewGroup) mask.getParent()).removeView(mask);
        }
    }
}
