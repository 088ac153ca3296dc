/**
 * Writes each message, after its level, to standard output.
 */
public class ConsoleLogger implements ILogger {
	public void log(Level level, String message) {
		System.out.println(level + " " + message);
	}

	public void dispose() {
		System.out.flush();
	}
}
