/*
 * Binds the cover image and the two text views of a VideoAdapter row holder by id, and returns an
 * Unbinder that clears them. Each lookup fails if the view is missing from the row, and the cast
 * targets the field's declared type. The returned InnerUnbinder nulls the same three fields when
 * unbind is called.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;

import syvinex.bluemobi.com.jx.R;

public class VideoAdapter$VideoHoldView$$ViewBinder<T extends VideoAdapter.VideoHoldView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and keeps the same target whose fields are set
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
    target.imgCover = finder.<RoundedImageView>castView(view, R.id.imgCover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.<TextView>castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.<TextView>castView(view, R.id.txtTitle, "field 'txtTitle'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder, which bind passes back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VideoAdapter.VideoHoldView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because the first call nulls target after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgCover = null;
      target.txtTime = null;
      target.txtTitle = null;
    }
  }
}
