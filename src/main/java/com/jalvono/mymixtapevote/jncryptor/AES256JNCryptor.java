/*
 * Wraps the cryptonode library's AES256JNCryptor behind this package's JNCryptor interface. Each
 * method forwards its arguments unchanged to the one library instance held in cryptor. Any library
 * CryptorException is rethrown through convert, so callers see only this package's exception
 * types. Settings such as the PBKDF iteration count are held by that instance and are read back
 * from it.
 */
package com.jalvono.mymixtapevote.jncryptor;

import javax.crypto.SecretKey;

/**
 * {@link JNCryptor} for version 3 of the AES-256 format, done by the org.cryptonode.jncryptor
 * library. Its exceptions come out as this package's {@link CryptorException} and
 * {@link InvalidHMACException}.
 */
public class AES256JNCryptor implements JNCryptor {

	private final org.cryptonode.jncryptor.AES256JNCryptor cryptor = new org.cryptonode.jncryptor.AES256JNCryptor();

	@Override
	public byte[] decryptData(final byte[] cipherText, final SecretKey encryptionKey, final SecretKey hmacKey)
			throws CryptorException, InvalidHMACException {
		try {
			return cryptor.decryptData(cipherText, encryptionKey, hmacKey);
		} catch (org.cryptonode.jncryptor.CryptorException e) {
			throw convert(e);
		}
	}

	@Override
	public byte[] decryptData(final byte[] inData, final char[] password) throws CryptorException,
			InvalidHMACException {
		try {
			return cryptor.decryptData(inData, password);
		} catch (org.cryptonode.jncryptor.CryptorException e) {
			throw convert(e);
		}
	}

	@Override
	public byte[] encryptData(final byte[] data, final SecretKey encryptionKey, final SecretKey hmacKey)
			throws CryptorException {
		try {
			return cryptor.encryptData(data, encryptionKey, hmacKey);
		} catch (org.cryptonode.jncryptor.CryptorException e) {
			throw convert(e);
		}
	}

	@Override
	public byte[] encryptData(final byte[] data, final char[] password) throws CryptorException {
		try {
			return cryptor.encryptData(data, password);
		} catch (org.cryptonode.jncryptor.CryptorException e) {
			throw convert(e);
		}
	}

	@Override
	public int getPBKDFIterations() {
		return cryptor.getPBKDFIterations();
	}

	@Override
	public int getVersionNumber() {
		return cryptor.getVersionNumber();
	}

	@Override
	public SecretKey keyForPassword(final char[] password, final byte[] salt) throws CryptorException {
		try {
			return cryptor.keyForPassword(password, salt);
		} catch (org.cryptonode.jncryptor.CryptorException e) {
			throw convert(e);
		}
	}

	@Override
	public void setPBKDFIterations(int pbkdfIterations) {
		cryptor.setPBKDFIterations(pbkdfIterations);
	}

	private static CryptorException convert(org.cryptonode.jncryptor.CryptorException e) {
		// The HMAC case is tested first and mapped to this package's InvalidHMACException, which
		// must extend CryptorException since it is returned here, so callers can catch a bad HMAC
		// apart from other failures. Both branches keep the message and the library exception as
		// cause.
		if (e instanceof org.cryptonode.jncryptor.InvalidHMACException) {
			return new InvalidHMACException(e.getMessage(), e);
		}
		return new CryptorException(e.getMessage(), e);
	}
}
