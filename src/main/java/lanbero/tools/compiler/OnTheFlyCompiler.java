/*
 * Compiles Java source held in a string without touching the disk. It wraps the source as a
 * JavaStringSource and hands the system compiler a JavaFileManagerDelegate, which collects the
 * generated class files. If compilation succeeds, the collected files go to ClassLoaderByteArray,
 * which defines and returns the requested class.
 */
package lanbero.tools.compiler;

import java.io.IOException;
import java.util.Arrays;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaCompiler.CompilationTask;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.ToolProvider;

public class OnTheFlyCompiler {
	/**
	 * Returns the class named className from a fresh loader, or null when compilation fails.
	 */
	public Class<?> compile(String className, String source) throws IOException {
		JavaFileObject jss = new JavaStringSource(className, source);
		JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
		Iterable<? extends JavaFileObject> compilationUnits = Arrays
				.asList(jss);

		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		JavaFileManager jfm = jc
				.getStandardFileManager(diagnostics, null, null);
		JavaFileManagerDelegate jfmd = new JavaFileManagerDelegate(jfm,
				className);
		// The null writer, options and annotation-processing classes leave those at the compiler's
		// defaults, and jfmd receives the generated class files.
		CompilationTask ct = jc.getTask(null, jfmd, null, null, null,
				compilationUnits);
		boolean compiled = ct.call();
		// Closing the delegate closes the standard file manager too.
		jfmd.close();
		if (compiled) {
			MemoryJavaFileObject[] classFiles = jfmd.getCatcher();
			// Null here as well if no captured class file carries exactly that name.
			return ClassLoaderByteArray.load(classFiles, className);
		}
		return null;
	}

	/**
	 * Same steps, but the source unit is named primaryClassName while the delegate receives
	 * classnames; the class returned is always the one named primaryClassName.
	 */
	public Class<?> compile(String source, String primaryClassName,
			String... classnames) throws IOException {
		JavaFileObject jss = new JavaStringSource(primaryClassName, source);
		JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
		Iterable<? extends JavaFileObject> compilationUnits = Arrays
				.asList(jss);

		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		JavaFileManager jfm = jc
				.getStandardFileManager(diagnostics, null, null);
		JavaFileManagerDelegate jfmd = new JavaFileManagerDelegate(jfm,
				classnames);
		CompilationTask ct = jc.getTask(null, jfmd, null, null, null,
				compilationUnits);
		boolean compiled = ct.call();
		// Closing the delegate closes the standard file manager too.
		jfmd.close();
		if (compiled) {
			MemoryJavaFileObject[] classFiles = jfmd.getCatcher();
			return ClassLoaderByteArray.load(classFiles, primaryClassName);
		}
		return null;
	}
}
