/*
 * Edits ConstraintLayout constraints using two snapshots. targetSet is copied from the layout
 * once, at construction, and apply or applyWithTransition puts the layout back to that copy.
 * baseSet is recopied from the layout's current constraints each time getBuilder or
 * transitionBuilder hands out the shared Connector, whose chained calls edit baseSet until
 * Connector.apply writes it to the layout. A typical change therefore runs getBuilder, then
 * connect, size, margin or clear calls, then apply on the Connector.
 */
package app.util;

import android.annotation.TargetApi;
import android.transition.TransitionManager;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * 约束布局生成器
 */
public class ConstraintBuilder {

    /**
     * Working copy edited by Connector; overwritten on every getBuilder call.
     */
    public ConstraintSet baseSet = new ConstraintSet();
    /**
     * Snapshot of the layout's constraints as they were when this builder was created.
     */
    public ConstraintSet targetSet = new ConstraintSet();

    public ConstraintLayout layout;
    public Connector builder;


    public ConstraintBuilder(ConstraintLayout view) {
        layout = view;
        targetSet.clone(layout);
    }

    /**
     * An inner class, so each Connector writes to the baseSet of the ConstraintBuilder that
     * created it; every method except apply returns this so calls can be chained.
     */
    public class Connector {

        public Connector setHeight(@IdRes int view, int height) {
            baseSet.constrainHeight(view, height);
            return this;
        }

        public Connector setWidth(@IdRes int view, int width) {
            baseSet.constrainWidth(view, width);
            return this;
        }


        public Connector connectTopToTop(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.TOP, target, ConstraintSet.TOP);
            return this;
        }

        public Connector connectLeftToLeft(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.LEFT, target, ConstraintSet.LEFT);
            return this;
        }


        public Connector connectRightToRight(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.RIGHT, target, ConstraintSet.RIGHT);
            return this;
        }

        public Connector connectBottomToBottom(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.BOTTOM, target, ConstraintSet.BOTTOM);
            return this;
        }


        public Connector connectStartToStart(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.START, target, ConstraintSet.START);
            return this;
        }

        public Connector connectEndToEnd(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.END, target, ConstraintSet.END);
            return this;
        }


        public Connector connectLeftToRight(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.LEFT, target, ConstraintSet.RIGHT);
            return this;
        }

        public Connector connectTopToBottom(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.TOP, target, ConstraintSet.BOTTOM);
            return this;
        }

        public Connector connectRightToLeft(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.RIGHT, target, ConstraintSet.LEFT);
            return this;
        }

        public Connector connectBottomToTop(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.BOTTOM, target, ConstraintSet.TOP);
            return this;
        }

        public Connector connectStartToEnd(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.START, target, ConstraintSet.END);
            return this;
        }

        public Connector connectEndToStart(@IdRes int view, @IdRes int target) {
            baseSet.connect(view, ConstraintSet.END, target, ConstraintSet.START);
            return this;
        }

        /**
         * anchor is one of the ConstraintSet side constants such as ConstraintSet.TOP; only the
         * constraint on that side is removed.
         */
        public Connector clearAnchor(int view, int anchor) {
            baseSet.clear(view, anchor);
            return this;
        }

        public Connector setTopMargin(@IdRes int view, int margin) {
            baseSet.setMargin(view, ConstraintSet.TOP, margin);
            return this;
        }

        public Connector setLeftMargin(@IdRes int view, int margin) {
            baseSet.setMargin(view, ConstraintSet.LEFT, margin);
            return this;
        }

        public Connector setRightMargin(@IdRes int view, int margin) {
            baseSet.setMargin(view, ConstraintSet.RIGHT, margin);
            return this;
        }

        public Connector setBottomMargin(@IdRes int view, int margin) {
            baseSet.setMargin(view, ConstraintSet.BOTTOM, margin);
            return this;
        }


        /**
         * Uses LEFT and RIGHT rather than START and END, so these margins do not follow layout
         * direction.
         */
        public Connector setMargins(@IdRes int view, int left, int top, int right, int bottom) {
            setLeftMargin(view, left);
            setTopMargin(view, top);
            setRightMargin(view, right);
            setBottomMargin(view, bottom);
            return this;
        }

        /**
         * Clears every constraint of each listed view; with no ids the set is left unchanged.
         */
        public Connector clearConstraints(@IdRes int... view) {
            for (int i : view) {
                baseSet.clear(i);
            }
            return this;
        }

        /**
         * Pushes only baseSet; the snapshot in targetSet stays as it was.
         */
        public void apply() {
            baseSet.applyTo(layout);
        }
    }

    public Connector getBuilder() {
        // The lock is on Connector.class, which every ConstraintBuilder shares, and it only guards
        // creating the single Connector kept in builder.
        synchronized (Connector.class) {
            if (builder == null) {
                builder = new Connector();
            }
        }
        // Recopying here discards any Connector edits made since the last copy that were never
        // applied.
        baseSet.clone(layout);
        return builder;
    }

    @TargetApi(19)
    public Connector transitionBuilder() {
        // Started before the edits so the constraint changes applied afterwards animate on the
        // next layout pass; beginDelayedTransition needs API 19.
        TransitionManager.beginDelayedTransition(layout);
        return getBuilder();
    }

    public void apply() {
        targetSet.applyTo(layout);
    }

    @TargetApi(19)
    public void applyWithTransition() {
        // Animates the return to the constructor-time snapshot.
        TransitionManager.beginDelayedTransition(layout);
        targetSet.applyTo(layout);
    }


}
