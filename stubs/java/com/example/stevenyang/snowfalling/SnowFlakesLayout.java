// Stand-in for SnowFlakesLayout (com.example.stevenyang.snowfalling, not served): white dots fall down the layout.
package com.example.stevenyang.snowfalling;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

public class SnowFlakesLayout extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private long wholeAnimateTiming = 3000000;
    private long animateDuration = 10000;
    private long generateSnowTiming = 300;
    private int maxSize = 20;
    private int minSize = 6;
    private long stopAt;

    public SnowFlakesLayout(Context context) {
        super(context);
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears any flakes and pending work. */
    public void init() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public void setWholeAnimateTiming(long millis) {
        wholeAnimateTiming = millis;
    }

    public void setAnimateDuration(long millis) {
        animateDuration = millis;
    }

    public void setGenerateSnowTiming(long millis) {
        generateSnowTiming = millis;
    }

    /** Flake sizes in pixels, between min and max. */
    public void setRandomSnowSizeRange(int max, int min) {
        maxSize = Math.max(max, min);
        minSize = Math.min(max, min);
    }

    public void startSnowing() {
        stopAt = SystemClock.uptimeMillis() + wholeAnimateTiming;
        handler.post(generator);
    }

    private final Runnable generator = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() >= stopAt) {
                return;
            }
            addFlake();
            handler.postDelayed(this, generateSnowTiming);
        }
    };

    private void addFlake() {
        int size = minSize + random.nextInt(maxSize - minSize + 1);
        final View flake = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        flake.setBackground(dot);
        addView(flake, new LayoutParams(size, size));
        flake.setX(random.nextInt(Math.max(1, getWidth() - size + 1)));
        flake.setY(-size);
        flake.animate()
                .translationY(Math.max(getHeight(), 1))
                .setDuration(animateDuration)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(flake);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
