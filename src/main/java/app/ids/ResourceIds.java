/*
 * Integer view IDs for a close button, progress bar, skip button and video view.
 */
package app.ids;

public final class ResourceIds {

    public final static int closeButtonId = 2131296813;
    public final static int progressBarId = 2131296814;
    public final static int skipButtonId = 2131296815;
    public final static int videoViewId = 2131296816;
}
