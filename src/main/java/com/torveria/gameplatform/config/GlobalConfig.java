package com.torveria.gameplatform.config;

/**
 * Both switches return constant true, so every caller takes the enabled branch.
 */
public class GlobalConfig {

    public static boolean isTest(){
        return true;
    }

    public static boolean hasShare(){
        return true;
    }

    /**
     * The server's base address (scheme and host, no trailing slash): the JVM system property
     * torveria.host, https://www.torveria.com by default.
     */
    public static String host(){
        return System.getProperty("torveria.host", "https://www.torveria.com");
    }
}
