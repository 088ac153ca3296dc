/**
 * Mutable so addBeanId can rebind an existing bean in place.
 */
class ClassObjectPair {
	String className;
	Object object;
	ClassObjectPair(String className, Object object) {
		this.className = className;
		this.object = object;
	}
}
