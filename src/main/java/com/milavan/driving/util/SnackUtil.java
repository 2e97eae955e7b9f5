/*
 * Shows a short Snackbar on a view with a tinted background, using either the primary color or a
 * color the caller chooses.
 */
package com.milavan.driving.util;

import android.support.design.widget.Snackbar;
import android.view.View;

import syvinex.bluemobi.com.jx.R;

/**
 * 显示Snackbar提示的工具类
 */

public class SnackUtil {
    /**
     * Holds the Snackbar being set up; cleared once it is shown.
     */
    private static Snackbar mSnackbar;

    public static void show(View view, String info) {
        mSnackbar = Snackbar.make(view, info, Snackbar.LENGTH_SHORT);
        if (mSnackbar != null) {
            mSnackbar.getView().setBackgroundColor(view.getResources().getColor(R.color.colorPrimary));
        }
        mSnackbar.show();
        mSnackbar = null;
    }

    /**
     * color must be a color resource id, since it goes through getColor; an ARGB value will not
     * work here.
     */
    public static void show(View view, String info, int color) {
        mSnackbar = Snackbar.make(view, info, Snackbar.LENGTH_SHORT);
        if (mSnackbar != null) {
            mSnackbar.getView().setBackgroundColor(view.getResources().getColor(color));
        }
        mSnackbar.show();
        mSnackbar = null;
    }
}
