package app.model;

/**
 * Member-less model type of the host-callback contracts in app.callback2; nothing in the project
 * reads or fills it.
 */
public class ResourceRequest extends BaseModel {
}
