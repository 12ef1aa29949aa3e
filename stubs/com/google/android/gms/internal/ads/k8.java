// Stand-in for the ads SDK's flags: k8.a turns verbose logging on; r8.b uses the same type.
package com.google.android.gms.internal.ads;

public final class k8 {
    public static final k8 a = new k8(true);

    public Object value;

    public k8(Object value) {
        this.value = value;
    }

    public Object t() {
        return value;
    }
}
