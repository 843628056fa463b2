/* Reports a Mintegral banner's load, failure and clicks to the banner listener, with its view and layout params. */
package listeners;

import android.widget.FrameLayout;

import com.ironsource.l5_2;
import com.mbridge.msdk.out.MBBannerListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import logging.LogCategory;

/**
 * The view and layout params are fixed when the listener is built, so each successful load hands
 * the receiver that same view.
 */
public final class BannerAdListener implements MBBannerListener {
    private final l5_2 listener;
    private final MBBannerView view;
    private final FrameLayout.LayoutParams layoutParams;

    public BannerAdListener(l5_2 listener, MBBannerView view, FrameLayout.LayoutParams layoutParams) {
        this.listener = listener;
        this.view = view;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        // Passing the view with its layout params lets the receiver place it without building its
        // own.
        listener.onAdLoaded(view, layoutParams);
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message) {
        LogCategory.INTERNAL.error(message);
        // As in the other Mintegral listeners, the failure carries only a message, and listener.u
        // always receives 3 and 1000.
        listener.u(3, 1000, message);
    }

    @Override
    public void onClick(MBridgeIds ids) {
        // Clicks are the only interaction this listener forwards.
        listener.onAdClicked();
    }
}
