package touch;

import app.exposure.ParamBundle;

/**
 * Builds the parameters of an exposure or click report; TouchHandler adds the touch and device
 * fields to what its delegate builds.
 */
public interface AdContext {
    ParamBundle buildReport();
}
