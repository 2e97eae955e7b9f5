/*
 * Binds the voice grid's RecyclerView into VoiceFragment's voiceRecyclerView field and returns an
 * unbinder that clears that field. The unbinder works once: it then drops its target, so a second
 * unbind throws IllegalStateException.
 */
package com.milavan.driving.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class VoiceFragment$$ViewBinder<T extends VoiceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.voiceRecyclerView, "field 'voiceRecyclerView'");
    target.voiceRecyclerView = finder.castView(view, R.id.voiceRecyclerView, "field 'voiceRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VoiceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means bindings were already cleared by an earlier call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.voiceRecyclerView = null;
    }
  }
}
