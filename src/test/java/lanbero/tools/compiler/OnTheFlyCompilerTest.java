/*
 * Compiles Java source held in strings at run time and loads the result. It covers one class alone
 * and two classes in one source, where the named one is returned. A source with a syntax error
 * gives null rather than throwing. It also defines an existing class file's bytes through
 * ClassLoaderByteArray.
 */
package lanbero.tools.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.io.InputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

public class OnTheFlyCompilerTest {
	private final OnTheFlyCompiler compiler = new OnTheFlyCompiler();

	@Test
	@SuppressWarnings("unchecked")
	public void compilesAndLoadsAClass() throws Exception {
		Class<?> c = compiler.compile("gen.Hello", "package gen; public class Hello"
				+ " implements java.util.concurrent.Callable<String> { public String call() { return \"hi\"; } }");
		assertEquals("gen.Hello", c.getName());
		assertEquals("hi", ((Callable<String>) c.newInstance()).call());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loadsThePrimaryClassWithASecondOne() throws Exception {
		// Here the source comes first, followed by class names, and the class returned is
		// gen.Main, whose call reaches the package-private Helper.
		Class<?> c = compiler.compile("package gen; public class Main implements java.util.concurrent.Callable<String> {"
				+ " public String call() { return new Helper().name(); } }"
				+ " class Helper { String name() { return \"helper\"; } }", "gen.Main", "gen.Main", "gen.Helper");
		assertEquals("helper", ((Callable<String>) c.newInstance()).call());
	}

	@Test
	public void aSourceThatDoesNotCompileGivesNull() throws Exception {
		assertNull(compiler.compile("gen.Broken", "package gen; public class Broken { int x = ; }"));
	}

	@Test
	public void definesAClassFromBytes() throws Exception {
		InputStream in = getClass().getResourceAsStream("/lanbero/std/Visitor.class");
		// available() is taken as the whole resource size, which the read count then confirms.
		byte[] bytes = new byte[in.available()];
		assertEquals(bytes.length, in.read(bytes));
		Class<?> c = ClassLoaderByteArray.load(bytes);
		assertEquals("lanbero.std.Visitor", c.getName());
		// Defined by another loader, the class is a different Class object despite having the same
		// name.
		assertNotSame(lanbero.std.Visitor.class, c);
	}
}
