// Stand-in for florent37's ViewAnimator AnimationBuilder: a small working replacement; pulse()
// scales each view 1 -> 1.1 -> 1.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports only pulse, unlike the library's builder, which offers many effects; start() builds one
 * ObjectAnimator per view and starts each at once, so a builder without pulse() starts nothing.
 */
public class AnimationBuilder {

    private final View[] views;
    private boolean pulse;
    private long duration = 1000L;
    private int repeatMode = ValueAnimator.RESTART;
    private int repeatCount;

    AnimationBuilder(View[] views) {
        this.views = views;
    }

    public AnimationBuilder pulse() {
        pulse = true;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** ValueAnimator.RESTART or ValueAnimator.REVERSE. */
    public AnimationBuilder repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /** A count, or ValueAnimator.INFINITE. */
    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        if (pulse) {
            for (View view : views) {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
                animator.setDuration(duration);
                animator.setRepeatMode(repeatMode);
                animator.setRepeatCount(repeatCount);
                animator.start();
                animators.add(animator);
            }
        }
        return new ViewAnimator(animators);
    }
}
