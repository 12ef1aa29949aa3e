/*
 * Routes lifecycle events to adoload. ON_START calls onMoveToForeground, while any other event and
 * any onAny call do nothing. When a CallLogger is given, a bit mask kept per method name lets the
 * call run only once for that logger.
 */
package net.gardera.Battery;

import calls.CallLogger;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public class adoload_LifecycleAdapter {

    public final adoload target;

    public adoload_LifecycleAdapter(adoload target) {
        this.target = target;
    }

    public final void dispatchEvent(Lifecycle.Event event, boolean onAny, CallLogger logger) {
        boolean hasLogger = (logger != null);

        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            boolean shouldCallTarget = true;

            if (hasLogger) {
                String method = "onMoveToForeground";
                HashMap<String, Integer> map = logger.receivedCalls;

                // With a logger, the first ON_START finds no entry, stores 1 and calls, and a
                // second ON_START finds 1 and skips. Without a logger, every ON_START calls.
                Integer prevMask = map.get(method);
                int mask = (prevMask != null) ? prevMask : 0;

                boolean fnCalledPreviously = (mask & 1) != 0;
                int nextMask = mask | 1; // set bit 0
                map.put(method, nextMask);

                // If the method was already called, skip calling it again
                shouldCallTarget = !fnCalledPreviously;
            }

            if (shouldCallTarget) {
                target.onMoveToForeground();
            }
        }
    }
}
