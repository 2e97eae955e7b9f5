/*
 * Binds the single RecyclerView of a LightFragment layout into the fragment and returns an
 * unbinder that clears that field again. No click handlers are set, so the unbinder stores only
 * the target.
 */
package com.milavan.driving.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class LightFragment$$ViewBinder<T extends LightFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails, quoting the description, if the layout lacks this id or the view is not a
    // RecyclerView.
    view = finder.findRequiredView(source, R.id.lightRecyclerView, "field 'lightRecyclerView'");
    target.lightRecyclerView = finder.castView(view, R.id.lightRecyclerView, "field 'lightRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LightFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lightRecyclerView = null;
    }
  }
}
