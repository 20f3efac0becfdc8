package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: the mode of a customer-service
 * chat. The stand-in's service has human agents only and never changes mode, so no mode is named.
 */
public enum CustomServiceMode {
}
