/*
 * Binds the three text views of a ContentAdapter.ContentHold. The view with id chapterName goes to
 * field chapterStr, and the counts and tip ids go to fields of the same names. Each lookup is
 * required, so a layout that lacks one of these ids fails at bind time. The returned Unbinder
 * nulls all three fields, once.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class ContentAdapter$ContentHold$$ViewBinder<T extends ContentAdapter.ContentHold> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Here the id and the field name differ. The description string uses the field name, so an
    // error points at chapterStr.
    view = finder.findRequiredView(source, R.id.chapterName, "field 'chapterStr'");
    target.chapterStr = finder.castView(view, R.id.chapterName, "field 'chapterStr'");
    view = finder.findRequiredView(source, R.id.counts, "field 'counts'");
    target.counts = finder.castView(view, R.id.counts, "field 'counts'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContentAdapter.ContentHold> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same Unbinder throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chapterStr = null;
      target.counts = null;
      target.tip = null;
    }
  }
}
