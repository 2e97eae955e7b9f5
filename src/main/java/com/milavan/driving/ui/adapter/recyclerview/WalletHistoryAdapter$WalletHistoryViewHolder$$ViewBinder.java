/*
 * Binds the time, account and description text views of a WalletHistoryAdapter row holder by id,
 * and returns an Unbinder that clears them. Each view is required, so a row layout lacking one of
 * these ids fails at bind time. The returned InnerUnbinder nulls the same three fields once, and
 * any later unbind call throws.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class WalletHistoryAdapter$WalletHistoryViewHolder$$ViewBinder<T extends WalletHistoryAdapter.WalletHistoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first and keeps the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Layout ids use underscores while the field names are camel case; the description string
    // reports the field name.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_des, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txt_des, "field 'txtDes'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder, which bind then returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletHistoryAdapter.WalletHistoryViewHolder> implements Unbinder {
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

    protected void unbind(T target) {
      target.txtTime = null;
      target.txtAccount = null;
      target.txtDes = null;
    }
  }
}
