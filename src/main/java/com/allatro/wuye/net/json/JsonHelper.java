/*
 * Holds the single Gson that ApiClient's converter uses to parse answers.
 */
package com.allatro.wuye.net.json;

import com.google.gson.Gson;

public class JsonHelper {
    public static Gson gson = new Gson();
}
