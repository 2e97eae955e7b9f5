/*
 * Binds sixteen views from the SignupOrderDetailActivity layout to the activity's fields and
 * clears them again later. bind looks up each id in source, casts the view to the field's type and
 * assigns it, then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls the same sixteen fields, and calling it a second time throws.
 */
package syvinex.bluemobi.com.jx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SignupOrderDetailActivity$$ViewBinder<T extends SignupOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it captures the target, and it is returned
    // only after every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.ordertype, "field 'ordertype'");
    // castView converts the found view to the declared field type. A layout whose view at this id
    // has another class fails here with the same field name.
    target.ordertype = finder.castView(view, R.id.ordertype, "field 'ordertype'");
    view = finder.findRequiredView(source, R.id.school_name, "field 'school_name'");
    target.school_name = finder.castView(view, R.id.school_name, "field 'school_name'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'car_type'");
    target.car_type = finder.castView(view, R.id.car_type, "field 'car_type'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'student_name'");
    target.student_name = finder.castView(view, R.id.student_name, "field 'student_name'");
    view = finder.findRequiredView(source, R.id.student_phone, "field 'student_phone'");
    target.student_phone = finder.castView(view, R.id.student_phone, "field 'student_phone'");
    view = finder.findRequiredView(source, R.id.discount_layout, "field 'discountLayout'");
    target.discountLayout = finder.castView(view, R.id.discount_layout, "field 'discountLayout'");
    view = finder.findRequiredView(source, R.id.signprice, "field 'signprice'");
    target.signprice = finder.castView(view, R.id.signprice, "field 'signprice'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discount'");
    target.discount = finder.castView(view, R.id.discount, "field 'discount'");
    view = finder.findRequiredView(source, R.id.pay_amount, "field 'pay_amount'");
    target.pay_amount = finder.castView(view, R.id.pay_amount, "field 'pay_amount'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'total_amount'");
    target.total_amount = finder.castView(view, R.id.total_amount, "field 'total_amount'");
    view = finder.findRequiredView(source, R.id.first_pay, "field 'first_pay'");
    target.first_pay = finder.castView(view, R.id.first_pay, "field 'first_pay'");
    view = finder.findRequiredView(source, R.id.final_layout, "field 'finalLayout'");
    target.finalLayout = finder.castView(view, R.id.final_layout, "field 'finalLayout'");
    view = finder.findRequiredView(source, R.id.final_pay, "field 'final_pay'");
    target.final_pay = finder.castView(view, R.id.final_pay, "field 'final_pay'");
    view = finder.findRequiredView(source, R.id.orderid, "field 'orderid'");
    target.orderid = finder.castView(view, R.id.orderid, "field 'orderid'");
    view = finder.findRequiredView(source, R.id.create_date, "field 'create_date'");
    target.create_date = finder.castView(view, R.id.create_date, "field 'create_date'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'pay_time'");
    target.pay_time = finder.castView(view, R.id.pay_time, "field 'pay_time'");
    return unbinder;
  }

  /**
   * Kept as a protected hook so that a subclass binder can return an InnerUnbinder subclass whose
   * unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target from bind until the first unbind. A null target marks bindings that
   * have already been released.
   */
  protected static class InnerUnbinder<T extends SignupOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and makes the check above detect
      // repeated calls.
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns. A field added to bind but not here keeps a
     * view reference after unbinding.
     */
    protected void unbind(T target) {
      target.ordertype = null;
      target.school_name = null;
      target.car_type = null;
      target.student_name = null;
      target.student_phone = null;
      target.discountLayout = null;
      target.signprice = null;
      target.discount = null;
      target.pay_amount = null;
      target.total_amount = null;
      target.first_pay = null;
      target.finalLayout = null;
      target.final_pay = null;
      target.orderid = null;
      target.create_date = null;
      target.pay_time = null;
    }
  }
}
