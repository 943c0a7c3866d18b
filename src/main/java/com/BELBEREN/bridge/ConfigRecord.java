package com.BELBEREN.bridge;

/** EventBus payload of an ad result, handed to GameActivity.adevent and AdResultCall. */
public class ConfigRecord {
}
