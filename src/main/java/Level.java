/**
 * Severity levels passed to ILogger.log; INFO is the only one.
 */
public enum Level {
	INFO
}
