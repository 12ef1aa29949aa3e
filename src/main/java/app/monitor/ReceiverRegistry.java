/*
 * Has three constructors that give the Object-typed fields different runtime types, and each
 * method relies on one of them. The no-argument form keeps a WeakHashMap from receivers to
 * filters, plus a kind-0 MultiReceiver that register attaches once for screen and unlock
 * broadcasts. The int form keeps per-slot long counters, last-seen booleans and a result array for
 * pollChanges. The Looper form wraps a wv client around an sv source; onConnected sends one
 * request through it, and release disconnects it.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.internal.ads.F5;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.H5;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.wv;

import common.ConnectionOutcome;
import compat.ReceiverCompat;
import config.FlagHolder;
import connection.ConnectedListener;
import connection.FailedListener;

import java.util.Arrays;
import java.util.WeakHashMap;

//---
public final class ReceiverRegistry implements ConnectedListener, FailedListener {
  //---
  public final Object			receiver;
  public final Object			receivers;
  public Object		 		context;
  public boolean				initialized;
  //-
  public boolean				registered;
  //--
  public ReceiverRegistry () {
	super ();
	//---
	this.initialized = false;
	//--
	this.receivers = new WeakHashMap<BroadcastReceiver, IntentFilter> ();
	this.receiver = new MultiReceiver (this, 0);
	//--
  }
  //---
  public synchronized void register (final Context context_p) {
	// Calls after the first successful registration return at once.
	if (this.initialized) return;
    //---
	this.context = context_p.getApplicationContext ();
	//---
	if (this.context == null) this.context = context_p;
	//--
    F7.a ((Context)this.context);
	//---
    this.registered = ((Boolean)FlagHolder.instance.store.read (F7.v3));
    //---
	final IntentFilter filter_1 = new IntentFilter ();
	filter_1.addAction (Intent.ACTION_SCREEN_ON);
	filter_1.addAction (Intent.ACTION_SCREEN_OFF);
	filter_1.addAction (Intent.ACTION_USER_PRESENT);
	//--
    if (((Boolean)FlagHolder.instance.store.read (F7.W9)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      //--
        
      ReceiverCompat.register ((Context)this.context, (MultiReceiver)this.receiver, filter_1);
    } else ((Context)this.context).registerReceiver ((MultiReceiver)this.receiver, filter_1);
	//--
	this.initialized = true;
    //--
  //---
  }
  //--
  public synchronized void unregister (final Context context_p, final BroadcastReceiver rcvr_p) {
	if (this.registered) ((WeakHashMap<BroadcastReceiver, IntentFilter>)this.receivers).remove (rcvr_p);
	else context_p.unregisterReceiver (rcvr_p);
    //--
  //---
  }
  //--
  @Override
  public final void onConnected () {
    // The lock is the plain Object made by the Looper constructor, and release locks on the same
    // object.
    synchronized (this.context) {
      // registered makes sure the request is sent only on the first connection.
      if (!this.registered) {
        this.registered = true;
        //---
        try {
           final F5 service = ((wv)(this.receiver)).t ();
           final sv source = ((sv)this.receivers);
           // The request vv(1, source.d()) is written into a parcel from the service with H5.c and
           // sent with f1(parcel, 2). Any exception is swallowed, and release runs either way.
           final vv request = new vv (1, source.d ());
            
           final Parcel parcel = service.S ();
            
           H5.c (parcel, request);
           //--
           service.f1 (parcel, 2);
           //--
        } catch (final Exception exc) {;} finally {
          this.release ();
          //--
        }
      }
    }
  //---
  }
  //--
  @Override
  public void onSuspended (final int uid) {
  }
  //---
  @Override
  public void onFailed (final ConnectionOutcome result) {
  }
  //--
  public final void release () {
	// The client is disconnected through l() only when a() or f() reports true. Pending binder
	// commands are flushed either way.
	synchronized (this.context) {
      //---
      if (((wv)(this.receiver)).a () || ((wv)(this.receiver)).f ()) ((wv)(this.receiver)).l ();
      //--
      Binder.flushPendingCommands ();
    }
  //--
  }
  //---------------------------------------------------
  public ReceiverRegistry (final int bandC) {
	super ();
    //---
	this.receiver = new long[bandC];
	this.receivers = new boolean[bandC];
	this.context = new int[bandC];
	Arrays.fill ((long[])this.receiver, 0L);
	Arrays.fill ((boolean[])this.receivers, false);
    //--
  }
  //--
  public ReceiverRegistry (final Context context_p, final Looper looper, final sv source) {
	super ();
    //---
	this.context = new Object ();
	this.initialized = false;
	this.registered = false;
	this.receivers = source;
	this.receiver = new wv (context_p, looper, this, this, 12800000);
    //--
  }
  //--
  public final int[] pollChanges () {
	// A result is returned only while the registry is armed, meaning initialized is true and
	// registered is false. Afterwards both flags are flipped, so later calls return null until
	// something re-arms it.
	synchronized (this) {
	  //--
      if (!this.initialized || this.registered) return null;
      //--
      // per slot: 1 = became active, 2 = became inactive, 0 = unchanged
      for (int k = 0, mx = ((long[])this.receiver).length; k < mx; k++) {
        // For example, counters {3, 0} with previous states {false, true} give the result {1, 2}.
        // The same array instance is returned each time, so the next poll overwrites it.
        final boolean receiver_p = ((long[])this.receiver)[k] > 0;
        
        if (receiver_p != ((boolean[])this.receivers)[k]) ((int[])this.context)[k] = receiver_p ? 1 : 2;
        else ((int[])this.context)[k] = 0;
        
        ((boolean[])this.receivers)[k] = receiver_p;
      }
      //--
      this.registered = true;
      this.initialized = false;
      //--
      return (int[])this.context;
    }
  //----
  }
  //---
}
