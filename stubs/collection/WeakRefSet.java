// Stand-in for the androidx collection library's ArraySet, holding weak references.
package collection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakRefSet {
    final ArrayList<WeakReference<Object>> items = new ArrayList<>();
}
