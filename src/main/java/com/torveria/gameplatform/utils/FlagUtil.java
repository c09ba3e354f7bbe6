package com.torveria.gameplatform.utils;

public class FlagUtil {

    public static boolean FlagIn(int Falgs, int Flag) {
        return (Falgs & Flag) == Flag;
    }

}
