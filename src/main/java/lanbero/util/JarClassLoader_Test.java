package lanbero.util;

import java.io.File;

/**
 * Loads the jars in lib/, creates de.test.HelloWorld through that loader, and prints which loader
 * class defined it. The output shows whether the parent or a jar supplied the class.
 */
public class JarClassLoader_Test {
	public JarClassLoader_Test() throws InstantiationException,
			IllegalAccessException, ClassNotFoundException {

		JarClassLoader test = JarClassLoader
				.loadFromDir(new File("lib/"));
		Thread.currentThread().setContextClassLoader(test);
		Object o = test.loadClass("de.test.HelloWorld").newInstance();
		System.out.println(o.getClass().getClassLoader().getClass()
				.getCanonicalName());
	}

	public static void main(String[] args) throws Exception {
		new JarClassLoader_Test();
	}
}
