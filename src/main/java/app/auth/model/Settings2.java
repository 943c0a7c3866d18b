package app.auth.model;

/**
 * Settings handed back with an authentication result.
 */
public class Settings2 {
}
