/**
 * Mutable target of one wiring: referenced bean id and declared class.
 */
class ReferenceClassPair {
	String referenceId;
	String className;
	ReferenceClassPair(String referenceId, String className) {
		this.referenceId = referenceId;
		this.className = className;
	}
}
