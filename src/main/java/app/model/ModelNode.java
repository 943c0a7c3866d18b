/*
 * Empty abstract class; unlike the other model types it does not extend BaseModel.
 */
package app.model;

public abstract class ModelNode {
}
