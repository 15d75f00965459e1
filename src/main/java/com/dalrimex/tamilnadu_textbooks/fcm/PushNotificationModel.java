package com.dalrimex.tamilnadu_textbooks.fcm;

import java.io.Serializable;

/**
 * One push notice as it arrives: push_id says where a tap leads (see MainActivity).
 */
public class PushNotificationModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int push_id;
    public String main_title;
    public String message;
    public String url;
    public String image_url;
    public String package_name;
}
