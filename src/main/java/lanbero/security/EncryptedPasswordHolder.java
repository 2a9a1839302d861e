/*
 * Keeps a password only as AES cipher text under a random 128-bit key made for each instance, and
 * zeroes the caller's plain bytes once they are encrypted. One Cipher object is shared: the
 * constructor sets it to encrypt, and each getPassword call switches it to decrypt.
 */
package lanbero.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPasswordHolder implements PasswordHolder {

	private static final String ALGORITHM = "AES";

	private static int BIT_LENGTH = 128;

	private SecretKey skey;

	private SecretKeySpec skeySpec;

	private KeyGenerator kgen;

	private Cipher cipher;

	private byte[] cryptedPassword;

	public EncryptedPasswordHolder(byte[] password) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException {

		kgen = KeyGenerator.getInstance(ALGORITHM);

		kgen.init(BIT_LENGTH);
		skey = kgen.generateKey();
		skeySpec = new SecretKeySpec(skey.getEncoded(), ALGORITHM);
		cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		cryptedPassword = cipher.doFinal(password);
		// Wipes the caller's array, so it holds only zeros once the constructor returns.
		clear(password);
	}

	@Override
	public byte[] getPassword() throws IllegalBlockSizeException,
			BadPaddingException, InvalidKeyException {
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// Gives back a new plain-text array on each call, which the caller then owns.
		return cipher.doFinal(cryptedPassword);
	}

	@Override
	public void clear() {
		// Once the cipher text is zeroed, getPassword decrypts zeros, so it no longer yields the
		// password and may throw BadPaddingException.
		clear(cryptedPassword);
	}

	public void clear(byte[] b) {
		Arrays.fill(b, (byte) 0);
	}
}
