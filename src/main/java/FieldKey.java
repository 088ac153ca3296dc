import java.util.Objects;

/**
 * Identifies a property by its bean class, its name and its declared class.
 */
class FieldKey {
	Class<?> beanClass;
	String propertyName;
	Class<?> propertyClass;
	FieldKey(Class<?> beanClass, String propertyName, Class<?> propertyClass) {
		this.beanClass = beanClass;
		this.propertyName = propertyName;
		this.propertyClass = propertyClass;
	}

	public boolean equals(Object other) {
		if (!(other instanceof FieldKey))
			return false;
		FieldKey key = (FieldKey) other;
		return beanClass == key.beanClass && propertyName.equals(key.propertyName) && propertyClass == key.propertyClass;
	}

	public int hashCode() {
		return Objects.hash(beanClass, propertyName, propertyClass);
	}
}
