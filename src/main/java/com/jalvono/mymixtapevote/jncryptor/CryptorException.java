package com.jalvono.mymixtapevote.jncryptor;

/**
 * <p>
 * Exception thrown when a cryptor operation fails.
 * </p>
 */
public class CryptorException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked base type for every cryptor failure, so one catch of this type covers all cryptor
	 * errors.
	 */
	public CryptorException() {
		super();
	}

	public CryptorException(String message) {
		super(message);
	}

	public CryptorException(Throwable cause) {
		super(cause);
	}

	public CryptorException(String message, Throwable cause) {
		super(message, cause);
	}

}
