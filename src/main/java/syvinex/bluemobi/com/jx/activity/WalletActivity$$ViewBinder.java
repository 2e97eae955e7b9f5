/*
 * Looks up the six wallet-screen views by resource id and stores each in the matching field of the
 * target activity. It returns an unbinder that later sets those fields back to null. Because every
 * view goes through findRequiredView, a layout that lacks any of these ids fails during binding,
 * before any field is used.
 */
package syvinex.bluemobi.com.jx.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder captures the target before the lookups start, so whatever it later clears is
    // the same activity these fields are written into.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.btn_points, "field 'btnPoints'");
    target.btnPoints = finder.castView(view, R.id.btn_points, "field 'btnPoints'");
    view = finder.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer'");
    target.btnTransfer = finder.castView(view, R.id.btn_transfer, "field 'btnTransfer'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rl_hintView, "field 'rlHintView'");
    target.rlHintView = finder.castView(view, R.id.rl_hintView, "field 'rlHintView'");
    return unbinder;
  }

  /**
   * This is kept as a protected factory so a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes unbinding single-use, so a second call throws
      // instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtAmount = null;
      target.btnPoints = null;
      target.btnTransfer = null;
      target.recycleView = null;
      target.rootView = null;
      // Nulls every field that bind assigned.
      target.rlHintView = null;
    }
  }
}
