/*
 * Binds TransferOutActivity's views by id and wires the fl_money view's click to setMoney, the
 * field-injection code ButterKnife.bind uses. bind looks up each required view, casts it into the
 * matching target field, and returns an unbinder. The unbinder later clears those fields and
 * removes the click listener.
 */
package syvinex.bluemobi.com.jx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class TransferOutActivity$$ViewBinder<T extends TransferOutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that bind can record in it the view whose listener it sets.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer'");
    target.btnTransfer = finder.castView(view, R.id.btn_transfer, "field 'btnTransfer'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.payTypeGroup, "field 'payTypeGroup'");
    target.payTypeGroup = finder.castView(view, R.id.payTypeGroup, "field 'payTypeGroup'");
    // findRequiredView fails when the id is absent, so every bound id must exist in the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.fl_money, "method 'setMoney'");
    // Kept because unbind must remove this listener; the view itself is not a field of the
    // activity.
    unbinder.setMoneyView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so repeated taps open
    // the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMoney();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TransferOutActivity> implements Unbinder {
    private T target;

    View setMoneyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Usable once: a second call throws, since target is nulled after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etName = null;
      target.etAccount = null;
      target.etAmount = null;
      target.btnTransfer = null;
      target.alipay = null;
      target.wechat = null;
      target.payTypeGroup = null;

      // Removing the listener drops the view's reference to the target through the anonymous
      // class.
      setMoneyView.setOnClickListener(null);
    }
  }
}
