/*
 * A host described by an identifier, a network name and typed information.
 */
package lanbero.net.comsys;

public interface Host<T> {
	String getIdentifier();

	String getNetwork();

	T getInformation();
}
