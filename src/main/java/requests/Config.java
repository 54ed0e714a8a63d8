package requests;

/**
 * The settings a session is opened with (see factories.SessionFactory).
 */
public interface Config {
}
