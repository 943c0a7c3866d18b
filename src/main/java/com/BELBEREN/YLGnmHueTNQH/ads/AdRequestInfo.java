package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * One ad request's details, passed with a slot when it is prepared, loaded or opened.
 */
public class AdRequestInfo {
}
