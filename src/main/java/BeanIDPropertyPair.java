/*
 * Value key pairing a bean id with a property name; equals and hashCode both use the two strings,
 * so pairs work as hash-map keys.
 */
import java.util.Objects;

/**
 * Identifies a property of one bean.
 */
class BeanIDPropertyPair {
	String beanId;
	String propertyName;
	BeanIDPropertyPair(String beanId, String propertyName) {
		this.beanId = beanId;
		this.propertyName = propertyName;
	}

	public boolean equals(Object other) {
		if (!(other instanceof BeanIDPropertyPair))
			return false;
		BeanIDPropertyPair pair = (BeanIDPropertyPair) other;
		// A null beanId or propertyName here makes equals throw NullPointerException.
		return beanId.equals(pair.beanId) && propertyName.equals(pair.propertyName);
	}

	public int hashCode() {
		return Objects.hash(beanId, propertyName);
	}
}
