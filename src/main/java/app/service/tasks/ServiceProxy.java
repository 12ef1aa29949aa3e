package app.service.tasks;

/**
 * The interface of the remote service.
 */
public interface ServiceProxy {
}
