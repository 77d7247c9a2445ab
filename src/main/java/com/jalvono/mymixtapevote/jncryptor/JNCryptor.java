package com.jalvono.mymixtapevote.jncryptor;

import javax.crypto.SecretKey;

/**
 * Contract for encrypting and decrypting byte arrays, either from a password plus salt turned into
 * a key through key stretching, or from an encryption key and an HMAC key passed in directly. The
 * iteration count set here applies to later key derivation, so both sides must use the same count
 * and salt to get the same key. Decryption reports an HMAC mismatch as InvalidHMACException, a
 * subclass of CryptorException.
 */
public interface JNCryptor {

	/**
	 * Decrypts data using actual encrypt and HMAC keys instead of a password.
	 * 
	 * @param cipherText
	 *            The encrypted data
	 * @param encryptionKey
	 * @param hmacKey
	 * @return byte[] plaintext
	 * @throws InvalidHMACException
	 *             If HMAC verification fails
	 * @throws CryptorException
	 *             If operation fails
	 */
	public byte[] decryptData(final byte[] cipherText, final SecretKey encryptionKey, final SecretKey hmacKey)
			throws CryptorException, InvalidHMACException;

	/**
	 * Decrypt an encrypted message block.
	 * 
	 * @param inData
	 *            The data to decrypt
	 * @param password
	 *            The password
	 * @return The decrypted data
	 * @throws CryptorException
	 *             If an error occurs
	 * @throws InvalidHMACException
	 *             If HMAC verification fails
	 */
	public byte[] decryptData(final byte[] inData, final char[] password) throws CryptorException,
			InvalidHMACException;

	/**
	 * Encrypts data using actual encrypt and HMAC keys instead of a password.
	 * 
	 * @param data
	 *            The data to encrypt.
	 * @param encryptionKey
	 * @param hmacKey
	 * @return byte[] The encrypted message.
	 * @throws CryptorException
	 */
	public byte[] encryptData(final byte[] data, final SecretKey encryptionKey, final SecretKey hmacKey)
			throws CryptorException;

	/**
	 * Encrypt a block of data with a password.
	 * 
	 * @param data
	 * @param password
	 * @return The encrypted data
	 * @throws CryptorException
	 */
	public byte[] encryptData(final byte[] data, final char[] password) throws CryptorException;

	/**
	 * Get the number of iterations used for key derivation.
	 * 
	 * @return The iteration count for key stretching.
	 */
	public int getPBKDFIterations();

	/**
	 * Version number of this implementation.
	 * 
	 * @return int
	 */
	public int getVersionNumber();

	/**
	 * Creates a key from a password and salt.
	 * 
	 * @param password
	 *            The password
	 * @param salt
	 *            The salt
	 * @return SecretKey A secret key
	 * @throws CryptorException
	 *             If operation fails
	 */
	public SecretKey keyForPassword(final char[] password, final byte[] salt) throws CryptorException;

	/**
	 * Set the number of iterations used for key derivation.
	 * 
	 * @param pbkdfIterations
	 */
	public void setPBKDFIterations(int pbkdfIterations);

}
