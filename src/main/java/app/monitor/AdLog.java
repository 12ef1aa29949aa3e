/*
 * Writes verbose log messages under the "Ads" tag, but only when isLoggable reports true; both
 * logging methods check it first. isLoggable needs LogConfig.isEnabled(2) and the Boolean flag
 * read from k8.a to both be true. Messages longer than 4000 characters are split with the shared
 * LogConfig splitter: the first chunk goes under "Ads" and every later chunk under "Ads-cont".
 */
package app.monitor;

import android.util.Log;

import com.google.android.gms.internal.ads.Pn;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.yw;

import logging.LogConfig;

//---
public abstract class AdLog extends LogConfig {
  //-----------------------------------------------------------------------------------
  public static void logVerbose (final String message_p) {
	if (isLoggable ()) {
	  // A null message skips the length check and goes straight to the single Log.v call.
	  if (message_p != null && message_p.length () > 4000) {
		// long messages are logged in chunks
		final Pn splitter_p = LogConfig.splitter;
		final yw chunks_p = new yw (splitter_p, message_p);
		// This flag tells the first chunk apart, so only the start of a long message carries the
		// plain "Ads" tag.
		boolean first_line_p = true;
		//--
		for (String chunk_p : chunks_p)
		  if (first_line_p) {
			Log.v ("Ads", chunk_p);
			first_line_p = false;
		  } else Log.v ("Ads-cont", chunk_p);
		//-----------------------------------------
	  } else Log.v ("Ads", message_p);
	//--
	}
  //---
  }
  //--
  public static void logVerboseError (final String message_p, final Throwable t_p) {
	if (isLoggable ()) Log.v ("Ads", message_p, t_p);
  //--
  }
  //---
  public static boolean isLoggable () {
	// The flag is only read when isEnabled(2) passes, because && stops at the first false operand.
	return LogConfig.isEnabled (2) && ((Boolean)k8.a.t ());
  //---
  }
  //-----------------------------------------------------------------------------------
//--
}
