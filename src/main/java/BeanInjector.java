import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Keeps the property call sites and retargets one when its property is rebound. */
public class BeanInjector {
	public static BeanInjector instance = new BeanInjector();

	public ObjectTable objectTable = new ObjectTable(this);
	Map<FieldKey, MutableCallSite> callSiteTable = new HashMap<FieldKey, MutableCallSite>();

	static Class<?> getClassFromName(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	/** Retargets the property's call site to read the bean's field as inject does. */
	void setBeanProperty(String beanClassName, String propertyName, String propertyClassName, String concretePropertyClassName) throws Exception {
		Class<?> beanClass = getClassFromName(beanClassName);
		MutableCallSite callSite = callSiteTable.get(new FieldKey(beanClass, propertyName, getClassFromName(propertyClassName)));
		Field field = beanClass.getDeclaredField(propertyName);
		field.setAccessible(true);
		MethodHandle inject = MethodHandles.lookup().findStatic(BeanInjector.class, "inject",
				MethodType.methodType(Object.class, Field.class, Class.class, Object.class));
		callSite.setTarget(MethodHandles.insertArguments(inject, 0, field, getClassFromName(concretePropertyClassName))
				.asType(callSite.type()));
	}

	/** Reads the field, first setting it to a new concrete instance when it holds none. */
	private static Object inject(Field field, Class<?> concreteClass, Object bean) throws Exception {
		Object value = field.get(bean);
		if (!concreteClass.isInstance(value)) {
			value = concreteClass.newInstance();
			field.set(bean, value);
		}
		return value;
	}
}
