package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SymbolAdapter$SymbolHolder$$ViewBinder<T extends SymbolAdapter.SymbolHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each required lookup fails with the quoted field name if the id is not found in the
        // source, so the layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
        target.txtCount = finder.castView(view, R.id.txtCount, "field 'txtCount'");
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
        target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
        return unbinder;
    }

    /**
     * Protected hook so a subclass can supply an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SymbolAdapter.SymbolHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so calling again throws rather than
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Resets exactly the six fields that bind assigned.
         */
        protected void unbind(T target) {
            target.txtTitle = null;
            target.txtCount = null;
            target.img1 = null;
            target.img2 = null;
            target.img3 = null;
            target.img4 = null;
        }
    }
}
