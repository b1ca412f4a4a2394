/*
 * Captures ArrayList<String> as a generic Gson type for string-array JSON.
 */
package com.evvodor.lb.ui.activity

import com.google.gson.reflect.TypeToken

class ImageListTypeToken : TypeToken<ArrayList<String>>()
