package com.vivo.mobilead.parser;

/**
 * Common base of the ad server's answer parsers.
 */
public abstract class BaseParser {
}
