/*
 * Holds two byte-sequence options that both start empty. The static setters replace one option and
 * set its presence bit. dispatch answers numbered requests with the cached initialization flag, a
 * layout, a new instance, a builder or the shared default instance.
 */
package ads.internal;

/**
 * Message holding two byte-sequence options.
 */
public final class CodecConfig extends LiteMessage
        implements
        LiteMessageView {

    // Set together with bit 0 of bitField0.
    private ByteSequence firstOption;

    // Set together with bit 1 of bitField0.
    private ByteSequence secondOption;

    public CodecConfig() {
        this.firstOption = ByteSequence.EMPTY;
        this.secondOption = ByteSequence.EMPTY;
    }

    @Override
    public final Object dispatch(
            int method,
            LiteMessage methodData) {
        // Cases key on method minus one, so method 1 returns the flag, method 3 the layout and
        // method 6 the default instance, while method 2 lands in the default branch.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new MessageLayout(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ""});
            case 3:
                return new CodecConfig();
            case 4:
                return new CodecConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other method stores whether an argument was supplied.
                memoizedIsInitialized = methodData == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * Starts at 2, a value neither 0 nor 1, until the default branch of dispatch overwrites it.
     */
    private byte memoizedIsInitialized = 2;

    private static final CodecConfig DEFAULT_INSTANCE;

    /**
     * Returns a new builder.
     */
    public static CodecConfigBuilder newBuilder() {
        // Depends on the static initializer having already set DEFAULT_INSTANCE, and the cast
        // requires createBuilder to yield a CodecConfigBuilder.
        return (CodecConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CodecConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Registers the default instance.
    static {
        DEFAULT_INSTANCE = new CodecConfig();
        // Registration runs during class initialization, so it finishes before any static method
        // of this class can be called.
        LiteMessage.registerDefault(CodecConfig.class, DEFAULT_INSTANCE);
    }

    public static void setFirstOption(CodecConfig instance, LiteralByteSequence value) {
        instance.firstOption = value;
        // The OR leaves bit 1 untouched, so setting both options in either order leaves bitField0
        // at 3.
        instance.bitField0 |= 1;
    }

    public static void setSecondOption(CodecConfig instance, LiteralByteSequence value) {
        instance.secondOption = value;
        instance.bitField0 |= 2;
    }

    // Presence bits for the two options.
    private int bitField0;
}
