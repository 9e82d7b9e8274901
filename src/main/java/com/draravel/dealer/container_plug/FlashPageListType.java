/*
 * Gson type token that captures ArrayList<FlashPageItem>, which erasure would otherwise reduce to
 * a raw list.
 */
package com.draravel.dealer.container_plug;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FlashPageListType extends TypeToken<ArrayList<FlashPagePlug.FlashPageItem>> {
}
