/*
 * Renders any object by bean introspection as its class name followed by each readable property
 * and its value. The static toString builds a private instance and calls getString, which lists
 * the properties in the order the BeanInfo returns them.
 */
package lanbero.std;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Convertiert ein beliebiges Objekt in einen String. Hilfsklasse, verwende toString(obj) um eine String zu erhalten. 
 */
public class ToString {
	public Class<?> clazz;
	public Object obj;

	private ToString(Class<?> clazz, Object obj) {
		this.clazz = clazz;
		this.obj = obj;
	}
	
	public String getString() throws IntrospectionException{

		BeanInfo info = Introspector.getBeanInfo(clazz);
		StringBuilder b = new StringBuilder();
		b.append(clazz.getCanonicalName()).append('[');
		
		boolean firstRun = true;
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			// Skips the getClass() property that every object reports.
			if (pd.getName().equals("class"))
				continue;
			if (firstRun) {
				firstRun = false;
			} else {
				b.append(',');
			}
			// For a bean whose only property is x = 1, the result is "C[ x : 1]".
			b.append(' ')
					.append(pd.getName())
					.append(" : ");

			try {
				Method m = pd.getReadMethod();
				if (m != null) {
					Object o = m.invoke(obj);
					b.append(String.valueOf(o));
				} else {
					b.append("<can not read>");
				}
			} catch (Exception e) {
				// A getter that throws does not end the listing; only that property shows the
				// exception's class name.
				b.append("<error: " + e .getClass() .getName() + ">");
				e.printStackTrace();
			}			
		}
		b.append(']');
		return b.toString();
	}
	
	public static String toString(Object o){
		// A null argument fails here on getClass().
		ToString ts = new ToString(o.getClass(),o);
		try {
			return ts.getString();
		} catch (IntrospectionException e) {}
		// Used only when introspection throws; the result is the plain class name, '@' and the
		// hash code.
		return o.getClass().getName() + '@' + o.hashCode();
	}
}
