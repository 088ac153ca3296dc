/**
 * Sink for leveled log messages, with dispose to finish logging.
 */
public interface ILogger {
	void log(Level level, String message);
	void dispose();
}
