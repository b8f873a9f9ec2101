package com.pelrono.permission;

/**
 * Outcome of one permission check: GRANTED or DENIED by the system, or NOT_FOUND when the name is
 * not a constant of Manifest.permission.
 */
public enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
