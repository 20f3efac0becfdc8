package io.rong.imlib;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: what a started customer-service
 * chat reports. The app reads nothing from it.
 */
public class CustomServiceConfig {
    CustomServiceConfig() {
    }
}
