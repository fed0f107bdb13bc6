/*
 * Stand-in for the ad network SDK's loader (no ad server is reached). Each load answers on the
 * calling thread: a slot with an empty code id gets onError, any other gets one ad, and a video ad
 * reports it is cached right after it is loaded.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int EMPTY_CODE_ID = 40001;
    private static final String EMPTY_CODE_ID_MESSAGE = "the slot has no code id";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /** Answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        if (slot.codeId.isEmpty()) {
            listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MESSAGE);
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (slot.codeId.isEmpty()) {
            listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MESSAGE);
            return;
        }
        // Always one ad, since AdSlot drops setAdCount; the SDK can return as many ads as the
        // count asks for.
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (slot.codeId.isEmpty()) {
            listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MESSAGE);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (slot.codeId.isEmpty()) {
            listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MESSAGE);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        listener.onRewardVideoCached();
    }
}
