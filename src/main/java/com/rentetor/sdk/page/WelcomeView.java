/*
 * The banner that greets the player after a login. starAnimation puts it across the top of the
 * activity it was made with, slides it in, keeps it there for a moment, then slides it out and
 * removes it. A click on it goes to the listener that the caller sets.
 */
package com.rentetor.sdk.page;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valneno.covet.fashionbeat.R;

public class WelcomeView extends TextView {
    private static final long SLIDE_TIME = 300;
    private static final long SHOW_TIME = 3000;

    public WelcomeView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setTextColor(ContextCompat.getColor(context, R.color.uniu_text_light));
        setBackgroundResource(R.drawable.uniu_welcome_bg);
        setClickable(true);
    }

    public void setPlayerName(String name) {
        setText(getContext().getString(R.string.uniu_welcome, name));
    }

    public void starAnimation() {
        final ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startAnimation(slide(-1f, 0f));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(slide(0f, -1f));
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(WelcomeView.this);
                    }
                }, SLIDE_TIME);
            }
        }, SLIDE_TIME + SHOW_TIME);
    }

    /**
     * Moves the banner vertically by its own height, from fromY to toY, and keeps it at toY.
     */
    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_TIME);
        animation.setFillAfter(true);
        return animation;
    }
}
