package com.talretro.app.model;

/**
 * Empty class without fields or behaviour; instances hold no state.
 */
public class ModelPlaceholder {
}
