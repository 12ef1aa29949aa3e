package helpers;

import adsapi.AdListener;

/** The banner's listener. */
public final class BannerListener extends AdListener {
}
