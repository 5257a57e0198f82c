/*
 * Empty interface that WorkTaskExecutor implements; it declares no methods.
 */
package app.work.executor;

public interface TaskExecutor {
}
