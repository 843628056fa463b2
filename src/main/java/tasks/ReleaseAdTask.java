/* Main-thread teardown posted by the adapters: id 18 releases the Mintegral banner, id 29 destroys the Moloco rewarded ad. */
package tasks;

import com.ironsource.adapters.mintegral.banner.MintegralBannerAdapter;
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter;

/**
 * The id picks the adapter type that target is cast to; a mismatch throws ClassCastException when
 * run.
 */
public final class ReleaseAdTask implements Runnable {
    private final int id;
    private final Object target;

    public ReleaseAdTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 18: {
                MintegralBannerAdapter adapter = (MintegralBannerAdapter) target;
                // The null check makes a second run harmless; clearing the field after release
                // means the next load does not reuse the released view.
                if (adapter.bannerView != null) {
                    adapter.bannerView.release();
                    adapter.bannerView = null;
                }
                break;
            }
            case 29: {
                MolocoRewardedAdapter adapter = (MolocoRewardedAdapter) target;
                // The ad is fetched through the getter twice; it is destroyed and then cleared, so
                // a repeat run finds null and does nothing.
                if (adapter.getRewardedAd() != null) {
                    adapter.getRewardedAd().destroy();
                    adapter.setRewardedAd(null);
                }
                break;
            }
            // Any other id is ignored.
            default:
                break;
        }
    }
}
