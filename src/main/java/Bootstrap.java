/*
 * Links an invokedynamic property read: it creates a mutable call site, registers it with the
 * shared injector under the field's key, and has the injector retarget it to the configured
 * concrete class.
 */
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;

/**
 * Links a bean property read to a call site that the injector keeps.
 */
public class Bootstrap {
	public static CallSite bootstrapMethod(MethodHandles.Lookup lookup, String name, MethodType type, Class<?> beanClass, String propertyName) throws Exception {
		MutableCallSite callSite = new MutableCallSite(type);
		Class<?> propertyClass = beanClass.getDeclaredField(propertyName).getType();
		BeanInjector injector = BeanInjector.instance;
		// This must come before setBeanProperty, which fetches the site from callSiteTable by an
		// equal key; otherwise the lookup finds nothing.
		injector.callSiteTable.put(new FieldKey(beanClass, propertyName, propertyClass), callSite);
		String concreteClassName = injector.objectTable.getConcreteTypeFromBeanClassAndPropertyName(beanClass.getName(), propertyName);
		injector.setBeanProperty(beanClass.getName(), propertyName, propertyClass.getName(), concreteClassName);
		return callSite;
	}
}
