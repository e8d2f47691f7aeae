/*
 * Holds one string value for later reading; the label argument is not stored.
 */
package com.galbetia.shows;

public class LabeledValue {
    String value;
    public LabeledValue(String label, String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

}
