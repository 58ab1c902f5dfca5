/*
 * Collects independent static utilities and a few interface implementations behind two shared
 * instances, INSTANCE and SHARED. The utilities read bounded integer system properties, compute a
 * Curve25519 Diffie-Hellman shared secret from a 32-byte private key and a 32-byte peer value,
 * pick an ad backend from client flags, filter and reduce script arrays through callbacks,
 * classify HTTP methods, and throw on failed preconditions. The only call chain among them runs
 * from getIntProperty through getLongProperty to checkRadix. As a ValueSupplier it yields the
 * service flag value, and as a factory it returns KeyFactory instances. The class has no instance
 * fields; its static fields are constant tables and the two instances.
 */
package app.config;

import com.GarnoTro.gpacalc.R;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ads.Action;
import ads.AdFlags;
import ads.Backend;
import ads.Backends;
import ads.EngineFactory;
import ads.Flag;
import ads.Operation;

import core.Curve25519Support;
import core.EngineProvider;
import core.ScriptScope;

import ranges.NumberProgression;
import ranges.NumberRange;

import runtime.ArgumentChecks;
import runtime.ArrayValue;
import runtime.FunctionValue;
import runtime.InvalidValue;
import runtime.Invocable;
import runtime.NumberValue;
import runtime.ServiceFlags;
import runtime.Value;

import settings.ClientSettings;

import sysprops.SystemProps;

public class SharedHelpers implements ValueSupplier, EngineFactory, EngineProvider, core.Callback {
    public static final SharedHelpers INSTANCE = new SharedHelpers();
    /**
     * Index-aligned with USER_PROPERTY_ABBREVIATIONS: both hold 15 entries, and the entry at the
     * same index is the short form, so ga_session_number and session_number share _sno, and
     * ga_session_id and session_id share _sid.
     */
    public static final String[] USER_PROPERTY_NAMES = {"firebase_last_notification", "first_open_time",
            "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset",
            "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads",
            "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
    public static final String[] USER_PROPERTY_ABBREVIATIONS = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi",
            "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
    public static final int[] ACTIVITY_NAVIGATOR_ATTRS = {android.R.attr.name, R.attr.action, R.attr.data,
            R.attr.dataPattern, R.attr.targetPackage};
    public static final int[] NAV_HOST_ATTRS = {R.attr.navGraph};
    public static final int[] NAV_INCLUDE_ATTRS = {R.attr.graph};
    public static final Action ACTION = new Action(0);
    public static final Operation OPERATION = new Operation(3);
    /**
     * Lookup tables read by position, with 16, 16 and 29 entries; in SAMPLE_RATES, -1 marks
     * positions that have no rate.
     */
    public static final int[] CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] SAMPLE_RATES = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000,
            24000, 48000, -1, -1};
    public static final int[] BITRATES = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280,
            1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    /**
     * A second instance apart from INSTANCE; both come from the no-argument constructor and carry
     * no state.
     */
    public static final SharedHelpers SHARED = new SharedHelpers();

    public SharedHelpers() {}

    /**
     * Throws IllegalArgumentException unless 2 <= radix <= 36; the upper bound is read from the
     * range's last value, so 36 passes and 37 fails.
     */
    public static final void checkRadix(int radix) {
        NumberProgression range = new NumberRange(2, 36);
        boolean inRange = 2 <= radix && radix <= range.last;
        if (!inRange) {
            throw new IllegalArgumentException(
                    "radix " + radix + " was not in valid range " + new NumberRange(2, 36));
        }
    }

    /**
     * Reads a system property as a decimal long and range-checks it. A missing property, or a
     * SecurityException while reading it, yields defaultVal with no range check; an unparsable
     * value or one outside minVal..maxVal throws IllegalStateException. For example "42" with
     * range 1..100 returns 42, "abc" throws the unrecognized message, and "500" throws the range
     * message.
     */
    public static final long getLongProperty(String key, long defaultVal, long minVal, long maxVal) {
        int cachedValue = SystemProps.value;
        String property = null;
        try {
            property = System.getProperty(key);
        } catch (SecurityException unused) {
        }

        if (property == null) {
            return defaultVal;
        }

        // Always passes for 10; it only applies the rule that the radix lies in 2..36.
        checkRadix(10);
        int length = property.length();
        Long longOrNull = null;
        // Digits are accumulated as a negative number so that Long.MIN_VALUE can be parsed
        parse: {
            // An empty string leaves longOrNull null, which is reported below as an unrecognized
            // value.
            if (length != 0) {
                char firstChar = property.charAt(0);
                // limit is the most negative accumulator allowed: -Long.MAX_VALUE for positive
                // input, switched to Long.MIN_VALUE after a minus sign, since the negative range
                // is one larger.
                long limit = -9223372036854775807L;
                boolean isNegative;
                int start;
                // Any first character below '0' must be a sign followed by at least one digit; a
                // lone '+' or '-', or any other symbol, fails the parse.
                if (firstChar < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        limit = Long.MIN_VALUE;
                        isNegative = true;
                    } else if (firstChar == '+') {
                        isNegative = false;
                    } else {
                        break parse;
                    }
                    start = 1;
                } else {
                    isNegative = false;
                    start = 0;
                }
                long result = 0L;
                // A coarse bound checked before each multiply by 10; the first time the
                // accumulator falls below it, it is replaced by the exact limit / 10, and falling
                // below that exact bound on any later digit means the multiply would overflow.
                long limitBeforeMul = -256204778801521550L;
                for (int index = start; index < length; index++) {
                    // Character.digit accepts any Unicode decimal digit, not only ASCII '0' to
                    // '9'; any other character fails the whole parse.
                    int digit = Character.digit((int) property.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break parse;
                        }
                    }
                    long multiplied = result * 10;
                    long digitValue = digit;
                    // Checks multiplied - digit >= limit without forming a value that could wrap.
                    // For "-9223372036854775808" the last step has multiplied =
                    // -9223372036854775800 and limit + 8 = -9223372036854775800, so it passes and
                    // yields Long.MIN_VALUE; the same digits without the sign use limit
                    // -Long.MAX_VALUE, fail here and throw.
                    if (multiplied < limit + digitValue) {
                        break parse;
                    }
                    result = multiplied - digitValue;
                }
                // The accumulator is negative, so it is kept for a leading minus and negated
                // otherwise; "42" accumulates -4, then -42, and returns 42.
                longOrNull = isNegative ? result : -result;
            }
        }
        if (longOrNull == null) {
            throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + property + "'")
                    .toString());
        }

        long value = longOrNull.longValue();
        boolean isInRange = minVal <= value && value <= maxVal;
        if (isInRange) {
            return value;
        }

        throw new IllegalStateException(("System property '" + key + "' should be in range " + minVal + ".." + maxVal + ", but is '" + value + "'").toString());
    }

    /**
     * USE_PRIMARY_BACKEND is checked first, so PRIMARY wins when both flags are set; SECONDARY is
     * chosen only when the primary flag is false, and FALLBACK when neither is true. Each flag
     * value is cast to Boolean and unboxed.
     */
    public static Backend selectBackend() {
        Flag primaryFlag = AdFlags.USE_PRIMARY_BACKEND;
        ClientSettings settings = ClientSettings.INSTANCE;
        if ((Boolean) settings.flags.get(primaryFlag)) {
            return Backends.PRIMARY;
        }

        Flag secondaryFlag = AdFlags.USE_SECONDARY_BACKEND;
        if ((Boolean) settings.flags.get(secondaryFlag)) {
            return Backends.SECONDARY;
        }

        return Backends.FALLBACK;
    }

    /**
     * Clamps the private scalar, decodes the peer value into 10 limbs, runs a Montgomery ladder
     * over all 256 scalar bits, inverts the projective z coordinate, checks the result against the
     * curve equation and returns the contracted x coordinate. Wrong lengths and banned peer values
     * throw InvalidKeyException; a failed check throws IllegalStateException. Neither input array
     * is modified, since both are copied before any change.
     */
    public static byte[] computeSharedSecret(byte[] key, byte[] peersValue) throws InvalidKeyException {
        if (key.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        long[] result = new long[11];
        byte[] scalar = Arrays.copyOf(key, 32);
        // Clears the low three bits of byte 0, clears the top bit of byte 31 and sets bit 6 of
        // byte 31, so the ladder's first bit is always 0 and its second is always 1.
        scalar[0] &= 0xf8;
        scalar[31] &= 0x7f;
        scalar[31] |= 0x40;

        if (peersValue.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }

        byte[] u = Arrays.copyOf(peersValue, 32);
        u[31] &= 0x7f;  // The value of MSB is ignored

        // Rejects the peer value if, after its top bit is cleared, it equals any of the first
        // seven entries of BANNED_PUBLIC_KEYS.
        for (int i1 = 0; i1 < 7; i1++) {
            byte[][] bannedKeys = Curve25519Support.BANNED_PUBLIC_KEYS;
            if (Bytes.equal(bannedKeys[i1], u)) {
                throw new InvalidKeyException("Banned public key: ".concat(androidx.lifecycle.p0_2.g(bannedKeys[i1])));
            }
        }

        // Each limb reads four little-endian bytes starting at its LIMB_OFFSETS entry, shifts
        // right by its LIMB_SHIFTS entry and masks with LIMB_MASKS, the mask alternating between
        // even and odd limbs.
        long[] x = new long[10];
        for (int i1 = 0; i1 < 10; i1++) {
            int idx = Curve25519Field.LIMB_OFFSETS[i1];
            long i = u[idx] & 0xff;
            i |= (long) (u[idx + 1] & 0xff) << 8;
            i |= (long) (u[idx + 2] & 0xff) << 16;
            i |= (long) (u[idx + 3] & 0xff) << 24;
            x[i1] = (i >> Curve25519Field.LIMB_SHIFTS[i1]) & Curve25519Field.LIMB_MASKS[i1 & 1];
        }

        // Working arrays hold 19 entries because products are written into them, while only the
        // first 10 entries are carried forward between steps.
        long[] x_1 = new long[19];
        long[] z_2 = new long[19];
        z_2[0] = 1;

        long[] x_3 = new long[19];
        x_3[0] = 1;
        long[] z_3 = new long[19];

        long[] x_3_n = new long[19];
        long[] z_3_n = new long[19];
        z_3_n[0] = 1;

        long[] x_2 = new long[19];
        long[] z_2_n = new long[19];
        z_2_n[0] = 1;

        // The ladder starts with (x_3, z_3) = (1, 0) and (x_1, z_2) = (u, 1), where u is the
        // decoded peer value in x; x_2, x_3_n, z_3_n and z_2_n are output buffers.
        System.arraycopy(x, 0, x_1, 0, 10);
        // Montgomery ladder over the scalar bits, most significant byte first
        for (int byteIndex = 0; byteIndex < 32; byteIndex++) {
            // Bytes run from index 31 down to 0 and bits from 7 down to 0, so the most significant
            // bit is processed first, 256 steps in all.
            int byteValue = scalar[32 - byteIndex - 1] & 0xff;
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                int bit = byteValue >> 7 - bitIndex & 1;

                // Swapping when the bit is 1 and swapping back after the step lets the same
                // formulas serve both bit values, so this method has no branch on the secret bit.
                Curve25519Support.conditionalSwap(x_3, x_1, bit);
                Curve25519Support.conditionalSwap(z_3, z_2, bit);

                // x_3 is overwritten by the sum on the next line, so its old value is saved first
                // to form x - z; x_1 is saved the same way before its own sum.
                long[] origX = Arrays.copyOf(x_3, 10);
                long[] zzz = new long[19];
                long[] xx = new long[19];
                long[] zz = new long[19];
                long[] xxPrime = new long[19];
                long[] zzPrime = new long[19];
                long[] zzzPrime = new long[19];
                long[] xxxPrime = new long[19];
                Curve25519Field.sum(x_3, x_3, z_3);
                Curve25519Field.sub(z_3, origX, z_3);
                long[] origXPrime = Arrays.copyOf(x_1, 10);
                Curve25519Field.sum(x_1, x_1, z_2);
                Curve25519Field.sub(z_2, origXPrime, z_2);

                // Cross products of the sums and differences give the addition terms; their sum
                // squared, and their difference squared times the peer value x, become the new
                // second point in x_3_n and z_3_n.
                Curve25519Field.product(xxPrime, x_1, z_3);
                Curve25519Field.product(zzPrime, x_3, z_2);
                Curve25519Field.reduceSize(xxPrime);
                Curve25519Field.reduceCoefficients(xxPrime);
                Curve25519Field.reduceSize(zzPrime);
                Curve25519Field.reduceCoefficients(zzPrime);

                long[] previousX1 = x_1;
                System.arraycopy(xxPrime, 0, origXPrime, 0, 10);
                Curve25519Field.sum(xxPrime, xxPrime, zzPrime);
                Curve25519Field.sub(zzPrime, origXPrime, zzPrime);
                Curve25519Field.square(xxxPrime, xxPrime);
                Curve25519Field.square(zzzPrime, zzPrime);
                Curve25519Field.product(zzPrime, zzzPrime, x);
                Curve25519Field.reduceSize(zzPrime);
                Curve25519Field.reduceCoefficients(zzPrime);
                System.arraycopy(xxxPrime, 0, x_3_n, 0, 10);
                System.arraycopy(zzPrime, 0, z_3_n, 0, 10);

                // Doubling: x_2 = (x + z)^2 (x - z)^2, and zz then becomes xx - zz, the difference
                // of the two squares.
                Curve25519Field.square(xx, x_3);
                Curve25519Field.square(zz, z_3);
                Curve25519Field.product(x_2, xx, zz);
                Curve25519Field.reduceSize(x_2);
                Curve25519Field.reduceCoefficients(x_2);
                Curve25519Field.sub(zz, xx, zz);
                Arrays.fill(zzz, 10, 18, 0L);
                for (int i5 = 0; i5 < 10; i5++) {
                    // 121665 equals (486662 - 2) / 4, taken from the montgomeryA constant used in
                    // the check below; z_2_n ends up as diff * (xx + 121665 * diff).
                    zzz[i5] = zz[i5] * 121665L;
                }
                Curve25519Field.reduceCoefficients(zzz);
                Curve25519Field.sum(zzz, zzz, xx);
                Curve25519Field.product(z_2_n, zz, zzz);
                Curve25519Field.reduceSize(z_2_n);
                Curve25519Field.reduceCoefficients(z_2_n);

                Curve25519Support.conditionalSwap(x_2, x_3_n, bit);
                Curve25519Support.conditionalSwap(z_2_n, z_3_n, bit);

                // Exchange the working buffers for the next bit
                x_1 = x_3_n;
                // After the exchange, (x_3, z_3) and (x_1, z_2) again hold the two ladder points
                // in the order the next swap expects, and the arrays they replaced become the next
                // step's outputs.
                x_3_n = previousX1;
                long[] previousZ3 = z_3;
                z_3 = z_2_n;
                z_2_n = previousZ3;
                long[] previousX3 = x_3;
                x_3 = x_2;
                x_2 = previousX3;
                long[] previousZ2 = z_2;
                z_2 = z_3_n;
                z_3_n = previousZ2;
            }
        }

        // Invert z by raising it to the power p - 2
        long[] zInverse = new long[10];
        long[] zSquared = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2_5_0 = new long[10];
        long[] z2_10_0 = new long[10];
        long[] z2_20_0 = new long[10];
        long[] z2_50_0 = new long[10];
        long[] z2_100_0 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        // Each name is the exponent built: z2_5_0 is z^(2^5 - 1), reached as z^22 times z^9, and
        // z2_10_0 through z2_100_0 follow by repeated squaring then multiplying. After 2^250 - 1,
        // five squarings and a multiply by z^11 give 2^255 - 32 + 11 = 2^255 - 21, which is p - 2
        // for p = 2^255 - 19.
        Curve25519Field.square(zSquared, z_3);
        Curve25519Field.square(t1, zSquared);
        Curve25519Field.square(t0, t1);
        Curve25519Field.mult(z9, t0, z_3);
        Curve25519Field.mult(z11, z9, zSquared);
        Curve25519Field.square(t0, z11);
        Curve25519Field.mult(z2_5_0, t0, z9);
        Curve25519Field.square(t0, z2_5_0);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.mult(z2_10_0, t0, z2_5_0);
        Curve25519Field.square(t0, z2_10_0);
        Curve25519Field.square(t1, t0);
        // Two squarings before the loop plus four passes of two give 10 squarings, turning 2^10 -
        // 1 into 2^20 - 2^10 before the multiply by z2_10_0.
        for (int i = 2; i < 10; i += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.mult(z2_20_0, t1, z2_10_0);
        Curve25519Field.square(t0, z2_20_0);
        Curve25519Field.square(t1, t0);
        for (int i = 2; i < 20; i += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.mult(t0, t1, z2_20_0);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        for (int i = 2; i < 10; i += 2) {
            Curve25519Field.square(t1, t0);
            Curve25519Field.square(t0, t1);
        }
        Curve25519Field.mult(z2_50_0, t0, z2_10_0);
        Curve25519Field.square(t0, z2_50_0);
        Curve25519Field.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.mult(z2_100_0, t1, z2_50_0);
        Curve25519Field.square(t1, z2_100_0);
        Curve25519Field.square(t0, t1);
        for (int i = 2; i < 100; i += 2) {
            Curve25519Field.square(t1, t0);
            Curve25519Field.square(t0, t1);
        }
        Curve25519Field.mult(t1, t0, z2_100_0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.mult(t0, t1, z2_50_0);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        Curve25519Field.mult(zInverse, t1, z11);
        // result is the affine x coordinate, x_3 divided by z_3.
        Curve25519Field.mult(result, x_3, zInverse);

        // Check the result against the curve equation using the second ladder point
        long[] xMulResult = new long[10];
        long[] xAddResult = new long[10];
        long[] left = new long[11];
        long[] right = new long[11];
        long[] term = new long[11];
        // Both sides are built from the peer value x, the result and the second ladder point (x_1,
        // z_2), then compared in contracted form; any mismatch throws, so a miscomputed
        // multiplication is never returned.
        Curve25519Field.mult(xMulResult, x, result);
        Curve25519Field.sum(xAddResult, x, result);
        long[] montgomeryA = new long[10];
        montgomeryA[0] = 486662L;
        Curve25519Field.sum(right, xAddResult, montgomeryA);
        Curve25519Field.mult(right, right, z_2);
        Curve25519Field.sum(right, right, x_1);
        Curve25519Field.mult(right, right, xMulResult);
        Curve25519Field.mult(right, right, x_1);
        for (int i = 0; i < 10; i++) {
            left[i] = right[i] * 4L;
        }
        Curve25519Field.reduceCoefficients(left);
        Curve25519Field.mult(right, xMulResult, z_2);
        Curve25519Field.sub(right, right, z_2);
        Curve25519Field.mult(term, xAddResult, x_1);
        Curve25519Field.sum(right, right, term);
        Curve25519Field.square(right, right);
        if (!Bytes.equal(Curve25519Field.contract(left), Curve25519Field.contract(right))) {
            throw new IllegalStateException("Arithmetic error in curve multiplication with the public key: "
                    .concat(androidx.lifecycle.p0_2.g(peersValue)));
        }

        return Curve25519Field.contract(result);
    }

    /**
     * Returns flagValue() of the object ServiceFlags.INSTANCE supplies, read afresh on each call.
     */
    @Override
    public Object getValue() {
        List flags = FlagDefinitions.ALL;
        return ServiceFlags.INSTANCE.get().flagValue();
    }

    public SharedHelpers(int unused) {}

    /**
     * Equal chars match outright; with ignoreCase they also match when their upper-case forms are
     * equal or, failing that, when the lower-case forms of those upper-case forms are equal. For
     * example 'a' and 'A' both become 'A' and match, but with ignoreCase false they do not.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    /**
     * Exact, case-sensitive match against five method names, so "post" returns false; GET, HEAD
     * and OPTIONS are not write methods.
     */
    public static boolean isWriteMethod(String method) {
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");
    }

    /**
     * Every method other than exactly "GET" or "HEAD" counts, including "OPTIONS" and lower-case
     * "get".
     */
    public static boolean isUnsafeMethod(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    /**
     * A Failure has its exception passed to androidx.appcompat.widget.o.c and that call's result
     * is returned; any other value comes back unchanged.
     */
    public static final Object unwrap(Object result) {
        if (result instanceof results.Failure) {
            return androidx.appcompat.widget.o.c(((results.Failure) result).exception);
        }
        return result;
    }

    // Bits 4 and 8 of defaultsMask select the default minimum and maximum
    public static int getIntProperty(String key, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        // The cast cannot truncate, since the result is either the int default or lies between two
        // int bounds. With mask 12 the range becomes 1..Integer.MAX_VALUE whatever minValue and
        // maxValue are.
        return (int) getLongProperty(key, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue,
                (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    /**
     * Returns true for the same reference, including two nulls; a null first with a non-null
     * second is false; otherwise the result is first.equals(second).
     */
    public static boolean areEqual(Object first, String second) {
        if (first != second) {
            if (first == null) {
                return false;
            }
            if (!first.equals(second)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Visits the indices from indexIterator, skipping holes where has is false, and calls callback
     * with (element, index, array). The callback's result, not the element, is stored at the same
     * index, so kept entries keep their positions. A result whose boolean equals stopValue ends
     * the walk and returns what was collected so far; with keepValue non-null, only results whose
     * boolean equals it are stored.
     */
    public static ArrayValue filterArray(ArrayValue array, ScriptScope scope, Invocable callback, Boolean stopValue,
            Boolean keepValue) {
        ArrayValue filtered = new ArrayValue();
        Iterator iterator = array.indexIterator();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (array.has(index)) {
                Value outcome = callback.invoke(scope,
                        Arrays.asList(new Value[]{array.get(index), new NumberValue((double) index), array}));
                if (outcome.asBoolean().equals(stopValue)) {
                    return filtered;
                }
                if (keepValue != null && !outcome.asBoolean().equals(keepValue)) {
                    continue;
                }
                filtered.set(index, outcome);
            }
        }
        return filtered;
    }

    /**
     * Runs reduce from either end with one or two arguments: the first must evaluate to a
     * FunctionValue, the optional second is the initial value. Without it, the first element (or
     * the last, going right to left) seeds the accumulator and the loop starts one step in, which
     * is why an empty array then throws. Each present index calls the function with (accumulator,
     * element, index, array); an InvalidValue result throws.
     */
    public static Value reduceArray(ArrayValue array, ScriptScope scope, ArrayList args, boolean fromLeft) {
        ArgumentChecks.requireAtLeast("reduce", 1, args);
        ArgumentChecks.requireAtMost("reduce", 2, args);
        Value callback = scope.evaluate((Value) args.get(0));
        if (!(callback instanceof FunctionValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        Value accumulator;
        if (args.size() == 2) {
            accumulator = scope.evaluate((Value) args.get(1));
            if (accumulator instanceof InvalidValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        FunctionValue function = (FunctionValue) callback;
        int length = array.length();
        int index = fromLeft ? 0 : length - 1;
        int end = fromLeft ? length - 1 : 0;
        int step = fromLeft ? 1 : -1;
        if (accumulator == null) {
            accumulator = array.get(index);
            index += step;
        }
        // (end - index) * step >= 0 keeps index on the near side of end in either direction.
        // Length 3, left to right, no initial value: seed element 0, then indices 1 and 2, and
        // index 3 gives (2 - 3) * 1 < 0. Right to left: seed element 2, then 1 and 0, and index -1
        // gives (0 + 1) * -1 < 0.
        for (; (end - index) * step >= 0; index += step) {
            if (array.has(index)) {
                accumulator = function.invoke(scope,
                        Arrays.asList(new Value[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                if (accumulator instanceof InvalidValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    /**
     * Each precondition helper throws, with or without a message, only when its condition is
     * false.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * A null provider makes KeyFactory.getInstance search the installed providers; otherwise only
     * the given provider is asked. An unsupported algorithm surfaces as NoSuchAlgorithmException.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }
}
