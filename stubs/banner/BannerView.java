// Stand-in for the ads SDK's AdView, the banner that Act places in its ad container.
package banner;

import android.content.Context;

import adsapi.BaseBannerView;

public final class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
