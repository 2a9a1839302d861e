package lanbero.secruity;

import org.junit.Assert;
import org.junit.Test;

import lanbero.security.EncryptedPasswordHolder;
import lanbero.security.PasswordHolder;

/**
 * Checks that the password given to the holder comes back from getPassword.
 */
public class PasswordHolderTest {
	
	@Test
	public static void setAndRetrieve() throws Exception {
		byte[] pw = "geheim".getBytes();
		PasswordHolder ph = new EncryptedPasswordHolder(pw);
		Assert.assertArrayEquals(pw, ph.getPassword());
	}
}
