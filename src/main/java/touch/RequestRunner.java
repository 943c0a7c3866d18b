package touch;

import app.exposure.ParamBundle;

/**
 * Builds the report parameters for one ad (by its key) through a chain of builders.
 */
public class RequestRunner {
    public final String key;
    public final AdContext builder;

    public RequestRunner(String key, AdContext builder) {
        this.key = key;
        this.builder = builder;
    }

    public ParamBundle execute() {
        return builder.buildReport();
    }
}
