package lanbero.secruity;

import java.util.Arrays;

import javax.crypto.BadPaddingException;

import org.junit.Assert;
import org.junit.Test;

import lanbero.security.EncryptedPasswordHolder;
import lanbero.security.PasswordHolder;

/**
 * Checks that the password given to the holder comes back from getPassword.
 */
public class PasswordHolderTest {
	
	@Test
	public void setAndRetrieve() throws Exception {
		byte[] pw = "geheim".getBytes();
		PasswordHolder ph = new EncryptedPasswordHolder(pw);
		// the holder zeroes the array it was given
		Assert.assertArrayEquals(new byte[pw.length], pw);
		Assert.assertArrayEquals("geheim".getBytes(), ph.getPassword());
	}

	@Test
	public void clearForgetsThePassword() throws Exception {
		byte[] pw = "geheim".getBytes();
		PasswordHolder ph = new EncryptedPasswordHolder(pw);
		ph.clear();
		try {
			Assert.assertFalse(Arrays.equals("geheim".getBytes(), ph.getPassword()));
		} catch (BadPaddingException e) {
			// the wiped bytes are no longer a valid cipher text
		}
	}
}
