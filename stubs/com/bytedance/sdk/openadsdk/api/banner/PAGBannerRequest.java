/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public final class PAGBannerRequest extends PAGRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
