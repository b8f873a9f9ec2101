package com.talretro.app.model;

/**
 * Empty class with no fields or methods; instances carry no state.
 */
public class ModelStub {
}
