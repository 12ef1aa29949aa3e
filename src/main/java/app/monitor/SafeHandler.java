/*
 * An Ov handler subclass that reports failures. In a, a throwable is passed to CrashReporter when
 * an app context exists and the r8.b flag is true, and it is then rethrown. handleMessage catches
 * any Exception, reports it through appState.reportException with a fixed label, and does not
 * rethrow it.
 */
package app.monitor;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.Ov;
import com.google.android.gms.internal.ads.r8;

import crash.CrashReporter;
import runtime.ServiceRegistry;

public final class SafeHandler extends Ov {
  //--
  public SafeHandler (final Looper l, final int n) {
	super (l, n);
	//--
  }
  //---
  @Override
  public final void a (final Message message_p) {
	try {
	  super.a (message_p);
	} catch (final Throwable throwable) {
      final Context ctx_p = ServiceRegistry.instance.appState.context;
      boolean e = false;
      //---
      if (ctx_p != null) {
		// If reading the flag throws IllegalStateException, reporting is treated as off.
		try { e = ((Boolean)r8.b.t ()).booleanValue (); } catch (final IllegalStateException exc) { e = false; }
        //---
		if (e) CrashReporter.report (ctx_p, throwable);
      }
      //--
      throw throwable;
      //---
    }
  //---
  }
  //---
  @Override
  public final void handleMessage (final Message message_p) {
	try {
	  super.handleMessage (message_p);
	} catch (final Exception e) {
      // After reporting, the exception is not rethrown, so the looper keeps processing later
      // messages.
      ServiceRegistry.instance.appState.reportException ("AdMobHandler.handleMessage", e);
      //-----------------------------------------------------------------------------------------------------------------------
	}
  //---
  }
  //---
}
