/*
 * Binds LocalWebActivity's toolbar, web view, title text and progress bar with Butter Knife by
 * looking up each view by resource id, casting it and assigning it to the target's field. No
 * listeners are attached, so the returned unbinder only has to null those four fields. It throws
 * if unbind is called twice.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class LocalWebActivity$$ViewBinder<T extends LocalWebActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = finder.castView(view, R.id.web, "field 'web'");
        // The title view's id comes from the com.bm.base resource class rather than the app's own
        // R.
        view = finder.findRequiredView(source, com.bm.base.R.id.title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, com.bm.base.R.id.title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.myProgressBar, "field 'bar'");
        target.bar = finder.castView(view, R.id.myProgressBar, "field 'bar'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends LocalWebActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a repeated call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Only fields are reset, because bind attached no listeners that would need removing.
         */
        protected void unbind(T target) {
            target.toolbar = null;
            target.web = null;
            target.txtTitle = null;
            target.bar = null;
        }
    }
}
