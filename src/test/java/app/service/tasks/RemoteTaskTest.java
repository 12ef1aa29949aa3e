/*
 * Robolectric tests that run LogEventTask and the modes of RemoteCallTask against a RemoteService
 * whose proxy is a ServiceChannel over an in-process Binder. That binder checks the interface
 * token, decodes each request by the layout FORMATS gives for its code, requires every byte to be
 * read, and records the code and the decoded values, so tests compare both lists with the exact
 * calls expected. Bundles are flattened to sorted maps and wrapped objects to ("wrapped", object)
 * lists so they compare with List and Map literals. Codes listed in failing make the binder throw
 * after recording, which drives the error-report path.
 */
package app.service.tasks;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import wrappers.ParcelWrapper;

@RunWith(RobolectricTestRunner.class)
public class RemoteTaskTest {
  // per code: S string, I int, L long, B flag + bundle, X binder
  private static final Map<Integer, String> FORMATS = Map.of(2, "SSBIIL", 33, "ISXXX", 32, "BXL", 6, "SX", 27, "XBL", 31, "XXL");
  /**
   * One entry per transaction in arrival order; values holds the decoded fields at the same index.
   */
  private final List<Integer> codes = new ArrayList<>();
  private final List<List<Object>> values = new ArrayList<>();
  /**
   * Codes whose transaction throws after its values are recorded; empty unless a test sets it.
   */
  private Set<Integer> failing = Set.of();
  private final RemoteService service = new RemoteService();

  {
    service.config = new Bundle();
    service.proxy = new ServiceChannel(new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel p, Parcel reply, int flags) {
        // Fails the call unless the parcel starts with the token ServiceChannel was built with,
        // which obtainParcel writes.
        p.enforceInterface("descriptor");
        codes.add(code);
        List<Object> v = new ArrayList<>();
        for (char c : FORMATS.get(code).toCharArray()) {
          // B reads the presence int that ParcelUtils.writeBundle writes and reads a bundle only
          // when it is non-zero; X goes through unwrap so that wrapped objects compare by content.
          v.add(c == 'S' ? p.readString() : c == 'I' ? (Object) p.readInt() : c == 'L' ? (Object) p.readLong()
              : c == 'X' ? unwrap(p.readStrongBinder()) : p.readInt() == 0 ? null : flat(p.readBundle()));
        }
        // No data may be left unread, so a task that writes more fields than its layout lists
        // fails here.
        assertEquals(0, p.dataAvail());
        values.add(v);
        // Robolectric's Binder.transact puts it in the reply
        if (failing.contains(code)) throw new IllegalStateException("boom " + code);
        // On success an empty exception header lets ServiceChannel's readException return
        // normally.
        reply.writeNoException();
        return true;
      }
    }, "descriptor");
  }

  /**
   * A ParcelWrapper becomes ("wrapped", inner); any other binder, such as a TaskCallback, is kept
   * as it is and so compares by identity.
   */
  private static Object unwrap(IBinder b) { return b instanceof ParcelWrapper ? w(((ParcelWrapper) b).wrapped) : b; }

  private static List<Object> w(Object o) { return Arrays.asList("wrapped", o); }

  /**
   * Bundle has no value equality, so it is turned recursively into a TreeMap of its entries; any
   * other value is returned unchanged.
   */
  private static Object flat(Object o) {
    if (!(o instanceof Bundle)) return o;
    Map<String, Object> m = new TreeMap<>();
    for (String k : ((Bundle) o).keySet()) m.put(k, flat(((Bundle) o).get(k)));
    return m;
  }

  private static Bundle bundle(String k, String v) {
    Bundle b = new Bundle();
    b.putString(k, v);
    return b;
  }

  @Test
  public void logEventTaskSendsEventUnderCode2() {
    LogEventTask task = new LogEventTask(service, "ev", "app", bundle("k", "v"));
    task.run();
    assertEquals(List.of(2), codes);
    // Layout SSBIIL: the event and app strings, the flattened bundle, two ints the test expects to
    // be 1, then the task's startTime.
    assertEquals(List.of(Arrays.asList("ev", "app", Map.of("k", "v"), 1, 1, task.startTime)), values);
  }

  @Test
  public void remoteCallModesWriteTheirFieldsUnderTheirCodes() {
    Object errCb = new Object();
    TaskCallback cb = new TaskCallback();
    Activity act = Robolectric.buildActivity(Activity.class).get();
    ServiceHolder holder = new ServiceHolder();
    holder.service = service;
    // full has one key besides the screen_service bundle, but the expected record for code 27
    // holds only the screen_service entry, so the task has to send that part alone.
    String screen = "com.google.app_measurement.screen_service";
    Bundle full = bundle("other", "x");
    full.putBundle(screen, bundle("a", "b"));
    RemoteCallTask m1 = new RemoteCallTask(service, bundle("c", "d"), cb, 1);
    RemoteCallTask m3 = new RemoteCallTask(holder, full, act), m4 = new RemoteCallTask(holder, act, cb);
    // The constructor taking a plain object is the error-report mode: code 33 carries the int 5, a
    // fixed message and three binder slots, the first wrapping errCb and the other two wrapping
    // null.
    for (Runnable t : List.of(new RemoteCallTask(service, errCb), m1, new RemoteCallTask(service, "desc", cb, 2), m3, m4)) t.run();
    assertEquals(List.of(33, 32, 6, 27, 31), codes);
    // Mode 1 stamps startTime while the two holder modes stamp startRealtime, and the TaskCallback
    // travels as a raw binder compared by identity.
    assertEquals(List.of(
        Arrays.asList(5, "Error with data collection. Data lost.", w(errCb), w(null), w(null)),
        Arrays.asList(Map.of("c", "d"), cb, m1.startTime),
        Arrays.asList("desc", cb),
        Arrays.asList(w(act), Map.of(screen, Map.of("a", "b")), m3.startRealtime),
        Arrays.asList(w(act), cb, m4.startRealtime)), values);
  }

  private void runCallbackModesCompleting() {
    TaskCallback[] cbs = {new TaskCallback(), new TaskCallback(), new TaskCallback()};
    // Each result starts non-null, so a null afterwards shows the task completed the callback with
    // null rather than leaving it untouched.
    for (TaskCallback cb : cbs) cb.result = new Bundle();
    ServiceHolder holder = new ServiceHolder();
    holder.service = service;
    new RemoteCallTask(service, new Bundle(), cbs[0], 1).run();
    new RemoteCallTask(service, "desc", cbs[1], 2).run();
    new RemoteCallTask(holder, Robolectric.buildActivity(Activity.class).get(), cbs[2]).run();
    for (TaskCallback cb : cbs) assertTrue(cb.completed && cb.result == null);
  }

  @Test
  public void stoppedServiceCompletesWithNullWithoutTransacting() {
    // With the service stopped, each callback mode must complete with null and no transaction may
    // reach the binder.
    service.isStopped = true;
    runCallbackModesCompleting();
    assertTrue(codes.isEmpty());
  }

  @Test
  public void failingCallCompletesWithNullAndReportsError() {
    // The three callback modes' codes fail, and each failure must be followed by one error report
    // under 33 before the next task runs; 33 itself does not fail here.
    failing = Set.of(32, 6, 31);
    runCallbackModesCompleting();
    assertEquals(List.of(32, 33, 6, 33, 31, 33), codes);
    // Entries 1 and 3 are the reports after codes 32 and 6; item 2 is the first binder slot, whose
    // wrapped object is the exception rebuilt from the reply, still carrying the binder's message.
    assertEquals("boom 32", ((Exception) ((List<?>) values.get(1).get(2)).get(1)).getMessage());
    assertEquals("boom 6", ((Exception) ((List<?>) values.get(3).get(2)).get(1)).getMessage());
  }
}
