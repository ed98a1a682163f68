/*
 * Holds two int bit fields that are ORed together, and reset clears one of them.
 */
package com.alrino.blinklibrary.api;

public class Flags {

    public int low;
    public int high;

    public int combine(){
        return low | high;
    }

    public void reset(int level){
        // Level 1 clears high; every other level clears low.
        if (level == 1){
            high = 0;
        } else {
            low = 0;
        }
    }

}
