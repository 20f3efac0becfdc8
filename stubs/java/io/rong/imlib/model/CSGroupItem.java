package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: a customer-service group to choose
 * from. The stand-in's service has no groups.
 */
public class CSGroupItem {
}
