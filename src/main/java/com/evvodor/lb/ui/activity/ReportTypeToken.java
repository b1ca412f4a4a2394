/*
 * Declares a Gson type token for an ArrayList of strings, so generic list JSON can be parsed.
 */
package com.evvodor.lb.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ReportTypeToken extends TypeToken<ArrayList<String>> {
}
