package com.torveria.gameplatform.utils;

/**
 * Bit-mask test helper.
 */
public class FlagUtil {

    /**
     * True only when every bit of flag is set: flags 0b0110 with flag 0b0010 gives true; a flag of
     * 0 always gives true.
     */
    public static boolean FlagIn(int flags, int flag) {
        return (flags & flag) == flag;
    }

}
