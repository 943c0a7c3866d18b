package app.auth.model;

/**
 * Device record handed back with an authentication result.
 */
public class DeviceInfo {
}
