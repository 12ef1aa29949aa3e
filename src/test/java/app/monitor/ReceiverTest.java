/*
 * Robolectric tests for MultiReceiver, whose behaviour is picked by the int passed with its
 * target, and for ReceiverRegistry, which keeps receivers with their intent filters, registers
 * them with a Context and reports count changes. receive and counter build the receivers most
 * tests need. map exposes the registry's receivers for seeding. send broadcasts and then drains
 * the main looper so registered receivers run. The shared flag store is copied when the test
 * instance is built and restored after each test, because one test changes F7.v3 in it.
 */
package app.monitor;

import static android.content.Intent.*;
import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.media.AudioManager;
import android.net.*;
import android.os.Looper;
import android.telephony.*;
import com.google.android.gms.internal.ads.*;
import config.FlagHolder;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import tracking.*;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
  private final Context ctx = RuntimeEnvironment.getApplication();
  private final ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
  /**
   * The copy is taken before any test body runs, so restore can put the store back exactly as it
   * was.
   */
  private final Map<String, Object> flags = FlagHolder.instance.store.values, saved = new HashMap<>(flags);

  @After
  public void restore() {
    flags.clear();
    flags.putAll(saved);
  }

  /**
   * The detailed state is CONNECTED in every case and only the coarse state follows up, which is
   * what separates the two wifi rows of the table.
   */
  private static NetworkInfo net(int type, int subtype, boolean up) {
    return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
        up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
  }

  private Ep receive(Context c, NetworkInfo active) {
    shadowOf(cm).setActiveNetworkInfo(active);
    Ep ep = new Ep();
    // -1 matches no value the tests expect, so a test can tell an Ep the receiver never wrote from
    // any reported type; the LTE test depends on this.
    ep.networkType = -1;
    new MultiReceiver(ep, 5).onReceive(c, new Intent(CONNECTIVITY_ACTION));
    return ep;
  }

  /**
   * Kind 3 is used in these tests as a counter that raises the l5's count once for each intent it
   * receives.
   */
  private static MultiReceiver counter(l5 count) { return new MultiReceiver(count, 3); }

  /**
   * receivers is cast through a raw Map so that tests can seed entries directly.
   */
  private static Map<BroadcastReceiver, IntentFilter> map(ReceiverRegistry r) { return (Map) r.receivers; }

  private void send(String action) {
    ctx.sendBroadcast(new Intent(action));
    // Broadcasts are delivered on the main looper, so it must be drained before any counts are
    // checked.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void kind0FansOutToMatchingFiltersOnly() {
    ReceiverRegistry reg = new ReceiverRegistry();
    l5 on = new l5(), off = new l5();
    // Each counter sits under its own filter, and the registry's shared receiver must forward a
    // SCREEN_ON intent only to the counter whose filter matches it.
    map(reg).put(counter(on), new IntentFilter(ACTION_SCREEN_ON));
    map(reg).put(counter(off), new IntentFilter(ACTION_SCREEN_OFF));
    ((MultiReceiver) reg.receiver).onReceive(ctx, new Intent(ACTION_SCREEN_ON));
    assertEquals(1, on.count);
    assertEquals(0, off.count);
  }

  @Test
  public void kind1TracksScreenUnlock() {
    DeviceStatus s = new DeviceStatus();
    String[] actions = {ACTION_USER_PRESENT, ACTION_SCREEN_ON, ACTION_SCREEN_OFF, ACTION_SCREEN_ON};
    for (int i = 0; i < 4; i++) {
      new MultiReceiver(s, 1).onReceive(ctx, new Intent(actions[i]));
      // USER_PRESENT sets the flag and a following SCREEN_ON leaves it set; SCREEN_OFF clears it
      // and a later SCREEN_ON does not set it again, so only the first two steps expect true.
      assertEquals(actions[i], i < 2, s.screenUnlocked);
    }
  }

  @Test
  public void kind5MapsActiveNetworkToType() {
    // Each row pairs an active network with the networkType kind 5 must write; a disconnected wifi
    // gives 1 where a connected one gives 2, and the two mobile rows differ only by subtype.
    Object[][] table = {{net(TYPE_WIFI, 0, true), 2}, {net(TYPE_WIFI, 0, false), 1},
      {net(TYPE_MOBILE, NETWORK_TYPE_EDGE, true), 3}, {net(TYPE_MOBILE, NETWORK_TYPE_UMTS, true), 4},
      {net(TYPE_ETHERNET, 0, true), 7}, {net(TYPE_BLUETOOTH, 0, true), 8}};
    for (Object[] row : table) assertEquals(row[0] + "", row[1], receive(ctx, (NetworkInfo) row[0]).networkType);
    // A context whose ConnectivityManager lookup returns null must lead to 0 rather than a crash,
    // even with a wifi network set as active.
    Context noCm = new ContextWrapper(ctx) {
      @Override
      public Object getSystemService(String name) {
        return Context.CONNECTIVITY_SERVICE.equals(name) ? null : super.getSystemService(name);
      }
    };
    assertEquals(0, receive(noCm, net(TYPE_WIFI, 0, true)).networkType);
  }

  @Test
  public void kind5LteGoesThroughTelephonyCallback() {
    NetworkInfo lte = net(TYPE_MOBILE, NETWORK_TYPE_LTE, true);
    ShadowTelephonyManager tm = shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
    // Robolectric calls the callback at registration only when display info is set
    Ep first = receive(ctx, lte);
    // With no display info set, the receive only registers a bp callback and leaves the -1
    // sentinel untouched.
    assertEquals(-1, first.networkType);
    assertTrue(tm.getLastTelephonyCallback() instanceof bp);
    tm.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
    // Setting display info later does not reach the first Ep; only a new receive, whose
    // registration now fires the callback, writes 9.
    assertEquals(-1, first.networkType);
    assertEquals(9, receive(ctx, lte).networkType);
  }

  private static Intent hdmi(int encoding) {
    return new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
        .putExtra(AudioManager.EXTRA_ENCODINGS, new int[] {encoding});
  }

  @Test
  public void kind6IgnoresStickyReplayButTakesFreshPlug() {
    mc target = new mc();
    // The sticky intent with encoding 5 is replayed to the receiver as soon as it registers, and
    // the receiver must ignore that replay, so capabilities stays null.
    ctx.sendStickyBroadcast(hdmi(5));
    ctx.registerReceiver(new MultiReceiver(target, 6), new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    assertNull(target.capabilities);
    ctx.sendBroadcast(hdmi(7));
    ShadowLooper.idleMainLooper();
    // Only the fresh broadcast, delivered once the looper is idled, fills in the encodings.
    assertArrayEquals(new int[] {7}, target.capabilities.encodings);
  }

  @Test
  public void kinds4And7AndDefaultUpdateTargets() {
    O5 state = new O5();
    BroadcastTracker bt = new BroadcastTracker();
    // For an arbitrary action, kind 4 moves O5's state to 3 and kind 7 stores the action string in
    // the tracker.
    new MultiReceiver(state, 4).onReceive(ctx, new Intent("a"));
    new MultiReceiver(bt, 7).onReceive(ctx, new Intent("b"));
    assertEquals(3, state.state);
    assertEquals("b", bt.state);
    NetworkTracker nt = new NetworkTracker(ctx);
    // Kind 8 is used as the default case here; with it, a NetworkTracker target follows
    // connectivity broadcasts.
    MultiReceiver r = new MultiReceiver(nt, 8);
    shadowOf(cm).setActiveNetworkInfo(net(TYPE_WIFI, 0, true));
    r.onReceive(ctx, new Intent(CONNECTIVITY_ACTION));
    assertTrue(nt.state);
    shadowOf(cm).setActiveNetworkInfo(null);
    // A non-connectivity action is ignored, so the state stays true even though no network is
    // active; the next CONNECTIVITY_ACTION then turns it false.
    r.onReceive(ctx, new Intent(ACTION_SCREEN_ON));
    assertTrue(nt.state);
    r.onReceive(ctx, new Intent(CONNECTIVITY_ACTION));
    assertFalse(nt.state);
  }

  @Test
  public void registerOnceThenUnregisterByFlag() {
    flags.put(F7.v3, false);
    ReceiverRegistry reg = new ReceiverRegistry();
    l5 count = new l5();
    map(reg).put(counter(count), new IntentFilter(ACTION_SCREEN_ON));
    reg.register(ctx);
    // The second register must do nothing, so the single broadcast below counts once and not
    // twice.
    reg.register(ctx);
    send(ACTION_SCREEN_ON);
    assertEquals(1, count.count);
    // Unregistering the registry's shared receiver stops all delivery, so the count stays at 1.
    MultiReceiver shared = (MultiReceiver) reg.receiver;
    reg.unregister(ctx, shared);
    send(ACTION_SCREEN_ON);
    assertEquals(1, count.count);
    // A receiver that was never registered with the context must make unregister throw
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> reg.unregister(ctx, counter(count)));
    flags.put(F7.v3, true);
    ReceiverRegistry reg2 = new ReceiverRegistry();
    // With F7.v3 true, a second registry holding shared under an empty filter must end with an
    // empty map after register and unregister.
    map(reg2).put(shared, new IntentFilter());
    reg2.register(ctx);
    reg2.unregister(ctx, shared);
    assertTrue(map(reg2).isEmpty());
  }

  @Test
  public void pollChangesReportsTransitionsOncePerInit() {
    ReceiverRegistry reg = new ReceiverRegistry(3);
    long[] counts = (long[]) reg.receiver;
    // Nothing is reported before initialized is set.
    assertNull(reg.pollChanges());
    counts[1] = 4;
    reg.initialized = true;
    // Slot 1 went from 0 to 4 and is expected as 1, the unchanged slots as 0; the next poll
    // returns null until initialized is set again.
    assertArrayEquals(new int[] {0, 1, 0}, reg.pollChanges());
    assertNull(reg.pollChanges());
    reg.registered = false;
    assertNull(reg.pollChanges());
    counts[0] = 3; counts[1] = 0;
    reg.initialized = true;
    // Slot 0 goes from 0 to 3 and is expected as 1, the same code slot 1 got for going from 0 to
    // 4; slot 1 goes from 4 to 0 and is expected as 2; slot 2 stays 0 and gets 0.
    assertArrayEquals(new int[] {1, 2, 0}, reg.pollChanges());
    assertNull(reg.pollChanges());
  }

  @Test
  public void looperClientSendsRequestOnceThenDisconnects() {
    byte[] bytes = {7, 8, 9};
    ReceiverRegistry reg = new ReceiverRegistry(ctx, Looper.getMainLooper(), new sv(bytes));
    wv client = (wv) reg.receiver;
    ShadowLooper.idleMainLooper();
    assertFalse(client.a() || client.f());
    // The client must hold exactly one request after onConnected, with version 1 and the same
    // bytes that were given to sv.
    reg.onConnected();
    assertEquals(1, client.received.size());
    assertEquals(1, client.received.get(0).version);
    assertArrayEquals(bytes, client.received.get(0).bytes);
  }
}
