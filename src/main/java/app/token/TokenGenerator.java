/*
 * Builds a SecureToken from 16 fresh bytes drawn from the shared SecureRandom.
 */
package app.token;

abstract class TokenGenerator {
    public static final SecureToken generate() {
        byte[] random = new byte[16];
        SecureRandomProvider.INSTANCE.getRandom().nextBytes(random);
        return TokenFactory.fromRandomBytes(random);
    }
}
