/*
 * Wires the views of a Kemu4Fragment layout into the fragment's fields and sends taps on the
 * clickable ones to the fragment's handler methods, then returns an unbinder that undoes both.
 * bind looks up each view by resource id in source, casts it to the field's type and assigns it.
 * For a view with a handler, it also keeps the View in the unbinder and installs a debouncing
 * click listener. InnerUnbinder later detaches those listeners through the stored Views and nulls
 * the fragment's fields, so unbind can run only once per bind.
 */
package com.milavan.driving.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

/**
 * Generic over subclasses of Kemu4Fragment so one binder also serves a subclass whose own binder
 * has nothing extra to bind.
 */
public class Kemu4Fragment$$ViewBinder<T extends Kemu4Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can collect the click-bound Views as they are found.
    // createUnbinder is a hook that can return a subclass that clears more.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, quoting the description string, if the id is absent from source, so
    // a layout missing any bound id stops the whole bind. castView fails the same way when the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rl_in_turn, "field 'rlInTurn' and method 'practiceInTurn'");
    target.rlInTurn = finder.castView(view, R.id.rl_in_turn, "field 'rlInTurn'");
    // The raw View is kept here rather than read back from the fragment, because unbind nulls the
    // fragment's fields and still needs the View to remove its listener.
    unbinder.rlInTurnView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener drops a tap that arrives before the previous
    // one has been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.practiceInTurn();
      }
    });
    // Views with no handler are only assigned to the fragment; nothing about them goes into the
    // unbinder.
    view = finder.findRequiredView(source, R.id.horizontal_base1, "field 'horizontalBase1'");
    target.horizontalBase1 = finder.castView(view, R.id.horizontal_base1, "field 'horizontalBase1'");
    view = finder.findRequiredView(source, R.id.vertical_base1, "field 'verticalBase1'");
    target.verticalBase1 = finder.castView(view, R.id.vertical_base1, "field 'verticalBase1'");
    view = finder.findRequiredView(source, R.id.ll_random, "field 'llRandom' and method 'practiceRandom'");
    target.llRandom = finder.castView(view, R.id.ll_random, "field 'llRandom'");
    unbinder.llRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.practiceRandom();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recite, "field 'llRecite' and method 'practiceRecite'");
    target.llRecite = finder.castView(view, R.id.ll_recite, "field 'llRecite'");
    unbinder.llReciteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.practiceRecite();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aim, "field 'llAim' and method 'practiceAim'");
    target.llAim = finder.castView(view, R.id.ll_aim, "field 'llAim'");
    unbinder.llAimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.practiceAim();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'setDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    unbinder.llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.horizontal_base2, "field 'horizontalBase2'");
    target.horizontalBase2 = finder.castView(view, R.id.horizontal_base2, "field 'horizontalBase2'");
    view = finder.findRequiredView(source, R.id.vertical_base2, "field 'verticalBase2'");
    target.verticalBase2 = finder.castView(view, R.id.vertical_base2, "field 'verticalBase2'");
    view = finder.findRequiredView(source, R.id.ll_compositor, "field 'llCompositor' and method 'setCompositor'");
    target.llCompositor = finder.castView(view, R.id.ll_compositor, "field 'llCompositor'");
    unbinder.llCompositorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCompositor();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'setVip'");
    target.llVip = finder.castView(view, R.id.ll_vip, "field 'llVip'");
    unbinder.llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVip();
      }
    });
    view = finder.findRequiredView(source, R.id.nouse_img1, "field 'nouseImg1'");
    target.nouseImg1 = finder.castView(view, R.id.nouse_img1, "field 'nouseImg1'");
    view = finder.findRequiredView(source, R.id.ll_statistic, "field 'llStatistic' and method 'setStatistic'");
    target.llStatistic = finder.castView(view, R.id.ll_statistic, "field 'llStatistic'");
    unbinder.llStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStatistic();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exam, "field 'rlExam' and method 'setExam'");
    target.rlExam = finder.castView(view, R.id.rl_exam, "field 'rlExam'");
    unbinder.rlExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExam();
      }
    });
    view = finder.findRequiredView(source, R.id.horizontal_base4, "field 'horizontalBase4'");
    target.horizontalBase4 = finder.castView(view, R.id.horizontal_base4, "field 'horizontalBase4'");
    view = finder.findRequiredView(source, R.id.vertical_base4, "field 'verticalBase4'");
    target.verticalBase4 = finder.castView(view, R.id.vertical_base4, "field 'verticalBase4'");
    view = finder.findRequiredView(source, R.id.nouse_img2, "field 'nouseImg2'");
    target.nouseImg2 = finder.castView(view, R.id.nouse_img2, "field 'nouseImg2'");
    view = finder.findRequiredView(source, R.id.my_wrongs, "field 'myWrongs' and method 'setMyWrongs'");
    target.myWrongs = finder.castView(view, R.id.my_wrongs, "field 'myWrongs'");
    unbinder.myWrongsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyWrongs();
      }
    });
    view = finder.findRequiredView(source, R.id.nouse_img3, "field 'nouseImg3'");
    target.nouseImg3 = finder.castView(view, R.id.nouse_img3, "field 'nouseImg3'");
    view = finder.findRequiredView(source, R.id.exam_skill, "field 'examSkill' and method 'setExamSkill'");
    target.examSkill = finder.castView(view, R.id.exam_skill, "field 'examSkill'");
    unbinder.examSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExamSkill();
      }
    });
    view = finder.findRequiredView(source, R.id.nouse_img5, "field 'nouseImg5'");
    target.nouseImg5 = finder.castView(view, R.id.nouse_img5, "field 'nouseImg5'");
    view = finder.findRequiredView(source, R.id.drving_code, "field 'drvingCode'");
    target.drvingCode = finder.castView(view, R.id.drving_code, "field 'drvingCode'");
    view = finder.findRequiredView(source, R.id.nouse_img4, "field 'nouseImg4'");
    target.nouseImg4 = finder.castView(view, R.id.nouse_img4, "field 'nouseImg4'");
    view = finder.findRequiredView(source, R.id.my_collections, "field 'myCollections' and method 'setMyCollections'");
    target.myCollections = finder.castView(view, R.id.my_collections, "field 'myCollections'");
    unbinder.myCollectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyCollections();
      }
    });
    // The caller must keep this unbinder to release the bindings; dropping it leaves the
    // listeners, and through them the fragment, attached to the views.
    return unbinder;
  }

  /**
   * Subclasses override this to supply an InnerUnbinder subclass; the default just wraps target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what is needed to reverse bind: the bound fragment and the click-bound Views. bind sets
   * these View fields directly as it finds each view, so none of them is null once bind has
   * returned.
   */
  protected static class InnerUnbinder<T extends Kemu4Fragment> implements Unbinder {
    private T target;

    View rlInTurnView;

    View llRandomView;

    View llReciteView;

    View llAimView;

    View llDeleteView;

    View llCompositorView;

    View llVipView;

    View llStatisticView;

    View rlExamView;

    View myWrongsView;

    View examSkillView;

    View myCollectionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the "still bound" flag: it is nulled after the first unbind, so a second
      // call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable clearing runs while target is still set and is passed in, so a subclass
      // can clear further fields before the reference is dropped.
      unbind(target);
      target = null;
    }

    /**
     * Follows the order bind used. Setting each stored View's listener to null drops the anonymous
     * listener that holds the fragment. Nulling the fragment's fields stops it from referencing
     * the old view tree.
     */
    protected void unbind(T target) {
      target.rootView = null;
      rlInTurnView.setOnClickListener(null);
      target.rlInTurn = null;
      target.horizontalBase1 = null;
      target.verticalBase1 = null;
      llRandomView.setOnClickListener(null);
      target.llRandom = null;
      llReciteView.setOnClickListener(null);
      target.llRecite = null;
      llAimView.setOnClickListener(null);
      target.llAim = null;
      llDeleteView.setOnClickListener(null);
      target.llDelete = null;
      target.horizontalBase2 = null;
      target.verticalBase2 = null;
      llCompositorView.setOnClickListener(null);
      target.llCompositor = null;
      llVipView.setOnClickListener(null);
      target.llVip = null;
      target.nouseImg1 = null;
      llStatisticView.setOnClickListener(null);
      target.llStatistic = null;
      rlExamView.setOnClickListener(null);
      target.rlExam = null;
      target.horizontalBase4 = null;
      target.verticalBase4 = null;
      target.nouseImg2 = null;
      myWrongsView.setOnClickListener(null);
      target.myWrongs = null;
      target.nouseImg3 = null;
      examSkillView.setOnClickListener(null);
      target.examSkill = null;
      target.nouseImg5 = null;
      target.drvingCode = null;
      target.nouseImg4 = null;
      myCollectionsView.setOnClickListener(null);
      target.myCollections = null;
    }
  }
}
