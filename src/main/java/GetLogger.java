/**
 * The method that Timer's logger call site implements.
 */
public interface GetLogger {
	ILogger invoke(Timer timer);
}
