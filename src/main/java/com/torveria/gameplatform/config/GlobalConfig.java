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
}
