/*
 * Binds the toolbar and recycler view of a SymbolSecondActivity to their views and returns an
 * Unbinder that later nulls those two fields. bind looks up each view by id through the Finder,
 * then casts it and assigns it to the target. A missing view makes the lookup fail. The Unbinder
 * can run only once.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SymbolSecondActivity$$ViewBinder<T extends SymbolSecondActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected so that a subclass can return an InnerUnbinder whose unbind(T)
    // also clears fields of its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a failed lookup or cast reports which field could
    // not be filled.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.symbolRecyclerView, "field 'symbolRecyclerView'");
    target.symbolRecyclerView = finder.castView(view, R.id.symbolRecyclerView, "field 'symbolRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SymbolSecondActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.symbolRecyclerView = null;
    }
  }
}
