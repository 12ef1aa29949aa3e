// Stand-in for the consent SDK's ConsentRequestParameters.
package params;

public final class ConsentParams {
    public Object settings;

    public ConsentParams() {
    }

    public ConsentParams(ConsentParams builder) {
        settings = builder.settings;
    }
}
