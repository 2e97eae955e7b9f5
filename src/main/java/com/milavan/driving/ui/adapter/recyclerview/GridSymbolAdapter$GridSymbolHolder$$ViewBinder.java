/*
 * Binds the cover ImageView and the title TextView of a GridSymbolAdapter.GridSymbolHolder, and
 * each view is required in the inflated layout. The returned Unbinder clears both fields, and only
 * once: a repeat call throws IllegalStateException.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class GridSymbolAdapter$GridSymbolHolder$$ViewBinder<T extends GridSymbolAdapter.GridSymbolHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder can be overridden to return an InnerUnbinder subclass whose unbind(T) clears
    // more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if imgCover is absent, and castView checks that the view matches the
    // field's type.
    view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.imgCover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GridSymbolAdapter.GridSymbolHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Setting both fields to null drops the holder's references to its views after unbinding.
     */
    protected void unbind(T target) {
      target.imgCover = null;
      target.txtTitle = null;
    }
  }
}
