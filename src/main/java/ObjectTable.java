/*
 * Keeps beans by id, each with its class name and instance, and property wirings keyed by bean id
 * and property name that point to a referenced bean id and a declared class. addBeanId creates or
 * replaces instances; addProperty records a wiring and, when the injector already holds a call
 * site for that field, hands it the referenced bean's concrete class. The two lookups by bean
 * class and property name scan every wiring and return the first match, or null.
 */
import es.uniovi.reflection.invokedynamic.ProxyFactory;

import java.util.HashMap;
import java.util.Map;

public class ObjectTable {
	private BeanInjector beanInjector;
	public ObjectTable(BeanInjector beanInjector) {
		this.beanInjector = beanInjector;
	}
	
	private Map<String, ClassObjectPair> beans = new HashMap<String, ClassObjectPair>();
	private Map<BeanIDPropertyPair, ReferenceClassPair> properties = new HashMap<BeanIDPropertyPair, ReferenceClassPair>();
	
	
	
	/**
	 * An id seen again with the same class keeps its existing instance; with a different class the
	 * pair is updated in place with a new instance.
	 */
	public void addBeanId(String beanId, String className) throws Exception {
		ClassObjectPair pair = beans.get(beanId);
		if (pair == null) {
			Class<?> beanClass = BeanInjector.getClassFromName(className);
			pair = new ClassObjectPair(className, ProxyFactory.generateConstructor(beanClass).newInstance());
		} else if (!pair.className.equals(className)) {
			pair.className = className;
			pair.object = BeanInjector.getClassFromName(className).newInstance();
		}
		beans.put(beanId, pair);
	}
	
	
	public Object getObjectFromBeanId(String beanId) {
		ClassObjectPair pair = beans.get(beanId);
		if (pair == null)
			return null;
		return pair.object;
	}
	
	public String getClassNameFromBeanId(String beanId) {
		ClassObjectPair pair = beans.get(beanId);
		if (pair == null)
			return null;
		return pair.className;
	}
	
	
	public void addProperty(String beanId, String propertyName, String referenceId, String className) throws Throwable {
		BeanIDPropertyPair key = new BeanIDPropertyPair(beanId, propertyName);
		ReferenceClassPair pair = properties.get(key);
		if (pair == null) {
			pair = new ReferenceClassPair(referenceId, className);
		} else {
			pair.referenceId = referenceId;
			pair.className = className;
		}
		properties.put(key, pair);
		
		// Class names are resolved from bean ids, so both beanId and referenceId are expected to
		// be registered through addBeanId beforehand.
		String objectTypeName = getClassNameFromBeanId(beanId);
		// If a call site for this property is already registered, update the bean property
		FieldKey fieldKey = new FieldKey(BeanInjector.getClassFromName(objectTypeName), propertyName, BeanInjector.getClassFromName(className));
		if (beanInjector.callSiteTable.containsKey(fieldKey)) {
			String concretePropertyClassName = getClassNameFromBeanId(referenceId);
			beanInjector.setBeanProperty(objectTypeName, propertyName, className, concretePropertyClassName);
		}
	
	}
	
	/**
	 * For example "logger" becomes "Logger"; an empty string makes charAt throw.
	 */
	static String capitalize(String line) {
		return Character.toUpperCase(line.charAt(0)) + line.substring(1);
	}
	
	
	
	public String getConcreteTypeFromBeanClassAndPropertyName(String beanClass, String propertyName) {
		// HashMap order is unspecified, so when several beans of the same class wire this
		// property, which one is returned is not fixed.
		for (Map.Entry<BeanIDPropertyPair, ReferenceClassPair> pair : properties.entrySet()) { 
			String beanId = pair.getKey().beanId;
			String beanPropertyName = pair.getKey().propertyName;
			
			if (beanPropertyName.equals(propertyName)) {
				String thisBeanClass = getClassNameFromBeanId(beanId);
				if (thisBeanClass.equals(beanClass)) {
					String propertyBeanId = pair.getValue().referenceId;
					return getClassNameFromBeanId(propertyBeanId);
				}
			}
		}
		return null;
	}
	
	public String getBeanIdFromBeanClassAndPropertyName(String beanClass, String propertyName) {
		for (Map.Entry<BeanIDPropertyPair, ReferenceClassPair> pair : properties.entrySet()) { 
			String beanId = pair.getKey().beanId;
			String beanPropertyName = pair.getKey().propertyName;
			
			if (beanPropertyName.equals(propertyName)) {
				String thisBeanClass = getClassNameFromBeanId(beanId);
				if (thisBeanClass.equals(beanClass)) {
					return pair.getValue().referenceId;
				}
			}
		}
		return null;
	}

	
	
	
}
