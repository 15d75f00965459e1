/*
 * Logs a JSON array of 34 chapter stubs, each with an id and empty chapter_name and content
 * fields.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCreate {
    public void main(String args[]) {

        JSONArray docs = new JSONArray();

        for (int i = 0; i < 34; i++) {
            try {
                JSONObject element = new JSONObject();
                // The ids join "1_", the index, and "1": index 5 gives "1_51" and index 12 gives
                // "1_121".
                element.put("id", "1_"+i+"1");
                element.put("chapter_name","");
                element.put("content", "");
                docs.put(element);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("Json",docs.toString());
    }
}
