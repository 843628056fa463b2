/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public final class MBBannerView extends FrameLayout {
    public BannerSize bannerSize;
    private String placementId;
    private String unitId;
    private MBBannerListener listener;
    public boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        this.bannerSize = bannerSize;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /**
     * Ignored here; Mintegral sets the auto-refresh interval.
     */
    public void setRefreshTime(int seconds) {
    }

    /**
     * Ignored here; Mintegral shows or hides a close button.
     */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(MBBannerListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String bidToken) {
        MBridgeIds ids = MBridgeIds.fromBid(placementId, unitId, bidToken);
        if (ids == null) {
            listener.onLoadFailed(new MBridgeIds(placementId, unitId, bidToken), "EXCEPTION_RETURN_EMPTY");
        } else {
            listener.onLoadSuccessed(ids);
        }
    }

    public void release() {
        released = true;
        listener = null;
    }
}
