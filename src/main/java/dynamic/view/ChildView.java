/*
 * Abstract subclass of BaseView that adds no members of its own.
 */
package dynamic.view;

public abstract class ChildView extends BaseView {
}
