/*
 * Plain holder of device and app description strings; unlike the model classes around it, it is
 * not Serializable.
 */
package com.dalrimex.tamilnadu_textbooks.model;

public class SystemInfo {

    public String DEVICE_ID;
    public String SERIAL;
    public String MODEL, OP_NAME, SIM_OP_NAME, APP_VERSION, LINE_NUMBER;
    public String RELEASE, DEVICE, BRAND, MANUFACTURER, PRODUCT;
}
