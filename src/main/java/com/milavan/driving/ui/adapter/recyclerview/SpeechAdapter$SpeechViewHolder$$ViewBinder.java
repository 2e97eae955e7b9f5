/*
 * Fills a speech list holder's four view fields by looking each one up by id in the source and
 * casting it to the field's type. It returns an unbinder that later sets those same four fields
 * back to null. bind must run before any field is read, and the unbinder may be used only once per
 * binding.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SpeechAdapter$SpeechViewHolder$$ViewBinder<T extends SpeechAdapter.SpeechViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup fails if the id is not found in the source, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = finder.castView(view, R.id.cover, "field 'cover'");
        view = finder.findRequiredView(source, com.bm.base.R.id.title, "field 'title'");
        target.title = finder.castView(view, com.bm.base.R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.img_playing, "field 'imgPlaying'");
        target.imgPlaying = finder.castView(view, R.id.img_playing, "field 'imgPlaying'");
        view = finder.findRequiredView(source, R.id.rl_playing, "field 'rlPlaying'");
        target.rlPlaying = finder.castView(view, R.id.rl_playing, "field 'rlPlaying'");
        return unbinder;
    }

    /**
     * Overridable so a subclass can return its own unbinder that also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SpeechAdapter.SpeechViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because target was nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.cover = null;
            target.title = null;
            target.imgPlaying = null;
            target.rlPlaying = null;
        }
    }
}
