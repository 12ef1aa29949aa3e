// Stand-in for the play services ObjectWrapper: a Binder that carries an object across a call.
package wrappers;

import android.os.Binder;

public final class ParcelWrapper extends Binder {
    public final Object wrapped;

    public ParcelWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
