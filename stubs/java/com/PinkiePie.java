// Stand-in for com.PinkiePie, a leftover of an ad-removing mod (not served): does nothing.
package com;

public class PinkiePie {

    public static void DianePieNull() {
    }
}
