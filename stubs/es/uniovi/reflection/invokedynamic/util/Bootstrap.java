// Stand-in for the invokedynamic library (see README).
package es.uniovi.reflection.invokedynamic.util;

/** Names the static method that links a call site, and its static arguments. */
public class Bootstrap {
	public final String className;
	public final String methodName;
	public final Object[] arguments;

	public Bootstrap(String className, String methodName, Object[] arguments) {
		this.className = className;
		this.methodName = methodName;
		this.arguments = arguments;
	}
}
