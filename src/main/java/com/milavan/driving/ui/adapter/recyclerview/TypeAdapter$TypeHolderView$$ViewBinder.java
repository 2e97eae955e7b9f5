/*
 * Binds the three text views of a TypeAdapter row holder to their ids in the row layout and
 * returns an Unbinder that clears them again. bind looks each id up in the source view, casts it
 * into the matching holder field, and fails if any view is absent. The returned InnerUnbinder
 * later sets the same fields back to null.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class TypeAdapter$TypeHolderView$$ViewBinder<T extends TypeAdapter.TypeHolderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that it refers to the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txtNo, "field 'txtNo'");
    target.txtNo = finder.castView(view, R.id.txtNo, "field 'txtNo'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txtNums, "field 'txtNums'");
    target.txtNums = finder.castView(view, R.id.txtNums, "field 'txtNums'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder, and bind then returns that
   * one.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TypeAdapter.TypeHolderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtNo = null;
      target.txtType = null;
      target.txtNums = null;
    }
  }
}
