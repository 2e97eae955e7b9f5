/*
 * Binds the toolbar and the chapter RecyclerView of a ChapterActivity into its fields, failing if
 * either view is absent. It returns an InnerUnbinder that sets both fields back to null. No click
 * listeners are attached, so unbinding only clears fields, and a second unbind throws
 * IllegalStateException.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class ChapterActivity$$ViewBinder<T extends ChapterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.chapterRecyclerView, "field 'chapterRecyclerView'");
    target.chapterRecyclerView = finder.castView(view, R.id.chapterRecyclerView, "field 'chapterRecyclerView'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChapterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.chapterRecyclerView = null;
    }
  }
}
