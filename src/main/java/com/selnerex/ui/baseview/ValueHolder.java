/*
 * Holds an owner and an int value that starts at 1000; reset() sets the value to -4.
 */
package com.selnerex.ui.baseview;

public class ValueHolder {
    private Object owner;
    private int defaultValue = 1000;
    private int value = 1000;

    public ValueHolder(Object owner) {
        this.owner = owner;
    }
    private void setValue(int value){
        this.value = value;
    }
    public void reset(){
        setValue(-4);
    }

}
