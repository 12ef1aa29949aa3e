// Stand-in for the ads SDK's AdSize: a banner's width and height in dp.
package adsapi;

public final class BannerSize {
    public static final BannerSize invalidSize = new BannerSize(-1, -1);

    public final int width;
    public final int height;
    public boolean fullWidth;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
