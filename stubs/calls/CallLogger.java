// Stand-in for the androidx lifecycle library's MethodCallsLogger: which adapter methods were called.
package calls;

import java.util.HashMap;

public final class CallLogger {
    public final HashMap<String, Integer> receivedCalls = new HashMap<>();
}
