/*
 * Registers one global-layout listener in two places: on the observer of the activity window's
 * decor view, and, through a be tracker, on the watched view's own observer. The constructor
 * stores the activity, view and listener. attach then does both registrations once and sets
 * attached, so any later call does nothing.
 */
package app.monitor;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.be;

//---
public final class GlobalLayoutWatcher {
  //---
  public final ViewTreeObserver.OnGlobalLayoutListener listener;
  public final View view;
  public Activity activity;
  public boolean visible;
  public boolean attached;
  //--
  public boolean ready;
  //--
  public GlobalLayoutWatcher (final Activity a, final View view_p, final ViewTreeObserver.OnGlobalLayoutListener l) {
	//--
	this.activity = a;
	this.view = view_p;
	this.listener = l;
	//--
  }
  //---
  public final void attach () {
	//---
	if (!this.attached) {
	  // A null activity, window or decor view skips only the window registration. Registration on
	  // the watched view still happens.
	  if (this.activity != null) {
		final Window window = this.activity.getWindow ();
		//--
		ViewTreeObserver viewTreeObserver = null;
		//--
		if (window != null) {
		  final View root = window.getDecorView ();
		  //--
		  if (root != null) viewTreeObserver = root.getViewTreeObserver ();
		}
		if (viewTreeObserver != null) viewTreeObserver.addOnGlobalLayoutListener (this.listener);
	  }
	  // The tracker wraps the same view and listener. The view is read back from its field e.
	  final be layoutTracker = new be (this.view, this.listener);
	  final View bv = layoutTracker.e.get ();
	  ViewTreeObserver bvt = null;
      // If the view is gone, or its observer is missing or no longer alive, v1 is not called.
      // attached is still set to true.
      if (bv != null) {
        final ViewTreeObserver vt = bv.getViewTreeObserver ();
        if (vt != null && vt.isAlive ()) bvt = vt;
      }
      if (bvt != null) layoutTracker.v1 (bvt);
      //--
	  this.attached = true;
	  //--
    }
  //---
  }
  //--  
}
