package com.welrotro.brightness.level.model;

import android.content.Context;

/**
 * One brightness preset: its row id (null lets the database assign one), name and value, the
 * slider's progress kept as text.
 */
public class Model_Class {
    private String id;
    private String bri_name;
    private String bri_value;

    public Model_Class(Context context) {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBri_name() {
        return bri_name;
    }

    public void setBri_name(String bri_name) {
        this.bri_name = bri_name;
    }

    public String getBri_value() {
        return bri_value;
    }

    public void setBri_value(String bri_value) {
        this.bri_value = bri_value;
    }
}
