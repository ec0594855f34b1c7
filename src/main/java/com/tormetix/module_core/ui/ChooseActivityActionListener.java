/*
 * Routes a click to one of two selection handlers of ChooseActivity, one for a phase and one for a
 * grade. Each constructor stores three o_2 values, a label, a view, the activity and the selected
 * item, and sets index to pick the branch. invoke casts its argument to the clicked View and
 * passes it, the stored values and that item to the matching static handler, then returns that
 * handler's result.
 */
package com.tormetix.module_core.ui;

import A4.o_2;

import android.view.View;
import android.widget.TextView;

import com.tormetix.module_core.net.GradeResp;
import com.tormetix.module_core.net.PhaseResp;

import z4.l_2;

public final class ChooseActivityActionListener implements l_2 {
    /**
     * Set only by the constructors: 0 by the phase constructor and 1 by the grade constructor, so
     * it always matches the runtime type stored in payload.
     */
    public final int index;
    public final o_2 first;
    public final o_2 second;
    public final o_2 third;
    public final TextView label;
    public final View view;
    public final ChooseActivity activity;
    public final Object payload;

    public ChooseActivityActionListener(o_2 first, o_2 second, o_2 third, TextView label, View view, ChooseActivity activity, PhaseResp.Phase phase) {
        this.index = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.label = label;
        this.view = view;
        this.activity = activity;
        this.payload = phase;
    }

    /**
     * Parameters come in a different order here, with activity before third, which is the same
     * order selectGradeClicked takes them.
     */
    public ChooseActivityActionListener(o_2 first, o_2 second, ChooseActivity activity, o_2 third, TextView label, View view, GradeResp.Grade grade) {
        this.index = 1;
        this.first = first;
        this.second = second;
        this.activity = activity;
        this.third = third;
        this.label = label;
        this.view = view;
        this.payload = grade;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        switch (this.index) {
            case 0:
                PhaseResp.Phase phase = (PhaseResp.Phase)this.payload;
                View clicked = (View)arg;
                result = ChooseActivity.selectPhaseClicked(
                        first,
                        second,
                        third,
                        label,
                        view,
                        activity,
                        phase,
                        clicked
                );
                break;
            default:
                result = ChooseActivity.selectGradeClicked(
                        first,
                        second,
                        activity,
                        third,
                        label,
                        view,
                        (GradeResp.Grade)payload,
                        (View)arg
                );
        }

        return result;
    }
}
