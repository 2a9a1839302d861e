package lanbero.std;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Generic Bean Wrapper. Setzt und liest Werte anhand von Properties.
 * 
 * @param <T> Klasse, für das Objekt
 */
public class BeanWrapper<T> implements Serializable {
	private static final long serialVersionUID = -628275592762149408L;

	private T bean;
	// not serializable: introspected again when read back
	private transient BeanInfo info;

	public BeanWrapper(T bean) throws IntrospectionException {
		super();
		this.bean = bean;
		// Introspected once, from the class of the first bean; the bean must not be null.
		this.info = Introspector.getBeanInfo(bean.getClass());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		try {
			this.info = Introspector.getBeanInfo(bean.getClass());
		} catch (IntrospectionException e) {
			throw new InvalidObjectException(e.getMessage());
		}
	}

	public T getBean() {
		return bean;
	}

	/**
	 * BeanInfo is not refreshed, so a new bean is read with the original class's properties.
	 */
	public void setBean(T bean) {
		this.bean = bean;
	}

	@Override
	public String toString() {
		return getClass().getCanonicalName() + "[ bean: "
				+ ToString.toString(bean) + " ]";
	}

	/**
	 * Setzt ein PropertyDescriptor mit dem gegebenen WERT.
	 */
	public void set(String prop, Object value)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// An unknown name or a read-only property gives null here, and then a
		// NullPointerException.
		Method m = getProperty(prop).getWriteMethod();
		m.invoke(bean, value);
	}

	/**
	 * Gibt den Wert des PropertiyDescriptors zurück.
	 * 
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	public Object get(String prop) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// An unknown name or a write-only property gives null here, and then a
		// NullPointerException.
		Method m = getProperty(prop).getReadMethod();
		return m.invoke(bean);
	}

	/**
	 * Linear search by exact, case-sensitive name; returns null when no property matches.
	 */
	public PropertyDescriptor getProperty(String name) {
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			if (pd.getName().equals(name))
				return pd;
		}
		return null;
	}
}
