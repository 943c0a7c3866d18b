/*
 * Abstract BaseModel subclass that declares no fields or methods yet.
 */
package app.model;

public abstract class ModelGroup extends BaseModel {
}
