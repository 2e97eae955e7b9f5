package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SymbolSecondAdapter$SymbolSecondHolder$$ViewBinder<T extends SymbolSecondAdapter.SymbolSecondHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Missing ids fail at lookup, with the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
        target.imgCover = finder.castView(view, R.id.imgCover, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
        target.txtCount = finder.castView(view, R.id.txtCount, "field 'txtCount'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        return unbinder;
    }

    /**
     * Overridable hook for an unbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SymbolSecondAdapter.SymbolSecondHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind target is null, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.imgCover = null;
            target.txtCount = null;
            target.txtTitle = null;
        }
    }
}
