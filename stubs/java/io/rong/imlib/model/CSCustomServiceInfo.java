package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: details about the user passed when
 * a customer-service chat starts. The app passes it empty, and the stand-in ignores it.
 */
public class CSCustomServiceInfo {
}
