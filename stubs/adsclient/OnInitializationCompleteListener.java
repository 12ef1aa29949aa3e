// Stand-in for the ads SDK's initialization listener.
package adsclient;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
