package sessions;

/**
 * A session that factories.SessionFactory opens for one request.
 */
public interface Session {
}
