/*
 * Keeps the ArrayList<String> generic type available to Gson at runtime.
 */
package com.evvodor.lb.ui.activity

import com.google.gson.reflect.TypeToken

class ImageListTypeToken3 : TypeToken<ArrayList<String>>()
