/*
 * Serializable spinner choice: the adapter displays key and stores value as the row's tag.
 */
package com.telviro.basemodel.spinner;

import java.io.Serializable;

public class SpinnerEntity implements Serializable {
    public String key;
    public String value;

    public SpinnerEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
