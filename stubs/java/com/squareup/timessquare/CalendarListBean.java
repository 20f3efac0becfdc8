/*
 * Stand-in for CalendarListBean of the modified android-times-square the app was built with,
 * which cannot be had here (the served times-square 1.6.5 has no such class). The app uses it only
 * as the type of a month's data in utils/CalendarCache, and calls none of its members.
 */
package com.squareup.timessquare;

public class CalendarListBean {
}
