/*
 * Stand-in for the ad network SDK's banner: a solid-colour view with a Close button. render()
 * hands the view over, attaching it reports onAdShow, a click on it onAdClicked, and Close goes to
 * the dislike callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShow(this, 0);
            }
        };
        view.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dislikeCallback.onSelected(0, "Close"));
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** A stand-in banner never changes, so there is nothing to refresh. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Renders at once at the slot's accepted size and never fails.
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    /** Stand-in ads download nothing. */
    public int getInteractionType() {
        return 0;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }
}
