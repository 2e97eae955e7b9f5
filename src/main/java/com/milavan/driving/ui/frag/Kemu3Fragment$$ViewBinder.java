/*
 * Connects a Kemu3Fragment to its inflated layout: bind looks up each view by resource id, stores
 * it in the fragment's matching field, and for ten of the tiles installs a click listener that
 * forwards to a fragment method. The returned InnerUnbinder keeps its own references to those ten
 * clicked views, so unbind can later detach the listeners and null every field that bind set. bind
 * must run after the layout exists and before any field or click handler is used, and unbind may
 * be called once only.
 */
package com.milavan.driving.ui.frag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

/**
 * Works for any Kemu3Fragment subtype T; it writes the fragment's package-private fields directly,
 * which Java only allows because this class is in the same package.
 */
public class Kemu3Fragment$$ViewBinder<T extends Kemu3Fragment> implements ViewBinder<T> {
    /**
     * Each findRequiredView call carries a string naming the field and method; that string goes
     * into the error raised when the id is absent from the layout, so a missing id fails here at
     * bind time rather than later as a null field.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each listener-bearing view can be
        // recorded in it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.ll_light, "field 'llLight' and method 'setLight'");
        target.llLight = finder.castView(view, R.id.ll_light, "field 'llLight'");
        // The view is kept on the unbinder as well as on the fragment, so unbind can reach the
        // exact view the listener was set on.
        unbinder.lightView=view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap calls setLight once; target is final so the anonymous listener can capture
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLight();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_speach, "field 'llSpeach' and method 'setVoice'");
        target.llSpeach = finder.castView(view, R.id.ll_speach, "field 'llSpeach'");
        unbinder.speachView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setVoice();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_criteria, "field 'llCriteria' and method 'setCriteria'");
        target.llCriteria = finder.castView(view, R.id.ll_criteria, "field 'llCriteria'");
        unbinder.criteriaView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCriteria();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_road, "field 'llRoad' and method 'setRoad'");
        target.llRoad = finder.castView(view, R.id.ll_road, "field 'llRoad'");
        unbinder.roadView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRoad();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_experience, "field 'llExperience' and method 'setExperience'");
        target.llExperience = finder.castView(view, R.id.ll_experience, "field 'llExperience'");
        unbinder.experienceView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setExperience();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_skill, "field 'llSkill' and method 'setSkill'");
        target.llSkill = finder.castView(view, R.id.ll_skill, "field 'llSkill'");
        unbinder.skillView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSkill();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_chaoche, "field 'llChaoche' and method 'setChaoche'");
        target.llChaoche = finder.castView(view, R.id.ll_chaoche, "field 'llChaoche'");
        unbinder.chaocheView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setChaoche();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lukou, "field 'llLukou' and method 'setLukou'");
        target.llLukou = finder.castView(view, R.id.ll_lukou, "field 'llLukou'");
        unbinder.lukouView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLukou();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_yejian, "field 'llYejian' and method 'setYejian'");
        target.llYejian = finder.castView(view, R.id.ll_yejian, "field 'llYejian'");
        unbinder.yejianView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setYejian();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_diaotou, "field 'llDiaotou' and method 'setDiaotou'");
        target.llDiaotou = finder.castView(view, R.id.ll_diaotou, "field 'llDiaotou'");
        unbinder.diaotouView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDiaotou();
            }
        });
        // ll_more gets no click handler, so the unbinder keeps no view for it and unbind only
        // nulls the field.
        view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
        target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can return an InnerUnbinder subtype whose unbind(T)
     * clears extra bindings.
     */
    protected Kemu3Fragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new Kemu3Fragment$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and one View per clicked tile; the ten view fields are filled
     * only by bind, so unbind requires that bind ran to the end.
     */
    protected static class InnerUnbinder<T extends Kemu3Fragment> implements Unbinder {
        private T target;
        View lightView;
        View speachView;
        View criteriaView;
        View roadView;
        View experienceView;
        View skillView;
        View chaocheView;
        View lukouView;
        View yejianView;
        View diaotouView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Runs unbind(T) on the held target and then drops it; a second call finds target null and
         * throws IllegalStateException instead of touching a stale fragment.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Follows the same order as bind: each recorded view loses its listener before the
         * matching fragment field is nulled, which releases the anonymous listeners that capture
         * target; rootView and llMore had no listener and are only nulled.
         */
        protected void unbind(T target) {
            target.rootView = null;
            lightView.setOnClickListener(null);
            target.llLight = null;
            speachView.setOnClickListener(null);
            target.llSpeach = null;
            criteriaView.setOnClickListener(null);
            target.llCriteria = null;
            roadView.setOnClickListener(null);
            target.llRoad = null;
            experienceView.setOnClickListener(null);
            target.llExperience = null;
            skillView.setOnClickListener(null);
            target.llSkill = null;
            chaocheView.setOnClickListener(null);
            target.llChaoche = null;
            lukouView.setOnClickListener(null);
            target.llLukou = null;
            yejianView.setOnClickListener(null);
            target.llYejian = null;
            diaotouView.setOnClickListener(null);
            target.llDiaotou = null;
            target.llMore = null;
        }
    }
}
