/*
 * Destroys a banner on the main thread: id 5 the Pangle banner ad, id 16 the AppLovin banner
 * view. The adapter's field is cleared so a later load starts fresh.
 */
package tasks;

import com.ironsource.adapters.applovin.banner.AppLovinBannerAdapter;
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter;

public final class DestroyBannerTask implements Runnable {
    private final int id;
    private final Object adapter;

    public DestroyBannerTask(int id, Object adapter) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        switch (id) {
            case 5: {
                PangleBannerAdapter pangle = (PangleBannerAdapter) adapter;
                if (pangle.bannerAd != null) {
                    pangle.bannerAd.destroy();
                    pangle.bannerAd = null;
                }
                break;
            }
            case 16: {
                AppLovinBannerAdapter appLovin = (AppLovinBannerAdapter) adapter;
                if (appLovin.adView != null) {
                    appLovin.adView.destroy();
                    appLovin.adView = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
