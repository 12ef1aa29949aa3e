// Stand-in for the ads SDK's banner core, which holds the banner's ad unit id.
package adsclient;

public final class AdViewCore {
    public String adUnitId;
}
