/*
 * Wires each of the nineteen view fields of the signup order confirmation activity to its layout
 * view and later clears them. bind looks up every id in the source through the Finder, casts the
 * view to the field's declared type and stores it on the target. It then returns an InnerUnbinder
 * holding that target. Calling unbind on that object nulls the same nineteen fields once; a second
 * call throws.
 */
package syvinex.bluemobi.com.jx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SignupOrderConfirmActivity$$ViewBinder<T extends SignupOrderConfirmActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here, with the quoted
   * field description in the error, instead of leaving a null field behind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One local view is reused for each pair of calls: find by id, then cast to the field's type.
    // castView fails if the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.school_name, "field 'school_name'");
    target.school_name = finder.castView(view, R.id.school_name, "field 'school_name'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'car_type'");
    target.car_type = finder.castView(view, R.id.car_type, "field 'car_type'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'student_name'");
    target.student_name = finder.castView(view, R.id.student_name, "field 'student_name'");
    view = finder.findRequiredView(source, R.id.student_phone, "field 'student_phone'");
    target.student_phone = finder.castView(view, R.id.student_phone, "field 'student_phone'");
    view = finder.findRequiredView(source, R.id.refer_phone, "field 'refer_phone'");
    target.refer_phone = finder.castView(view, R.id.refer_phone, "field 'refer_phone'");
    view = finder.findRequiredView(source, R.id.signup_detail, "field 'signup_detail'");
    target.signup_detail = finder.castView(view, R.id.signup_detail, "field 'signup_detail'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'total_amount'");
    target.total_amount = finder.castView(view, R.id.total_amount, "field 'total_amount'");
    view = finder.findRequiredView(source, R.id.first_pay_layout, "field 'first_pay_layout'");
    target.first_pay_layout = finder.castView(view, R.id.first_pay_layout, "field 'first_pay_layout'");
    view = finder.findRequiredView(source, R.id.sign_remark, "field 'sign_remark'");
    target.sign_remark = finder.castView(view, R.id.sign_remark, "field 'sign_remark'");
    view = finder.findRequiredView(source, R.id.first_pay, "field 'first_pay'");
    target.first_pay = finder.castView(view, R.id.first_pay, "field 'first_pay'");
    view = finder.findRequiredView(source, R.id.discount_layout, "field 'discount_layout'");
    target.discount_layout = finder.castView(view, R.id.discount_layout, "field 'discount_layout'");
    view = finder.findRequiredView(source, R.id.signup_notice, "field 'signup_notice'");
    target.signup_notice = finder.castView(view, R.id.signup_notice, "field 'signup_notice'");
    view = finder.findRequiredView(source, R.id.cannot_use_coupon, "field 'cannot_use_coupon'");
    target.cannot_use_coupon = finder.castView(view, R.id.cannot_use_coupon, "field 'cannot_use_coupon'");
    view = finder.findRequiredView(source, R.id.coupon_amount, "field 'coupon_amount'");
    target.coupon_amount = finder.castView(view, R.id.coupon_amount, "field 'coupon_amount'");
    view = finder.findRequiredView(source, R.id.preferential_price, "field 'preferential_price'");
    target.preferential_price = finder.castView(view, R.id.preferential_price, "field 'preferential_price'");
    view = finder.findRequiredView(source, R.id.final_first_pay, "field 'final_first_pay'");
    target.final_first_pay = finder.castView(view, R.id.final_first_pay, "field 'final_first_pay'");
    view = finder.findRequiredView(source, R.id.pay_first, "field 'pay_first'");
    target.pay_first = finder.castView(view, R.id.pay_first, "field 'pay_first'");
    view = finder.findRequiredView(source, R.id.not_pay, "field 'not_pay'");
    target.not_pay = finder.castView(view, R.id.not_pay, "field 'not_pay'");
    view = finder.findRequiredView(source, R.id.pay_all, "field 'pay_all'");
    target.pay_all = finder.castView(view, R.id.pay_all, "field 'pay_all'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subclass that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignupOrderConfirmActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; null marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses cannot skip the once-only check and the nulling of target; they
     * override unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the activity no longer holds references to its
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.school_name = null;
      target.car_type = null;
      target.student_name = null;
      target.student_phone = null;
      target.refer_phone = null;
      target.signup_detail = null;
      target.total_amount = null;
      target.first_pay_layout = null;
      target.sign_remark = null;
      target.first_pay = null;
      target.discount_layout = null;
      target.signup_notice = null;
      target.cannot_use_coupon = null;
      target.coupon_amount = null;
      target.preferential_price = null;
      target.final_first_pay = null;
      target.pay_first = null;
      target.not_pay = null;
      target.pay_all = null;
    }
  }
}
