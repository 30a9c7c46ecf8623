package com.evvivo.tools;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers that fold values into a running hash. Each step multiplies the seed by 37 and
 * adds the value's own hash, so calls chain by passing one result as the next seed. Example:
 * hash(hash(23, 1), 2) = (23*37+1)*37+2 = 852*37+2 = 31526.
 */
public final class HashUtil {

    // CONSTANTS /////////////////////////////////////////////////////////////

    public static final int HASH_SEED = 23;
    private static final int HASH_MULTIPLIER = 37;

    // PUBLIC ////////////////////////////////////////////////////////////////

    /**
     * Returns a hash code for <code>boolean</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param aBoolean the boolean to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, boolean aBoolean) {
        return firstTerm(aSeed) + (aBoolean ? 1 : 0);
    }

    /**
     * Returns a hash code for <code>char</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param aChar the char to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, char aChar) {
        return firstTerm(aSeed) + (int) aChar;
    }

    /**
     * Returns a hash code for <code>int</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param aInt the int to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, int aInt) {
        return firstTerm(aSeed) + aInt;
    }

    /**
     * Returns a hash code for <code>long</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param aLong the long to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, long aLong) {
        // Folds the upper 32 bits onto the lower ones before the cast so both halves count. A
        // plain cast would drop the upper half: 1L<<32 gives 1 here instead of 0.
        return firstTerm(aSeed) + (int) (aLong ^ (aLong >>> 32));
    }

    /**
     * Returns a hash code for <code>float</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param aFloat the float to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, float aFloat) {
        // Hashes the bit pattern, so 0.0f and -0.0f hash differently, while every NaN collapses to
        // the one canonical pattern.
        return hash(aSeed, Float.floatToIntBits(aFloat));
    }

    /**
     * Returns a hash code for <code>double</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param aDouble the double to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, double aDouble) {
        // Same bit-pattern rule as for float, then folded like any long.
        return hash(aSeed, Double.doubleToLongBits(aDouble));
    }

    /**
     * Returns a hash code for an <code>Object</code>.
     *
     * @param aSeed the seed of the hash code, it can be the parent's hash code
     *              or {@link #HASH_SEED} if it's the root
     * @param anObject the object to hash
     * @return the calculated hash code
     */
    public static int hash(int aSeed, Object anObject) {
        // A null element contributes 0, so null and an object whose hashCode is 0 hash alike.
        // Arrays, including primitive ones boxed by Array.get, are walked element by element, so
        // equal contents give equal hashes. An empty array returns the seed unchanged.
        int result = aSeed;
        if (anObject == null) {
            result = hash(result, 0);
        } else if (!isArray2(anObject)) {
            result = hash(result, anObject.hashCode());
        } else {
            int length = Array.getLength(anObject);
            for (int idx = 0; idx < length; ++idx) {
                Object item = Array.get(anObject, idx);
                // recursive call!
                result = hash(result, item);
            }
        }
        return result;
    }

    /**
     * Returns MD5 hash for a String.
     *
     * @param str the md5ed string
     * @return the calculated md5 hash code
     */
    public static String md5Hex(String str) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset, so non-ASCII input hashes
            // according to that charset.
            byte[] md5 = md.digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md5.length; ++i) {
                // The OR with 0x100 forces three hex digits, so substring(1, 3) keeps two with any
                // leading zero: 0x0A gives "10a" and then "0a".
                sb.append(Integer.toHexString((md5[i] & 0xFF) | 0x100).substring(1, 3));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        // Null only if the runtime has no MD5 provider; otherwise 32 lowercase hex characters.
        return result;
    }


    /**
     * Returns the MD5 hash for a byte stream.
     * @param stream the stream to read; it is closed afterwards
     * @return the MD5 digest
     * @throws Exception if reading fails or MD5 is unavailable
     */
    public static byte[] md5Bytes(InputStream stream) throws Exception {
        InputStream in = stream;
        byte[] buffer = new byte[1024];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // read may return 0 without reaching the end, so the loop stops only on -1 and feeds only
        // positive counts to the digest.
        try {
            for (;;) {
                int read = in.read(buffer);
                if (read > 0) {
                    md5.update(buffer, 0, read);
                }
                if (read == -1) {
                    break;
                }
            }
        } finally {
            // Closes the caller's stream; it can't be read again afterwards.
            in.close();
        }
        return md5.digest();
    }

    /**
     * Returns a hex string of the MD5 hash.
     * @param stream the stream to read; it is closed afterwards
     * @return md5 hex string
     * @throws Exception if reading fails or MD5 is unavailable
     */
    public static String md5HexStream(InputStream stream) throws Exception {
        byte[] b = md5Bytes(stream);
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 and dropping the first digit keeps two hex digits per byte, as in
            // md5Hex, giving 32 characters for the 16-byte digest.
            result +=
                    Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    // PRIVATE ///////////////////////////////////////////////////////////////

    // return aSeed * HASH_MULTIPLIER
    private static int firstTerm(int aSeed) {
        // Int multiplication wraps on overflow, which is acceptable for a hash.
        return HASH_MULTIPLIER * aSeed;
    }

    // true if and only if Object is an array
    private static boolean isArray2(Object anObject) {
        return anObject.getClass().isArray();
    }
}
