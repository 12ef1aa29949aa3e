/*
 * A mutable box for one RemoteService reference, handed to tasks instead of the service.
 */
package app.service.tasks;

public final class ServiceHolder {
    public RemoteService service;
}
