/*
 * Empty base class that ModelEntry, ModelGroup, ModelItem, ModelRecord and ModelSlot extend.
 */
package app.model;

public class BaseModel {
}
