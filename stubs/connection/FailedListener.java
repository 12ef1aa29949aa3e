// Stand-in for the play services client's OnConnectionFailedListener.
package connection;

import common.ConnectionOutcome;

public interface FailedListener {
    void onFailed(ConnectionOutcome result);
}
