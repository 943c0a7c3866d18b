/*
 * Abstract BaseModel subclass with an empty body, adding nothing inherited types need.
 */
package app.model;

public abstract class ModelRecord extends BaseModel {
}
