/*
 * Captures ArrayList<String> as a Gson type so that JSON arrays of image URLs can be deserialized.
 */
package com.dalrevan.xmcontainer.urlroute;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ImageListTypeToken extends TypeToken<ArrayList<String>>{
}
