/*
 * Declares a two-way mapping between string values and int indexes.
 */
package com.jetbrains.auth.cert;

interface CharIndex {
    void store(String value, int index);

    String lookup(int index);

    int indexOf(String value);
}
