package requests;

/**
 * A request a session is opened for (see factories.SessionFactory).
 */
public interface Request {
}
