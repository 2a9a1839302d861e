/*
 * Turns compiled class bytes from MemoryJavaFileObject arrays into Class objects, each call using
 * a fresh loader. load(objects, className) stores the array first, so when the defined class
 * refers to another class compiled alongside it, findClass can define that class from the same
 * array before falling back to the parent's lookup.
 */
package lanbero.tools.compiler;

public class ClassLoaderByteArray extends ClassLoader {
	private MemoryJavaFileObject[] preferedClasses;

	public static Class<?> load(byte[] bytes) {
		ClassLoaderByteArray clba = new ClassLoaderByteArray();
		return clba.defineClass(null, bytes, 0, bytes.length);
	}

	public static Class<?> load(MemoryJavaFileObject[] objects, String className) {
		ClassLoaderByteArray clba = new ClassLoaderByteArray();
		clba.setPreferedClasses(objects);
		for (MemoryJavaFileObject f : objects) {
			if (f.getName().equals(className)) {
				byte[] classByte = f.getClassByte();
				return clba.defineClass(null, classByte, 0, classByte.length);
			}
		}

		// Null when no object's name equals className exactly.
		return null;
	}

	private void setPreferedClasses(MemoryJavaFileObject[] classes) {
		this.preferedClasses = classes;
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		for (MemoryJavaFileObject mjfo : preferedClasses) {
			if (mjfo.getName().equals(name)) {
				byte[] classByte = mjfo.getClassByte();
				return defineClass(null, classByte, 0, classByte.length);
			}
		}
		return super.findClass(name);
	}
}
