package app.support;

/**
 * A UI component type.
 */
public interface UiComponent {
}
