// Stand-in for the play services client's ConnectionCallbacks.
package connection;

public interface ConnectedListener {
    void onConnected();

    void onSuspended(int cause);
}
