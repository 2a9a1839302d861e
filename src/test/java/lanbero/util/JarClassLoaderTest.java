/*
 * Compiles a class with the system Java compiler into a temporary folder and packs its class file
 * into a jar in a lib folder. It then checks that JarClassLoader.loadFromDir finds the class there
 * and is the class's defining loader.
 */
package lanbero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarClassLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsAClassFromAJarInAFolder() throws Exception {
		File src = tmp.newFolder("src");
		File source = new File(src, "HelloWorld.java");
		Files.write(source.toPath(), "package de.test; public class HelloWorld { public String toString() { return \"hello\"; } }".getBytes());
		// The system compiler returns 0 on success, and the null streams mean the standard ones.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", src.getPath(), source.getPath()));

		File lib = tmp.newFolder("lib");
		// A non-jar file in the folder must not stop the jar from being loaded.
		new File(lib, "notes.txt").createNewFile();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(lib, "hello.jar")))) {
			jar.putNextEntry(new JarEntry("de/test/HelloWorld.class"));
			jar.write(Files.readAllBytes(new File(src, "de/test/HelloWorld.class").toPath()));
		}

		JarClassLoader loader = JarClassLoader.loadFromDir(lib);
		Object o = loader.loadClass("de.test.HelloWorld").newInstance();
		assertEquals("hello", o.toString());
		// The class is not on the test classpath, so this loader must have defined it.
		assertSame(loader, o.getClass().getClassLoader());
	}
}
