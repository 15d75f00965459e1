/*
 * Single callback that delivers a numeric id with a data string.
 */
package com.dalrimex.tamilnadu_textbooks.minterface;

public interface NotificationInterface {
    void onPushNotification(int id, String data);
}
