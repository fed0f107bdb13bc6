/*
 * Stand-in for the ad network SDK's splash ad: a solid-colour view with a Skip button. Attached to
 * a window it reports onAdShow, and its time is over a few seconds later.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    private static final long SHOW_MILLIS = 3000;
    private final FrameLayout view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new FrameLayout(context) {
            private final Runnable timeOver = () -> listener.onAdTimeOver();

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShow(this, 0);
                postDelayed(timeOver, SHOW_MILLIS);
            }

            @Override
            protected void onDetachedFromWindow() {
                removeCallbacks(timeOver);
                super.onDetachedFromWindow();
            }
        };
        view.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> listener.onAdSkip());
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Stand-in ads download nothing. */
    public int getInteractionType() {
        return 0;
    }

    /**
     * The listener is ignored, so no download callback ever fires here. The SDK's splash ad
     * reports app download progress to it for download-type ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
