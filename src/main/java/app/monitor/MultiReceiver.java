/*
 * A BroadcastReceiver whose behaviour is chosen by kind. kind and target are both fixed in the
 * constructor, and each branch casts target to the type it expects. kind 0 fans a broadcast out to
 * the matching receivers held by a ReceiverRegistry. kind 1 tracks screen unlock on DeviceStatus,
 * and kind 2 updates the battery views on Act. kind 5 classifies the active network and passes a
 * code to an Ep listener. Kinds 3, 4, 6 and 7, and the default branch, forward to methods on their
 * targets.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.Ep;
import com.google.android.gms.internal.ads.Jr;
import com.google.android.gms.internal.ads.O5;
import com.google.android.gms.internal.ads.WG;
import com.google.android.gms.internal.ads.aH;
import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.hE;
import com.google.android.gms.internal.ads.l5;
import com.google.android.gms.internal.ads.mc;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.gardera.Battery.Act;

import tracking.BroadcastTracker;
import tracking.NetworkTracker;
import worker.WorkLog;

//==============================================
public final class MultiReceiver extends BroadcastReceiver {
  //---
  public final int			    kind;
  /**
   * If the runtime type does not match what the kind's branch casts to, onReceive throws
   * ClassCastException.
   */
  public final Object			target;

  //---
  public MultiReceiver (final Object target, final int kind) {
	super();
	//---
	this.kind = kind;
	this.target = target;
  //--
  }

  //---
  @Override
  public final void onReceive (final Context context, final Intent intent) {
	switch (this.kind) {
	  case 0:
		{ synchronized ((ReceiverRegistry)this.target) {
		  //---
		  final ArrayList<BroadcastReceiver> online = new ArrayList<>();
		  //---
		  for (final Map.Entry<BroadcastReceiver, IntentFilter> rcvr : ((WeakHashMap<BroadcastReceiver, IntentFilter>)((ReceiverRegistry)this.target).receivers).entrySet ()) {
			// Matching receivers are gathered first and called after the loop ends, so no
			// onReceive runs while the map is being iterated. The registry's lock is held for both
			// steps.
			if (rcvr.getValue ().hasAction (intent.getAction ()))
			  online.add (rcvr.getKey ());
		  }
		  //--
		  for (int size = online.size (), ix = 0; ix < size; ix++)
			online.get (ix).onReceive (context, intent);
		  //--
		} }
		break;
	  case 1:
		// ACTION_USER_PRESENT marks the screen unlocked and ACTION_SCREEN_OFF clears the mark. Any
		// other action, such as ACTION_SCREEN_ON, leaves it unchanged.
		if (Intent.ACTION_USER_PRESENT.equals (intent.getAction ()))
		  ((DeviceStatus)this.target).screenUnlocked = true;
		else if (Intent.ACTION_SCREEN_OFF.equals (intent.getAction ()))
		  ((DeviceStatus)this.target).screenUnlocked = false;
		break;
	  case 2:
		if (intent.getAction ().equals (Intent.ACTION_BATTERY_CHANGED)) {
		  // Without a BatteryManager, the percentage is level*100/scale. For example, level 45
		  // with scale 50 shows 90. A missing scale defaults to 100.
		  if (((Act)this.target).batteryManager == null) {
			((Act)this.target).percentText.setText (intent.getIntExtra (BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra (BatteryManager.EXTRA_SCALE, 100) + "");
		  } else {
			final int level = ((Act)this.target).batteryManager.getIntProperty (BatteryManager.BATTERY_PROPERTY_CAPACITY);
			// For example, a charge-counter reading of 3,500,000 becomes 3,500.
			int charge = ((Act)this.target).batteryManager.getIntProperty (BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
			// very large readings are scaled down by 1000
			if (charge > 1000000) charge /= 1000;
			//--
			((Act)this.target).timeEnd = new Date ();
			// On the first reading timeBegin is the same Date object as timeEnd. The reference
			// check below therefore writes no note that time.
			if (((Act)this.target).timeBegin == null) ((Act)this.target).timeBegin = ((Act)this.target).timeEnd;
			//--
			((Act)this.target).percentText.setText (level + "");
			// The display updates only when capacity differs from lastLevel, the last level seen.
			if (level != ((Act)this.target).lastLevel) {
			  // Distinct marker strings are shown for a rising level and a falling level. When the
			  // level is unchanged, this block is skipped entirely.
			  if (level > ((Act)this.target).lastLevel) ((Act)this.target).statusText.setText ("\uD83D\uDFE9" + "" + "\u2197");
			  if (level < ((Act)this.target).lastLevel) ((Act)this.target).statusText.setText ("\uD83D\uDFE5" + "" + "\u2198\uFE0E");
			  ((Act)this.target).healthText.setText (((Act)this.target).numberFormat.format (charge) + " / " + ((Act)this.target).numberFormat.format (charge * 100 / level) + " mAh");
			  // This compares references, not times. After the first reading, timeBegin only moves
			  // when the level changes, so the seconds value is the time since the last level
			  // change.
			  if (((Act)this.target).timeBegin != ((Act)this.target).timeEnd) {
				((Act)this.target).noteInput.setText (DateFormat.getTimeInstance ().format (((Act)this.target).timeEnd) + " [" + ((Act)this.target).percentText.getText ().toString () + "] " + ((Act)this.target).statusText.getText ().toString () + " (" + ((int)((((Act)this.target).timeEnd.getTime () - ((Act)this.target).timeBegin.getTime ()) / 1000)) + " s)\n" + ((Act)this.target).noteInput.getText ().toString ());
			  }
			  ((Act)this.target).timeBegin = ((Act)this.target).timeEnd;
			  ((Act)this.target).lastLevel = level;
			}
		  }
		  //--
		  final int plugged = intent.getIntExtra (BatteryManager.EXTRA_PLUGGED, 0);
		  String label = "";
		  // Any plugged value not listed here, including 0, leaves the label empty.
		  switch (plugged) {
			case BatteryManager.BATTERY_PLUGGED_AC:
			  label = "AC";
			  break;
			case BatteryManager.BATTERY_PLUGGED_USB:
			  label = "USB";
			  break;
			case BatteryManager.BATTERY_PLUGGED_WIRELESS:
			  label = "Wireless";
			  break;
			case BatteryManager.BATTERY_PLUGGED_DOCK:
			  label = "Dock";
		  }
		  ((Act)this.target).technologyText.setText (label);
		  label = "";
		  // The arrow written here replaces the statusText set by the level markers above, on
		  // every battery-changed broadcast.
		  if (intent.getIntExtra (BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_CHARGING) {
			((Act)this.target).statusText.setText ("\u2197");
			label = "Charging";
		  } else ((Act)this.target).statusText.setText ("\u2198\uFE0E");
		  //----
		  ((Act)this.target).chargingText.setText (label);
		}
		break;
	  case 3:
		((l5)this.target).c ();
		break;
	  case 4:
		((O5)this.target).c (3);
		break;
	  case 5:
		updateConnectivityState ((ConnectivityManager)context.getSystemService (Context.CONNECTIVITY_SERVICE), context, (Ep)this.target);
		break;
	  case 6:
		// The sticky broadcast that Android replays when the receiver is registered is ignored.
		// Only later broadcasts reach mc.j.
		if (!this.isInitialStickyBroadcast ()) {
          ((mc)this.target).j (WG.c (context, intent, (hE)(((mc)this.target).m), (aH)(((mc)this.target).l)));
        }
		break;
	  case 7:
		if (intent != null)
		  ((BroadcastTracker)this.target).onBroadcast (intent);
		break;
	  default:
		// Only CONNECTIVITY_ACTION is handled here. The tracker's state is replaced with a fresh
		// readState result.
		if (intent != null && intent.getAction () != null && intent.getAction ().equals (ConnectivityManager.CONNECTIVITY_ACTION)) {
		  WorkLog.get ().debug (NetworkTracker.TAG, "Network broadcast received");
		  ((NetworkTracker)this.target).setState (((NetworkTracker)this.target).readState ());
		}
	}
  //---
  }
  //---
  private static void updateConnectivityState (final ConnectivityManager connMgr, final Context context, final Ep listener) {
	//---
	int nwpl = 0;
	// Every path through this block either leaves nwpl at 0 or sets exactly one code. A null
	// manager or a SecurityException gives 0, and no connected network gives 1.
	SE:{
	  if (connMgr == null) break SE;
	  try {
		final NetworkInfo netInfo = connMgr.getActiveNetworkInfo ();
		//--
		if (netInfo != null && netInfo.isConnected ()) {
		  // Type 1 gives 2, type 6 gives 5, type 9 gives 7, and any other type gives 8. Types 0, 4
		  // and 5 are resolved by subtype, and every inner case breaks out of SE, so none falls
		  // through into case 6.
		  switch (netInfo.getType ()) {
			case 1:
			  nwpl = 2;
			  break SE;
			case 0:
			case 4:
			case 5: {
			  switch (netInfo.getSubtype ()) {
				case 17:
				case 15:
				case 14:
				case 12:
				case 11:
				case 10:
				case 9:
				case 8:
				case 7:
				case 6:
				case 5:
				case 4:
				case 3:
				  nwpl = 4;
				  break SE;
				case 18:
				  nwpl = 2;
				  break SE;
				case 13:
				  nwpl = 5;
				  break SE;
				case 2:
				case 1:
				  // 2G
				  nwpl = 3;
				  break SE;
				case 20:
				  // When Jr.a is below 29, subtype 20 leaves nwpl at 0.
				  if (Jr.a >= 29) {
					nwpl = 9;
				  }
				  break SE;
				default:
				  nwpl = 6;
				  break SE;
			  }
			}
			case 6:
			  nwpl = 5;
			  break SE;
			case 9:
			  // Ethernet
			  nwpl = 7;
			  break SE;
			default:
			  nwpl = 8;
		  }
		} else {
		  // not connected
		  nwpl = 1;
		}
	  } catch (final SecurityException e) {
		//--
		nwpl = 0;
		//--
	  }
	}
	//--
	if (Jr.a >= 31) {
	  // For code 5, when Jr.a is at least 31, the listener is not called directly. Instead a bp
	  // callback wrapping it is registered on the main executor and then unregistered.
	  if (nwpl == 5) {
		try {
		  final TelephonyManager telephonyManager = (TelephonyManager)(context.getSystemService (Context.TELEPHONY_SERVICE));
		  // A null manager throws NullPointerException here. That is a RuntimeException, so the
		  // catch below reports 5 directly.
		  Objects.requireNonNull (telephonyManager);
		  final bp callback = new bp (listener);
		  telephonyManager.registerTelephonyCallback (context.getMainExecutor (), callback);
		  telephonyManager.unregisterTelephonyCallback (callback);
		} catch (final RuntimeException e) {
		  // telephony callback unavailable
		  Ep.f (listener, 5);
		}
	  } else Ep.f (listener, nwpl);
	} else Ep.f (listener, nwpl);
	//---
  }
  //---
}
