/*
 * Static int ids for data binding; only _all is declared, with the value 0.
 */
package com.dalvobex.member;

/**
 * What the data binding compiler generates: the ids of bindable properties. The bindings name the
 * others by number; _all stands for every property at once.
 */
public class BR {
    public static final int _all = 0;
}
