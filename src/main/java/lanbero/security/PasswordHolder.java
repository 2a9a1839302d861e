/*
 * Common contract for objects that hand out and wipe a password.
 */
package lanbero.security;

public interface PasswordHolder {
	
	public byte[] getPassword() throws Exception ;
	
	public void clear();
}
